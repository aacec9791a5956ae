/*
 * Verifies an app's hash key in a fixed order. The request token must equal the session token, the
 * mapper must find a stored value for the request, and the key decrypted with the app id must
 * equal the hash in that stored JSON. Only when all three pass does it fill VerifyReturn from the
 * same stored JSON. A token mismatch throws BadRequestException; the other failures throw
 * HashKeyInvalidException with ServerError.
 */
package kr.ixdavex.gateway.preventforgery.verify;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.ixdavex.framework.core.license.LicenseManager;
import kr.ixdavex.framework.util.HexadecimalUtils;
import kr.ixdavex.gateway.annotation.Gateway;
import kr.ixdavex.gateway.exception.BadRequestException;
import kr.ixdavex.gateway.module.AbstractModule;
import kr.ixdavex.gateway.preventforgery.token.Token;
import kr.ixdavex.gateway.protocol.ResponseCode;
import kr.ixdavex.gateway.support.LocalizedStrings;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.stereotype.Service;

@Service
public class VerifyService extends AbstractModule {
    private final SqlSessionTemplate sqlSessionTemplate;
    private final LicenseManager licenseManager;

    public VerifyService(@Gateway SqlSessionTemplate sqlSessionTemplate, LicenseManager licenseManager) {
        this.sqlSessionTemplate = sqlSessionTemplate;
        this.licenseManager = licenseManager;

    }

    // DB에서 가져온 hash_val 값과 요청 검증키의 복호화 결과를 비교합니다.
    public VerifyReturn compareHashKeyAndGetResponse(Verify verifyToken, Token token) {
        VerifyMapper verifyMapper = sqlSessionTemplate.getMapper(VerifyMapper.class);
        VerifyReturn verifyReturn = new VerifyReturn();

        String parameterToken = verifyToken.getToken();

        // Exact, case-sensitive comparison; it runs first so a token from another session is
        // rejected before the database is queried.
        if (!parameterToken.equals(token.getToken())) {
            throw new BadRequestException(getLocalizedString(LocalizedStrings.TOKEN_INVALID_MSG));
        }

        Prevent hashVal = verifyMapper.getHashKey(verifyToken);

        if (hashVal == null) {
            throw new HashKeyInvalidException(ResponseCode.ServerError, getLocalizedString(LocalizedStrings.HASH_KEY_NOT_EXIST_MSG));
        }
        Gson gson = new Gson();
        // The stored value is expected to look like
        // {"core":[{"hash":"..."}],"resources":[...],"bundles":[...],"build":"..."}. Only the
        // first core entry's hash is compared, and this parsing happens before decryption.
        JsonObject jsonObject = gson.fromJson(hashVal.getHashVal(), JsonObject.class);
        JsonElement coreJson = jsonObject.getAsJsonArray("core").get(0);

        JsonArray resourcesJsonArr = jsonObject.getAsJsonArray("resources");
        JsonArray bundlesJsonArr = jsonObject.getAsJsonArray("bundles");
        String buildVer = jsonObject.get("build").getAsString();

        // The client's hash_key is turned into bytes and decrypted per app id; a null result means
        // decryption failed and leads to the last throw.
        byte[] decryptHashValue = licenseManager.decrypt(
                verifyToken.getAppId(),
                HexadecimalUtils.toByteArray(verifyToken.getHashKey()));

        if (decryptHashValue != null) {
            // Decodes with the platform default charset before comparing the text with the first
            // core entry's hash.
            String decryptHashString = new String(decryptHashValue);
            boolean validResult = decryptHashString.equals(coreJson.getAsJsonObject().get("hash").getAsString());

            if (validResult) {
                verifyReturn.setResources(gsonFromJson(resourcesJsonArr));
                verifyReturn.setBundles(gsonFromJson(bundlesJsonArr));
                verifyReturn.setBuild(buildVer);

                return verifyReturn;
            }

            throw new HashKeyInvalidException(ResponseCode.ServerError, getLocalizedString(LocalizedStrings.HASH_KEY_MATCH_FAILED_MSG));

        }

        throw new HashKeyInvalidException(ResponseCode.ServerError, getLocalizedString(LocalizedStrings.HASH_KEY_DECRYPT_FAILED_MSG));
    }

    /**
     * Re-serialises the array and reads it back as maps; with Gson's default handling of Object
     * values, JSON numbers come back as Double.
     */
    private List<Map<String, Object>> gsonFromJson(final JsonArray resourcesJsonArr) {
        Gson gson = new Gson();
        return gson.fromJson(resourcesJsonArr.toString(), new TypeToken<List<HashMap<String, Object>>>() {
        }.getType());
    }
}
