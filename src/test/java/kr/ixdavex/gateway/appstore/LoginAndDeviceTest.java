/*
 * Exercises login, password change and device management through the HTTP endpoints, with
 * employees and devices inserted directly before each call. Passwords are stored as unsalted
 * SHA-256 hex, so the plain passwords sent in requests must hash to them. Every expected message
 * is looked up from the bundle, and results are checked both in the JSON answer and, where a row
 * should change, in the tables themselves.
 */
package kr.ixdavex.gateway.appstore;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import kr.ixdavex.gateway.GatewayTestSupport;
import kr.ixdavex.gateway.appstore.login.Sha256Encryptor;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

class LoginAndDeviceTest extends GatewayTestSupport {

    /**
     * Logging in from an unseen device d1 registers it for e1 and stamps the employee's last login
     * time. The answer carries the employee's number, name and success message.
     */
    @Test
    void loginRegistersANewDeviceAndAnswersTheEmployee() throws Exception {
        employee("e1", "pw", "Y", "N");

        login("e1", "pw", "d1")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.head.result_code").value("OK"))
                .andExpect(jsonPath("$.body.EMP_NO").value("e1"))
                .andExpect(jsonPath("$.body.EMP_NM").value("홍길동"))
                .andExpect(jsonPath("$.body.MSG").value(message("login.success.message")));

        assertThat(jdbc.queryForObject("SELECT EMP_NO FROM TB_EMP_DEVICE WHERE DEVICE_UUID = 'd1'", String.class)).isEqualTo("e1");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM TB_EMP WHERE LAST_LOGIN_DTTM IS NOT NULL", Integer.class)).isEqualTo(1);
    }

    /**
     * setPassword always acts for e1 on device d1. Once "init" is replaced with "new", logging in
     * with "new" succeeds.
     */
    @Test
    void setChangesTheInitialPasswordSoTheNextLoginSucceeds() throws Exception {
        employee("e1", "init", "Y", "Y");

        setPassword("init", "new")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.head.result_code").value("OK"));
        login("e1", "new", "d1")
                .andExpect(jsonPath("$.head.result_code").value("OK"))
                .andExpect(jsonPath("$.body.EMP_NO").value("e1"));
    }

    /**
     * Devices d1 and d2 belong to different employees, so asking for e1 answers only d1 with the
     * fixed OS and device values.
     */
    @Test
    void deviceListAnswersTheEmployeesDevices() throws Exception {
        device("d1", "e1", "Y");
        device("d2", "e2", "Y");

        call("/api/device/get", "{\"head\":{\"appid\":\"app1\"},\"body\":{\"emp_no\":\"e1\"}}")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.body.list.length()").value(1))
                .andExpect(jsonPath("$.body.list[0].device_uuid").value("d1"))
                .andExpect(jsonPath("$.body.list[0].os_nm").value("Android"))
                .andExpect(jsonPath("$.body.list[0].device_nm").value("Galaxy"))
                .andExpect(jsonPath("$.body.list[0].use_fg").value("Y"))
                .andExpect(jsonPath("$.body.list[0].last_date").isNotEmpty());
    }

    /**
     * Disabling d1 means the same credentials on that device answer UNKNOWN_DEVICE instead of
     * logging in.
     */
    @Test
    void disabledDeviceCanNoLongerLogIn() throws Exception {
        employee("e1", "pw", "Y", "N");
        device("d1", "e1", "Y");

        disable("d1").andExpect(jsonPath("$.head.result_code").value("OK"));
        login("e1", "pw", "d1")
                .andExpect(jsonPath("$.head.result_code").value("UNKNOWN_DEVICE"))
                .andExpect(jsonPath("$.head.result_msg").value(message("unusable.device.message")));
    }

    /**
     * An unknown employee gets HTTP 404 with the message at $.message, not the usual head and body
     * answer.
     */
    @Test
    void unknownEmployeeAnswers404() throws Exception {
        login("nobody", "pw", "d1")
                .andExpect(status().isNotFound())
                .andExpect(jsonPath("$.message").value(message("404.no.users")));
    }

    /**
     * While INIT_PW_YN is Y, even the right password answers INIT_PASSWORD_ERROR.
     */
    @Test
    void initialPasswordMustBeChangedFirst() throws Exception {
        employee("e1", "init", "Y", "Y");

        login("e1", "init", "d1")
                .andExpect(jsonPath("$.head.result_code").value("INIT_PASSWORD_ERROR"))
                .andExpect(jsonPath("$.head.result_msg").value(message("login.init.password.message")));
    }

