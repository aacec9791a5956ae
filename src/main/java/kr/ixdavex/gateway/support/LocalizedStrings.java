package kr.ixdavex.gateway.support;

/**
 * Constants here are message keys or status-code strings, not display text; some keys share a code
 * prefix ("400.malformed.json", "404.database.update") so lookups can stay grouped by status.
 */
public final class LocalizedStrings {
  public static final String OK = "200";
  public static final String CREATED = "201";
  public static final String NO_CONTENT = "204";
  public static final String BAD_REQUEST = "400";
  /**
   * Distinct from BAD_REQUEST so a JSON parse failure can get its own message while still being a
   * 400.
   */
  public static final String MALFORMED_JSON = "400.malformed.json";
  public static final String UNAUTHORIZED = "401";
  public static final String ACCESS_DENIED = "403.access.denied";
  public static final String NOT_FOUND = "404";

  /*
   1. 사용자 미발견 메시지
  */
  public static final String USER_NOT_FOUND_MSG = "404.no.users";

  public static final String SERVER_ERROR = "500";
  public static final String DEPLOY_RESOURCE_ERROR = "905";
  public static final String RESOURCE_DECRYPT_ERROR="901";

  /*
  2. 세션 토큰 무효 메시지
 */
  public static final String SESSION_TOKEN_INVALIDS_MSG = "token.session.message";

  /*
    3. 토큰 무효 메시지
 */
  public static final String TOKEN_INVALID_MSG = "token.invalid.message";

  /*
    4. 해시키 매치 실패 메시지
 */
  public static final String HASH_KEY_MATCH_FAILED_MSG = "hash.invalid.message";

  /*
    5. 해시키 복호화 실패 메시지
 */
  public static final String HASH_KEY_DECRYPT_FAILED_MSG = "hash.decrypt.message";

  /*
    6. 해시키 미존재 메시지
 */
  public static final String HASH_KEY_NOT_EXIST_MSG = "hash.exist.message";

  /*
    7. 변경 실패 메시지
 */
  public static final String CHANGE_FAILED_MSG = "404.database.update";

  /*
    8. 등록 실패 메시지
 */
  public static final String REGIST_FAILED_MSG = "404.database.insert";

  /*
    9. 로그인 실패 메시지
 */
  public static final String LOGIN_FAILED_MSG = "login.fail.message";

  /*
    10. 로그인 성공 메시지
 */
  public static final String LOGIN_SUCCESS_MSG = "login.success.message";

  /*
    11. 로그인 비활성화 메시지
 */
  public static final String DISABLE_LOGIN_MSG = "login.disable.message";

  /*
    12. 사용 불가 단말기 메시지
 */
  public static final String UNUSABLE_DEVICE_MSG = "unusable.device.message";

  /*
    13. 초기 비밀번호 메시지
 */
  public static final String INIT_PASSWORD_ERROR_MSG = "login.init.password.message";

  /**
   * Holder for constants only; the private constructor prevents instances.
   */
  private LocalizedStrings() {
  }

}
