package kr.ixdavex.gateway.support.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * {@code GatewayGsonDeserializeExclusionStrategy}
 * @see GsonIgnore
 */
public class GatewayGsonDeserializeExclusionStrategy implements ExclusionStrategy {
    /**
     * class 무시 전략
     * @param clazz class
     * @return false 항상 skip하지 않음
     */
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // Classes are never skipped; exclusion works per field, only through GsonIgnore.
        return false;
    }

    /**
     * 특정 class 필드 무시
     * @param fieldAttributes class 내 필드
     * @return 무시 여부. deserialize 또는 all이면 무시
     */
    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        // A field without the annotation is always read from JSON.
        GsonIgnore gsonIgnore = fieldAttributes.getAnnotation(GsonIgnore.class);
        // ALL and DESERIALIZE both skip the field on read, so a SERIALIZE-only field is still
        // filled from incoming JSON.
        if(gsonIgnore != null)
            return gsonIgnore.value() == GsonIgnore.ExclusionPolicy.ALL ||
                    gsonIgnore.value() == GsonIgnore.ExclusionPolicy.DESERIALIZE;
        return false;
    }
}
