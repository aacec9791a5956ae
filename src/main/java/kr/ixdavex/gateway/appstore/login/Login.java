/*
 * Row shape returned by LoginMapper.selectLoginInfo and read by LoginService.processLogin:
 * employee number and name, the stored password hash, and three flags. processLogin compares
 * passwd with its own hashed form of the input, treats only useYn "Y" as enabled, rejects initPwYn
 * "Y", and branches on deviceYn values N, P and C.
 */
package kr.ixdavex.gateway.appstore.login;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Login {
    /**
     * 사원번호(ID)
     */
    @JsonProperty("emp_no")
    @SerializedName("emp_no")
    private String empNo;

    /**
     * 사용자 이름
     */
    @JsonProperty("emp_nm")
    @SerializedName("emp_nm")
    private String empNm;

    /**
     * 해시된 비밀번호
     */
    @JsonProperty("passwd")
    @SerializedName("passwd")
    private String passwd;

    /**
     * 계정유무(Y/N)
     */
    @JsonProperty("use_yn")
    @SerializedName("use_yn")
    private String useYn;

    /**
     * 디바이스유무(N/P/C)
     */
    @JsonProperty("device_yn")
    @SerializedName("device_yn")
    private String deviceYn;

    /**
     * 초기 비밀번호 사용유무(Y/N)
     */
    @JsonProperty("init_pw_yn")
    @SerializedName("init_pw_yn")
    private String initPwYn;

}
