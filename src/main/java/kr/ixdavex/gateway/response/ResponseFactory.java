/*
 * Builds protocol responses whose header copies the incoming request header and adds a result code
 * and message. The success variant fixes the code to OK and the message to "Success", while the
 * other takes both from the caller. Each returns the builder rather than a finished response, so
 * callers can still set fields and must call build().
 */
package kr.ixdavex.gateway.response;

import kr.ixdavex.gateway.protocol.RequestHeader;
import kr.ixdavex.gateway.protocol.Response;
import kr.ixdavex.gateway.protocol.ResponseCode;
import kr.ixdavex.gateway.protocol.ResponseHeader;

public class ResponseFactory {

    public static <T> Response.ResponseBuilder<ResponseHeader, T> createSuccessResponse(
            RequestHeader requestHeader, T body) {
        return Response.<ResponseHeader,T>builder()
                .head(ResponseHeader.builder()
                        .from(requestHeader)
                        .resultCode(ResponseCode.OK).resultMessage("Success")
                        .build())
                .body(body);
    }

    public static <T> Response.ResponseBuilder<ResponseHeader, T> createBadResponse(RequestHeader requestHeader,
            T body,
            ResponseCode responseCode, String responseMsg) {
        return Response.<ResponseHeader,T>builder()
                .head(ResponseHeader.builder()
                        .from(requestHeader)
                        .resultCode(responseCode).resultMessage(responseMsg)
                        .build())
                .body(body);
    }
}
