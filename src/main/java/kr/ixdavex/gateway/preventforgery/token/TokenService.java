/*
 * Each token is a random UUID in its 36-character text form, and the service keeps no state
 * between calls.
 */
package kr.ixdavex.gateway.preventforgery.token;

import java.util.UUID;

import org.springframework.stereotype.Service;

@Service
public class TokenService {

    /**
     * 호출마다 새로운 임의의 토큰을 만든다.
     */
    public String generateToken() {
        return UUID.randomUUID().toString();
    }
}
