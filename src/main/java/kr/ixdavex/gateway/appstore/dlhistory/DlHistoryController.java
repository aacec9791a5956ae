/*
 * Serves POST /api/download/add. It validates the body with the DlHistoryValidator group, copies
 * the header's device ID into it and hands it to DlHistoryService. Both outcomes are sent as HTTP
 * 200 with an empty map body, so only the response built by ResponseFactory tells success from
 * failure.
 */
package kr.ixdavex.gateway.appstore.dlhistory;

import java.util.Collections;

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
@Deprecated
public class DlHistoryController extends AbstractModule {
    private final DlHistoryService dlHistoryService;

    public DlHistoryController(DlHistoryService dlHistoryService) {
        this.dlHistoryService = dlHistoryService;
    }

    @PostMapping("/api/download/add")
    public ResponseEntity<Response<ResponseHeader, ?>> addDlHistory(@Validated(RequestHeader.DlHistoryValidator.class) Request<RequestHeader, DlHistory> request) {
        // Must run before the service call so the stored record carries the device ID from the
        // request header.
        setDeviceIdToBody(request);

        int updateCnt = dlHistoryService.addDlHistory(request.getBody());
        // The affected-row count decides the reply: 1 or more gives success, while 0 or a negative
        // count falls through to a ServerError response with the localized registration-failed
        // message.
        if (updateCnt > 0) {
            return ResponseEntity.ok(
                    ResponseFactory.createSuccessResponse(request.getHead(), Collections.emptyMap())
                            .build()
            );
        }

        return ResponseEntity.ok(
                ResponseFactory.createBadResponse(request.getHead(), Collections.emptyMap(),
                        ResponseCode.ServerError,
                        getLocalizedString(LocalizedStrings.REGIST_FAILED_MSG)
                ).build()
        );
    }

    /**
     * Replaces whatever deviceId the body holds with the header's value.
     */
    private void setDeviceIdToBody(Request<RequestHeader, DlHistory> request) {
        request.getBody().setDeviceId(request.getHead().getDeviceId());
    }

}
