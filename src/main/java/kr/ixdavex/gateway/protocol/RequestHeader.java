/*
 * Holds the header fields of a request message as Strings, mapped to snake_case JSON names for
 * both Jackson and Gson, with each field defaulting to empty when built through the builder. The
 * Bean Validation group interfaces at the bottom decide which fields must be non-blank for each
 * request kind. The last four fields are WRITE_ONLY for Jackson: they are read from incoming JSON
 * but left out when Jackson writes. ResponseHeader extends this class and relies on the order of
 * its fields.
 */
package kr.ixdavex.gateway.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import javax.validation.constraints.NotBlank;

import kr.ixdavex.gateway.support.gson.GsonIgnore;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * 요청 전문 헤더 정보
 */
@Getter
@ToString
@SuperBuilder(toBuilder = true)
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RequestHeader {

    /**
     * Checked only when validating with the AutoUpdateValidator group. Every NotBlank here names
     * explicit groups, so validation in the default group checks none of them.
     */
    @JsonProperty("appid")
    @SerializedName("appid")
    @Builder.Default
    @NotBlank(groups = AutoUpdateValidator.class)
    private String appId = "";

    @JsonProperty("app_name")
    @SerializedName("app_name")
    @Builder.Default
    private String appName = "";

    @JsonProperty("app_version")
    @SerializedName("app_version")
    @Builder.Default
    private String appVersion = "";

    /**
     * This is the only field that must be non-blank for both the download-history and login
     * groups.
     */
    @JsonProperty("device_id")
    @SerializedName("device_id")
    @Builder.Default
    @NotBlank(groups = {
        DlHistoryValidator.class,
        LoginValidator.class
    })
    private String deviceId = "";

    @JsonProperty("device_md")
    @SerializedName("device_md")
    @Builder.Default
    @NotBlank(groups = LoginValidator.class)
    private String deviceModel = "";

    @JsonProperty("phone_no")
    @SerializedName("phone_no")
    @Builder.Default
    private String phoneNumber = "";

    /**
     * Login validation therefore requires device id, device model, system name and system version
     * to be filled.
     */
    @JsonProperty("system_name")
    @SerializedName("system_name")
    @Builder.Default
    @NotBlank(groups = {
        LoginValidator.class,
        AutoUpdateValidator.class
    })
    private String systemName = "";

    @JsonProperty("system_version")
    @SerializedName("system_version")
    @Builder.Default
    @NotBlank(groups = LoginValidator.class)
    private String systemVersion = "";

    @JsonProperty("callback_function")
    @SerializedName("callback_function")
    @Builder.Default
    private String callbackFunction = "";

    @JsonProperty("callback_request_data_flag")
    @SerializedName("callback_request_data_flag")
    @Builder.Default
    private String callbackRequestDataFlag = "";

    @JsonProperty("screen_id")
    @SerializedName("screen_id")
    @Builder.Default
    private String screenId = "";

    @JsonProperty("action")
    @SerializedName("action")
    @Builder.Default
    private String action = "";

    /**
     * 서비스 코드<br>
     * <b>주의: 전문에는 포함되지 않음, 게이트웨이 내부에서는 사용</b>
     */
    @JsonProperty(value = "service_code", access = JsonProperty.Access.WRITE_ONLY)
    @SerializedName("service_code")
    @Builder.Default
    private String serviceCode = "";

    /**
     * 사용자 아이디<br>
     * <b>주의: 전문에는 포함되지 않음, 게이트웨이 내부에서는 사용</b>
     */
    @GsonIgnore(GsonIgnore.ExclusionPolicy.SERIALIZE)
    @JsonProperty(value = "user_id", access = JsonProperty.Access.WRITE_ONLY)
    @SerializedName("user_id")
    @Builder.Default
    private String userId = "";

    /**
     * 사용자 이름<br>
     * <b>주의: 전문에는 포함되지 않음, 게이트웨이 내부에서는 사용</b>
     */
    @GsonIgnore(GsonIgnore.ExclusionPolicy.SERIALIZE)
    @JsonProperty(value = "user_name", access = JsonProperty.Access.WRITE_ONLY)
    @SerializedName("user_name")
    @Builder.Default
    private String username = "";

    /**
     * 페이지 이름<br>
     * <b>주의: 전문에는 포함되지 않음, 게이트웨이 내부에서는 사용</b>
     */
    @GsonIgnore(GsonIgnore.ExclusionPolicy.SERIALIZE)
    @JsonProperty(value = "page_name", access = JsonProperty.Access.WRITE_ONLY)
    @SerializedName("page_name")
    @Builder.Default
    private String pageName = "";

    /**
     * Hand-declared SuperBuilder base class, which lets from() be added. Lombok completes it with
     * the setters, self() and build(), so subclass builders such as ResponseHeader's inherit
     * from().
     */
    public abstract static class RequestHeaderBuilder<C extends RequestHeader, B extends RequestHeaderBuilder<C, B>> {

        /**
         * 다른 헤더의 값을 복사한다. null이면 아무 값도 복사하지 않는다.
         */
        public B from(RequestHeader instance) {
            // A null source leaves the builder untouched, keeping defaults and earlier setter
            // calls.
            if (instance != null) {
                // Lombok generates this helper for toBuilder = true. It copies every RequestHeader
                // field, including the four internal ones, and overwrites values already set on
                // the builder.
                $fillValuesFromInstanceIntoBuilder(instance, this);
            }
            return self();
        }
    }

    /**
     * 자동업데이트 요청시 Validator.
     */
    public interface AutoUpdateValidator {
    }

    /**
     * 로그인 요청시 Validator.
     */
    public interface LoginValidator {
    }

    /**
     * 다운로드 히스토리 요청시 Validator.
     */
    public interface DlHistoryValidator {
    }
}
