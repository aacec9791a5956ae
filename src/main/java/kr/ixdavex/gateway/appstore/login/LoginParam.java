/*
 * Login request body bound from snake_case JSON, with employee number, password, an optional new
 * password and a device ID that the controller copies from the header. userPw and empNo are
 * required only when validation runs with LoginValidator. LoginService hashes userPw and userNewPw
 * in place before the password-update statement, so after that call they no longer hold what the
 * client sent.
 */
package kr.ixdavex.gateway.appstore.login;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import javax.validation.constraints.NotBlank;

import kr.ixdavex.gateway.protocol.RequestHeader;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
public class LoginParam {
    /**
     * 사용자 ID
     */
    @JsonProperty("user_id")
    @SerializedName("user_id")
    private String userId;

    /**
     * 사용자 비밀번호
     * NOT NULL
     */
    @JsonProperty("user_pw")
    @SerializedName("user_pw")
    @NotBlank(groups = RequestHeader.LoginValidator.class)
    private String userPw;

    /**
     * 사원번호
     * NOT NULL
     */
    @JsonProperty("emp_no")
    @SerializedName("emp_no")
    @NotBlank(groups = RequestHeader.LoginValidator.class)
    private String empNo;

    /**
     * 사용자 새 비밀번호(초기 수정 password)
     */
    @JsonProperty("user_new_pw")
    @SerializedName("user_new_pw")
    private String userNewPw;


    /**
     * Set from the request header rather than from JSON; being transient, Gson leaves it out.
     */
    private transient String deviceId;
}
