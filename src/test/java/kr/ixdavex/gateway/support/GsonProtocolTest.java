/*
 * Tests the gateway's Gson exclusion strategies, under which a field marked for one direction is
 * skipped only in that direction. RequestHeader's user_id is read but not written, and the local
 * Inbound class has a field marked DESERIALIZE that is written but not read. A last test checks
 * that a Response built with nothing set serializes with an empty body object.
 */
package kr.ixdavex.gateway.support;

import static org.assertj.core.api.Assertions.assertThat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kr.ixdavex.gateway.protocol.RequestHeader;
import kr.ixdavex.gateway.protocol.Response;
import kr.ixdavex.gateway.protocol.ResponseHeader;
import kr.ixdavex.gateway.support.gson.GatewayGsonDeserializeExclusionStrategy;
import kr.ixdavex.gateway.support.gson.GatewayGsonSerializeExclusionStrategy;
import kr.ixdavex.gateway.support.gson.GsonIgnore;

import org.junit.jupiter.api.Test;

class GsonProtocolTest {

    /**
     * The serialization and deserialization strategies are registered separately, each skipping
     * only the fields marked for its own direction.
     */
    private final Gson gson = new GsonBuilder()
            .addSerializationExclusionStrategy(new GatewayGsonSerializeExclusionStrategy())
            .addDeserializationExclusionStrategy(new GatewayGsonDeserializeExclusionStrategy())
            .create();

    static class Inbound {
        /**
         * Excluded only when reading JSON, so serializing still writes the field.
         */
        @GsonIgnore(GsonIgnore.ExclusionPolicy.DESERIALIZE)
        String secret;
    }

    @Test
    void serializeOnlyFieldIsReadButNotWritten() {
        String json = gson.toJson(RequestHeader.builder().appId("a").userId("u").build());
        // appid is written but user_id is not.
        assertThat(json).contains("\"appid\":\"a\"").doesNotContain("user_id");

        // The same field is still filled when reading JSON.
        assertThat(gson.fromJson("{\"user_id\":\"u\"}", RequestHeader.class).getUserId()).isEqualTo("u");
    }

    @Test
    void deserializeOnlyFieldIsWrittenButNotRead() {
        assertThat(gson.fromJson("{\"secret\":\"s\"}", Inbound.class).secret).isNull();

        Inbound inbound = new Inbound();
        inbound.secret = "s";
        assertThat(gson.toJson(inbound)).contains("\"secret\":\"s\"");
    }

    @Test
    void responseWithoutBodyAnswersAnEmptyBody() {
        Response<ResponseHeader, Object> response = Response.<ResponseHeader, Object>builder().build();
        // The unset header is left out, while body still comes out as an empty object.
        assertThat(gson.toJson(response)).isEqualTo("{\"body\":{}}");
    }
}
