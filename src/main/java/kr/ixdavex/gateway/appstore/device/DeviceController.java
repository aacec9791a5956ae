/*
 * Offers two POST endpoints over an employee's devices: one lists them and the other disables one.
 * Each endpoint validates the body against its own validation group, delegates to DeviceService,
 * and builds the reply with ResponseFactory, echoing the request head. Failure text comes from the
 * localized strings inherited from AbstractModule.
 */
package kr.ixdavex.gateway.appstore.device;

import java.util.Collections;
import java.util.List;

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
public class DeviceController extends AbstractModule {

  private final DeviceService deviceService;

  public DeviceController(final DeviceService deviceService) {
    this.deviceService = deviceService;
  }

  @PostMapping("/api/device/get")
  public ResponseEntity<Response<ResponseHeader, DeviceListReturn>> getDeviceList(@Validated(DeviceParam.DeviceListValidationGroup.class) Request<RequestHeader, DeviceParam> request) {
    List<DeviceInfo> deviceList = deviceService.getDeviceList(request.getBody());
    DeviceListReturn deviceSetReturn = new DeviceListReturn();
    deviceSetReturn.setList(deviceList);

    return ResponseEntity.ok(ResponseFactory.createSuccessResponse(request.getHead(), deviceSetReturn).build());
  }

  @PostMapping("/api/device/disable")
  public ResponseEntity<Response<ResponseHeader, ?>> deviceDisable(@Validated(DeviceParam.DeviceDisableValidationGroup.class) Request<RequestHeader, DeviceParam> request) {
    // The affected-row count decides the reply: a positive count gives success, while zero, such
    // as for a uuid matching no row, still returns HTTP 200 but with a ServerError code and the
    // change-failed message.
    int updateCnt =  deviceService.updateDeviceStatus(request.getBody());

    if(updateCnt > 0) {
      return ResponseEntity.ok(ResponseFactory.createSuccessResponse(request.getHead(), Collections.emptyMap()).build());
    }else {
      return ResponseEntity.ok(ResponseFactory.createBadResponse(request.getHead(), Collections.emptyMap(), ResponseCode.ServerError, getLocalizedString(LocalizedStrings.CHANGE_FAILED_MSG)).build());
    }
  }
}
