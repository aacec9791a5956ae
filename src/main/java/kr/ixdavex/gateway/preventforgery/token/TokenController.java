/*
 * Issues a token for the forgery-prevention check. Each POST generates a value through the token
 * service, stores it in the HTTP session under "_TOKEN", and returns it to the client. The verify
 * endpoint later reads the same session attribute and requires the client to send this value back,
 * so both calls must share one session.
 */
package kr.ixdavex.gateway.preventforgery.token;

import javax.servlet.http.HttpServletRequest;

import kr.ixdavex.gateway.module.AbstractModule;
import kr.ixdavex.gateway.protocol.Request;
import kr.ixdavex.gateway.protocol.RequestHeader;
import kr.ixdavex.gateway.protocol.Response;
import kr.ixdavex.gateway.protocol.ResponseHeader;
import kr.ixdavex.gateway.response.ResponseFactory;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TokenController extends AbstractModule {
    private final TokenService tokenService;

    public TokenController(final TokenService tokenService) {
        this.tokenService = tokenService;
    }

    @PostMapping("/getPreventToken")
    public ResponseEntity<Response<ResponseHeader, Token>> getPreventToken(final Request<RequestHeader, Token> request,
                                                                           HttpServletRequest httpServletRequest) {

        Token token = setSessionAttributeTokenValue(httpServletRequest);

        return ResponseEntity.ok(ResponseFactory.createSuccessResponse(request.getHead(), token).build());
    }

    private Token setSessionAttributeTokenValue(final HttpServletRequest httpServletRequest) {
        Token token = new Token();
        token.setToken(tokenService.generateToken());
        // getSession() creates a session when none exists, and setAttribute replaces any token
        // stored by an earlier call in the same session.
        httpServletRequest.getSession().setAttribute("_TOKEN", token.getToken());
        return token;
    }
}
