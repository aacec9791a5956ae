package kr.ixdavex.gateway.support.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * {@code GatewayGsonSerializeExclusionStrategy}.
 * @see GsonIgnore
 */
public class GatewayGsonSerializeExclusionStrategy implements ExclusionStrategy {
    /**
     * class 무시 전략
     * @param clazz class
     * @return 항상 skip을 안함
     */
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // Classes are never skipped; only annotated fields are left out.
        return false;
    }

    /**
     * 특정 class 필드 무시
     * @param fieldAttributes class 내 필드
     * @return 무시 여부. serialize 또는 all이면 무시
     */
    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        // Mirror of the deserialize strategy: here ALL and SERIALIZE drop the field from output.
        GsonIgnore gsonIgnore = fieldAttributes.getAnnotation(GsonIgnore.class);
        // A DESERIALIZE-only field is still written out.
        if(gsonIgnore != null)
            return gsonIgnore.value() == GsonIgnore.ExclusionPolicy.ALL ||
                    gsonIgnore.value() == GsonIgnore.ExclusionPolicy.SERIALIZE;

        return false;
    }
}
