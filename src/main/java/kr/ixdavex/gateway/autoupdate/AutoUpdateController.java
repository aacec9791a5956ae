/*
 * Exposes two POST endpoints that return the resource deployments, client notices and app version
 * info that a mobile client uses to update itself. Each handler first turns the header's system
 * name into a device-type code and copies the header app id into the body. It then passes the body
 * and two base URLs, built from the incoming request through GenerateFileDownloadUrl, to
 * AutoUpdateService. Errors are reported through the response code in the body, while the HTTP
 * status stays 200.
 */
package kr.ixdavex.gateway.autoupdate;

import javax.servlet.http.HttpServletRequest;

import kr.ixdavex.gateway.autoconfigure.GatewayProperties;
import kr.ixdavex.gateway.autoupdate.dto.AutoUpdateDataListReturn;
import kr.ixdavex.gateway.autoupdate.dto.AutoUpdateParam;
import kr.ixdavex.gateway.autoupdate.exception.LicenseValidateException;
import kr.ixdavex.gateway.module.AbstractModule;
import kr.ixdavex.gateway.protocol.Request;
import kr.ixdavex.gateway.protocol.RequestHeader;
import kr.ixdavex.gateway.protocol.Response;
import kr.ixdavex.gateway.protocol.ResponseCode;
import kr.ixdavex.gateway.protocol.ResponseHeader;
import kr.ixdavex.gateway.response.ResponseFactory;
import kr.ixdavex.gateway.support.LocalizedStrings;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AutoUpdateController extends AbstractModule {
    private final AutoUpdateService autoUpdateService;
    /**
     * Resource-update settings; only the HTTPS port is read from them, when the HTTPS base URL is
     * built.
     */
    private final GatewayProperties.ResourceUpdate properties;
    GenerateFileDownloadUrl generateFileDownloadUrl;

    @Autowired
   public AutoUpdateController(AutoUpdateService autoUpdateService,  GatewayProperties gatewayProperties) {
        this.autoUpdateService = autoUpdateService;
        properties = gatewayProperties.getResourceUpdate();
        generateFileDownloadUrl =  new GenerateFileDownloadUrl(gatewayProperties);
    }

    @PostMapping("/api/res/auto-update")
    public ResponseEntity<Response<ResponseHeader, AutoUpdateDataListReturn>> autoUpdate(@Validated(RequestHeader.AutoUpdateValidator.class)
                                                                    Request<RequestHeader, AutoUpdateParam> request,
                                                                                      HttpServletRequest httpServletRequest) {
        setDeviceTypeBasedOnSystemName(request);

        AutoUpdateDataListReturn autoUpdateDataListReturn = new AutoUpdateDataListReturn();
        // If the license check inside autoUpdate throws, the catch answers with the empty return
        // object created above.
        try {
            autoUpdateDataListReturn = autoUpdateService.autoUpdate(request.getBody(),
                    getServerHostUrl(httpServletRequest), getServerHttpsHostUrl(httpServletRequest));
            // A second query runs after the data is built; a zero deploy count still returns the
            // collected lists, but under DEPLOY_RESOURCE_ERROR.
            if (autoUpdateService.checkDeployCount(request.getBody())) {
                return ResponseEntity.ok(ResponseFactory.createSuccessResponse(request.getHead(), autoUpdateDataListReturn).build());
            } else {
                return ResponseEntity.ok(ResponseFactory.createBadResponse(
                        request.getHead(), autoUpdateDataListReturn,
                        ResponseCode.DEPLOY_RESOURCE_ERROR, getLocalizedString(LocalizedStrings.DEPLOY_RESOURCE_ERROR)).build());
            }

        } catch (LicenseValidateException e) {
            return ResponseEntity.ok(ResponseFactory.createBadResponse(
                    request.getHead(), autoUpdateDataListReturn,
                    ResponseCode.Unauthorized, getLocalizedString(LocalizedStrings.UNAUTHORIZED)).build());
        }

    }

    @Deprecated
    @PostMapping("/api/res/auto-update-org")
    public ResponseEntity<Response<ResponseHeader, AutoUpdateDataListReturn>> autoUpdateOrg(@Validated(RequestHeader.AutoUpdateValidator.class)
                                                                      Request<RequestHeader, AutoUpdateParam> request,
                                                                                          HttpServletRequest httpServletRequest) {
        // This variant has no license check and no deploy-count check, so unless something throws
        // it answers with the success code.
        setDeviceTypeBasedOnSystemName(request);
        AutoUpdateDataListReturn autoUpdateDataListReturn = autoUpdateService.autoUpdateOrg(request.getBody(),
                getServerHostUrl(httpServletRequest), getServerHttpsHostUrl(httpServletRequest));
        return ResponseEntity.ok(ResponseFactory.createSuccessResponse(request.getHead(), autoUpdateDataListReturn).build());
    }

    /**
     * Maps the system name case-insensitively: "Android" gives "A", "iPhone OS" or "iOS" gives
     * "I", and anything else gives an empty code. The service relies on both fields set here: the
     * app id for the license check and the queries, and the device type for notice content
     * escaping. This must therefore run before the service call.
     */
    private void  setDeviceTypeBasedOnSystemName(Request<RequestHeader, AutoUpdateParam> param) {
        String deviceType;
        String systemName = param.getHead().getSystemName();

        if (systemName.equalsIgnoreCase("Android")) {
            deviceType = "A";
        } else if (systemName.equalsIgnoreCase("iPhone OS") || systemName.equalsIgnoreCase("iOS")) {
            deviceType = "I";
        } else {
            deviceType = "";
        }
        param.getBody().setDeviceType(deviceType);
        param.getBody().setAppId(param.getHead().getAppId());
    }

    private String getServerHostUrl(HttpServletRequest httpServletRequest) {
        return generateFileDownloadUrl.getServerHostUrl(httpServletRequest);
    }
    private String getServerHttpsHostUrl(HttpServletRequest httpServletRequest) {
        // Unlike the plain host URL, this one also takes the configured HTTPS port.
        return generateFileDownloadUrl.getServerHttpsHostUrl(httpServletRequest, properties.getHttpsPort());
    }

}
