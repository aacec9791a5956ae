/*
 * Marks a field, readable at runtime, so the two Gson exclusion strategies skip it when
 * serializing, deserializing or both.
 */
package kr.ixdavex.gateway.support.gson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * {@code GsonIgnore} Gson 무시 annotation.
 * @see GatewayGsonSerializeExclusionStrategy
 * @see GatewayGsonDeserializeExclusionStrategy
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GsonIgnore {
  /**
   * Both strategies honour ALL; SERIALIZE is checked only by the serialize strategy and
   * DESERIALIZE only by the deserialize strategy.
   */
  enum ExclusionPolicy {ALL, SERIALIZE, DESERIALIZE}

  ExclusionPolicy value() default ExclusionPolicy.ALL;
}
