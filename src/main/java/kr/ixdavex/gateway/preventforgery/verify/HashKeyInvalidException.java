/*
 * Unchecked failure of hash-key verification that carries a ResponseCode; VerifyController reads
 * the package-private field to build its error response header.
 */
package kr.ixdavex.gateway.preventforgery.verify;

import kr.ixdavex.gateway.protocol.ResponseCode;

public class HashKeyInvalidException extends RuntimeException {

    ResponseCode responseCode;

    public HashKeyInvalidException() {
    }

    public HashKeyInvalidException(ResponseCode responseCode, String message) {
        super(message);
        this.responseCode = responseCode;

    }

}
