/*
 * Body returned by the login endpoint, serialized with the upper-case keys EMP_NM, EMP_NO and MSG.
 * Name and message default to empty strings, while empNo stays null until LoginService sets it.
 */
package kr.ixdavex.gateway.appstore.login;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LoginInfoReturn {
    /**
     * 사용자 이름
     */
    @JsonProperty("EMP_NM")
    @SerializedName("EMP_NM")
    private String empNm = "";

    /**
     * 사원번호
     */
    @JsonProperty("EMP_NO")
    @SerializedName("EMP_NO")
    private String empNo;

    /**
     * 메세지
     */
    @JsonProperty("MSG")
    @SerializedName("MSG")
    private String msg = "";
}
