/*
 * Handles the app verification POST. It reads the token that the token endpoint stored in the
 * session, passes it with the request body to VerifyService, and wraps the returned resources in a
 * success response. Hash-key failures become an HTTP 200 response whose header holds the
 * exception's code and message, with no body. A missing session token becomes a
 * BadRequestException.
 */
package kr.ixdavex.gateway.preventforgery.verify;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import kr.ixdavex.gateway.exception.BadRequestException;
import kr.ixdavex.gateway.module.AbstractModule;
import kr.ixdavex.gateway.preventforgery.token.Token;
import kr.ixdavex.gateway.protocol.Request;
import kr.ixdavex.gateway.protocol.RequestHeader;
import kr.ixdavex.gateway.protocol.Response;
import kr.ixdavex.gateway.protocol.ResponseHeader;
import kr.ixdavex.gateway.response.ResponseFactory;
import kr.ixdavex.gateway.support.LocalizedStrings;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class VerifyController extends AbstractModule {
    private final VerifyService verifyService;

    @Autowired
    public VerifyController(final VerifyService verifyService) {
        this.verifyService = verifyService;
    }

    @PostMapping("/checkAppVerify")
    public ResponseEntity<Response<ResponseHeader, VerifyReturn>> checkAppVerify(@Valid Request<RequestHeader, Verify> request,
                                                                                 HttpServletRequest httpServletRequest) {
        try {
            // Runs before the service call, so a request without a session token fails before any
            // database lookup.
            Token token = getSessionAttributeTokenValue(httpServletRequest);
            VerifyReturn verifyReturn = verifyService.compareHashKeyAndGetResponse(request.getBody(), token);

            return ResponseEntity.ok(ResponseFactory.createSuccessResponse(request.getHead(), verifyReturn).build());
        } catch (HashKeyInvalidException e) {
            return ResponseEntity.ok(Response.<ResponseHeader, VerifyReturn>builder()
                    .head(ResponseHeader.builder()
                            .resultCode(e.responseCode)
                            .resultMessage(e.getMessage()).build()
                    )
                    .build());
        }
    }

    private Token getSessionAttributeTokenValue(HttpServletRequest servletRequest) {
        Token token = new Token();
        try {
            // getSession() creates an empty session if none exists, so a client that never called
            // /getPreventToken gets a null attribute, and toString() throws the
            // NullPointerException handled below.
            String sessionTokenValue = servletRequest.getSession().getAttribute("_TOKEN").toString();
            token.setToken(sessionTokenValue);
        } catch (NullPointerException e) {
            throw new BadRequestException(getLocalizedString(LocalizedStrings.SESSION_TOKEN_INVALIDS_MSG));
        }
        return token;
    }

}