    /**
     * A wrong password fails whether INIT_PW_YN is N or empty. A disabled account (USE_YN N) with
     * the right password gets the disable message. All three answer an empty EMP_NO and register
     * no device.
     */
    @Test
    void wrongPasswordOrDisabledAccountAnswersWithoutTheEmployee() throws Exception {
        employee("e1", "pw", "Y", "N");
        employee("e2", "pw", "N", "N");
        employee("e3", "pw", "Y", "");

        login("e1", "wrong", "d1")
                .andExpect(jsonPath("$.body.EMP_NO").value(""))
                .andExpect(jsonPath("$.body.MSG").value(message("login.fail.message")));
        login("e3", "wrong", "d3")
                .andExpect(jsonPath("$.body.EMP_NO").value(""))
                .andExpect(jsonPath("$.body.MSG").value(message("login.fail.message")));
        login("e2", "pw", "d2")
                .andExpect(jsonPath("$.body.EMP_NO").value(""))
                .andExpect(jsonPath("$.body.MSG").value(message("login.disable.message")));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM TB_EMP_DEVICE", Integer.class)).isZero();
    }

    /**
     * A device already registered to e2 is refused for e1, even with a correct password.
     */
    @Test
    void deviceOfAnotherEmployeeIsRefused() throws Exception {
        employee("e1", "pw", "Y", "N");
        device("d1", "e2", "Y");

        login("e1", "pw", "d1").andExpect(jsonPath("$.head.result_code").value("UNKNOWN_DEVICE"));
    }

    /**
     * A wrong current password answers NotFound, and disabling an unknown device answers
     * ServerError. Both carry the same update message, and the HTTP status is not checked.
     */
    @Test
    void unchangedRowsAnswerTheirErrors() throws Exception {
        employee("e1", "init", "Y", "Y");

        setPassword("wrong", "new")
                .andExpect(jsonPath("$.head.result_code").value("NotFound"))
                .andExpect(jsonPath("$.head.result_msg").value(message("404.database.update")));
        disable("unknown")
                .andExpect(jsonPath("$.head.result_code").value("ServerError"))
                .andExpect(jsonPath("$.head.result_msg").value(message("404.database.update")));
    }

    /**
     * The login head lacks device_id and the disable body lacks device_uuid, and each must answer
     * 400.
     */
    @Test
    void blankRequiredFieldsAnswer400() throws Exception {
        call("/api/login/get", "{\"head\":{\"appid\":\"app1\",\"device_md\":\"Galaxy\",\"system_name\":\"Android\","
                + "\"system_version\":\"14\"},\"body\":{\"emp_no\":\"e1\",\"user_pw\":\"pw\"}}")
                .andExpect(status().isBadRequest());
        call("/api/device/disable", "{\"head\":{\"appid\":\"app1\"},\"body\":{\"emp_no\":\"e1\"}}")
                .andExpect(status().isBadRequest());
    }

    /**
     * Every employee is named 홍길동. The password is stored as the one-argument Sha256Encryptor
     * hash, with no salt.
     */
    private void employee(String empNo, String password, String useYn, String initPwYn) throws Exception {
        jdbc.update("INSERT INTO TB_EMP (EMP_NO, EMP_NM, PASSWD, USE_YN, INIT_PW_YN) VALUES (?, '홍길동', ?, ?, ?)",
                empNo, Sha256Encryptor.getEncrypt(password), useYn, initPwYn);
    }

    /**
     * Every device gets the same OS, version and name, with LAST_DATE set to the database's
     * current time.
     */
    private void device(String uuid, String empNo, String useFg) {
        jdbc.update("INSERT INTO TB_EMP_DEVICE (DEVICE_UUID, EMP_NO, OS_NM, OS_VER, DEVICE_NM, USE_FG, LAST_DATE) "
                + "VALUES (?, ?, 'Android', '14', 'Galaxy', ?, NOW())", uuid, empNo, useFg);
    }

    /**
     * The JSON is built by concatenation with no escaping, so values must not contain quotes or
     * backslashes.
     */
    private ResultActions login(String empNo, String password, String deviceId) throws Exception {
        return call("/api/login/get", "{\"head\":" + head(deviceId) + ",\"body\":{\"emp_no\":\"" + empNo
                + "\",\"user_pw\":\"" + password + "\"}}");
    }

    private ResultActions setPassword(String password, String newPassword) throws Exception {
        return call("/api/login/set", "{\"head\":" + head("d1") + ",\"body\":{\"emp_no\":\"e1\",\"user_pw\":\"" + password
                + "\",\"user_new_pw\":\"" + newPassword + "\"}}");
    }

    /**
     * Always sent for employee e1; only the device UUID varies.
     */
    private ResultActions disable(String uuid) throws Exception {
        return call("/api/device/disable", "{\"head\":{\"appid\":\"app1\"},\"body\":{\"emp_no\":\"e1\",\"device_uuid\":\"" + uuid + "\"}}");
    }

    /**
     * Supplies every head field the login endpoint requires, with the given device id.
     */
    private static String head(String deviceId) {
        return "{\"appid\":\"app1\",\"device_id\":\"" + deviceId + "\",\"device_md\":\"Galaxy\",\"system_name\":\"Android\","
                + "\"system_version\":\"14\"}";
    }
}
