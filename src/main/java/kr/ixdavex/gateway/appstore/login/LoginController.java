/*
 * Serves two login endpoints that take a header plus a LoginParam body validated under the
 * LoginValidator group and delegate to LoginService. /api/login/get runs the login check and maps
 * the service's device and initial-password exceptions to error responses. /api/login/set changes
 * an initial password and maps its failure to the code and message carried in the exception. Every
 * reply is HTTP 200, with success or failure carried in the response built by ResponseFactory;
 * other exceptions, such as NotFoundException for an unknown user, are not caught here.
 */
package kr.ixdavex.gateway.appstore.login;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import kr.ixdavex.gateway.module.AbstractModule;
import kr.ixdavex.gateway.protocol.Request;
import kr.ixdavex.gateway.protocol.RequestHeader;
import kr.ixdavex.gateway.protocol.Response;
import kr.ixdavex.gateway.protocol.ResponseCode;
import kr.ixdavex.gateway.protocol.ResponseHeader;
import kr.ixdavex.gateway.response.ResponseFactory;
import kr.ixdavex.gateway.support.LocalizedStrings;

import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class LoginController extends AbstractModule {
    private final LoginService loginService;

    public LoginController(LoginService loginService) {
        this.loginService = loginService;
    }

    @PostMapping("/api/login/get")
    public ResponseEntity<Response<ResponseHeader, LoginInfoReturn>> getLogin(@Validated(RequestHeader.LoginValidator.class) Request<RequestHeader, LoginParam> request) throws NoSuchAlgorithmException {
        // Copies the header's device ID into the body before the service runs.
        setDeviceIdToBody(request);
        // Created up front so the catch blocks have a body to send; if the service throws, it
        // stays a fresh object with empty name and message and a null employee number.
        LoginInfoReturn loginInfo = new LoginInfoReturn();
        try {
            loginInfo = loginService.processLogin(request.getHead(), request.getBody());
            // A wrong password or a disabled account also ends here, as a success response whose
            // body has empty EMP_NO and EMP_NM and a localized failure MSG.
            return ResponseEntity.ok(
                    ResponseFactory.createSuccessResponse(request.getHead(), loginInfo)
                            .build()
            );

        } catch (UnusableDeviceException unusableDeviceException) {      // 기기사용권한x
            // Reached when the user's device flag is N or P.
            return ResponseEntity.ok(
                    ResponseFactory.createBadResponse(request.getHead(), loginInfo,
                            ResponseCode.UNKNOWN_DEVICE,
                            getLocalizedString(LocalizedStrings.UNUSABLE_DEVICE_MSG))
                            .build()
            );
        } catch (PasswordInitFailedException passwordInitFailedException) { // 초기 비밀번호 사용 계정
            // Reached when the account is still flagged as using an initial password; the
            // no-argument exception carries no code, so the code and message are fixed here.
            return ResponseEntity.ok(
                    ResponseFactory.createBadResponse(request.getHead(), loginInfo,
                            ResponseCode.INIT_PASSWORD_ERROR,
                            getLocalizedString(LocalizedStrings.INIT_PASSWORD_ERROR_MSG))
                            .build()
            );
        }
    }

    @PostMapping("/api/login/set")
    public ResponseEntity<Response<ResponseHeader, ?>> setLoginPassword(@Validated(RequestHeader.LoginValidator.class) Request<RequestHeader, LoginParam> request) throws NoSuchAlgorithmException {
        try {
            // The service hashes both passwords in the body in place before updating, and returns
            // normally only when a positive row count comes back.
            loginService.updateInitPassword(request.getBody());
            return ResponseEntity.ok(
                    ResponseFactory.createSuccessResponse(request.getHead(), new HashMap<>())
                            .build()
            );
        } catch (PasswordInitFailedException e) {
            // Uses the code the service set: NotFound when no row was updated, ServerError when
            // the count is negative.
            return ResponseEntity.ok(
                    ResponseFactory.createBadResponse(request.getHead(),
                            new HashMap<>(),
                            e.responseCode,
                            e.getMessage()
                    ).build()
            );
        }
    }

    private void setDeviceIdToBody(Request<RequestHeader, LoginParam> request) {
        request.getBody().setDeviceId(request.getHead().getDeviceId());
    }
}
