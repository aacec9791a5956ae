/*
 * Exposes two POST endpoints that read app store data through AppInfoService and wrap it in the
 * gateway success envelope. Each handler first stamps the configured service URL and binary path
 * onto the request body. It then runs the queries with that same body object, sets result code 0
 * and a fixed message, and passes the request head with the payload to ResponseFactory.
 */
package kr.ixdavex.gateway.appstore.appinfo;

import kr.ixdavex.gateway.appstore.appinfo.dto.AppInfoListResponse;
import kr.ixdavex.gateway.appstore.appinfo.dto.AppInfoParam;
import kr.ixdavex.gateway.appstore.appinfo.dto.AppInfoResponse;
import kr.ixdavex.gateway.module.AbstractModule;
import kr.ixdavex.gateway.protocol.Request;
import kr.ixdavex.gateway.protocol.RequestHeader;
import kr.ixdavex.gateway.protocol.Response;
import kr.ixdavex.gateway.protocol.ResponseHeader;
import kr.ixdavex.gateway.response.ResponseFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AppInfoController extends AbstractModule {

    private final AppInfoService appInfoService;

    @Autowired
    public AppInfoController(AppInfoService appInfoService) {
        this.appInfoService = appInfoService;
    }

    @PostMapping("/api/appinfo/get")
    public ResponseEntity<Response<ResponseHeader, AppInfoResponse>> getAppInfo(
            @Validated(value = AppInfoParam.AppInfoSingleValidationGroup.class) Request<RequestHeader, AppInfoParam> request) {
        // This must run before the queries, because it mutates the body object so that the mapper
        // receives serviceUrl and binaryPath.
        this.appInfoService.setSearchParameter(request.getBody());
        // The result is never null here, because the service substitutes an empty AppInfoResponse
        // when no row matches. An unknown appNo therefore yields an empty record with code 0
        // rather than an exception.
        AppInfoResponse appInfoResponse = this.appInfoService.getAppInfo(request.getBody());
        appInfoResponse.setResultCode(0);
        appInfoResponse.setResultMessage("App 상세조회 완료");
        // The images come from a second query with the same param and are attached to the detail
        // record.
        appInfoResponse.setConDetailImg(appInfoService.getImageList(request.getBody()));
        return ResponseEntity.ok(ResponseFactory.createSuccessResponse(request.getHead(), appInfoResponse).build());
    }


    @PostMapping("/api/appinfo/list")
    public ResponseEntity<Response<ResponseHeader, AppInfoListResponse>> getAppList(
            @Validated(value = AppInfoParam.AppInfoListValidationGroup.class) Request<RequestHeader, AppInfoParam> request) {
        this.appInfoService.setSearchParameter(request.getBody());
        AppInfoListResponse appInfoListResponse = new AppInfoListResponse();
        appInfoListResponse.setList(this.appInfoService.getAppInfoList(request.getBody()));
        appInfoListResponse.setResultCode(0);
        appInfoListResponse.setResultMessage("리스트 조회 완료");
        return ResponseEntity.ok(ResponseFactory.createSuccessResponse(request.getHead(), appInfoListResponse).build());
    }
}
