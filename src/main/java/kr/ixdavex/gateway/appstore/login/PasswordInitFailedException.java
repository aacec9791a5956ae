/*
 * Runtime exception for initial-password cases. The no-argument form, thrown during login, leaves
 * responseCode null, while the two-argument form carries the code and message that the
 * password-change endpoint returns.
 */
package kr.ixdavex.gateway.appstore.login;

import kr.ixdavex.gateway.protocol.ResponseCode;

public class PasswordInitFailedException extends RuntimeException {
    /**
     * Package-private, so LoginController reads it directly.
     */
    ResponseCode responseCode;

    public PasswordInitFailedException() {
        super();
    }

    public PasswordInitFailedException(ResponseCode responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

}
