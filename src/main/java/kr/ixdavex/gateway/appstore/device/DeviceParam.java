/*
 * Request body shared by both device endpoints, holding an employee number and a device uuid;
 * which of the two must be non-blank depends on the validation group the controller selects.
 */
package kr.ixdavex.gateway.appstore.device;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import javax.validation.constraints.NotBlank;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
public class DeviceParam {

  public interface DeviceListValidationGroup {
  }

  public interface DeviceDisableValidationGroup {
  }

  /**
   * Required in both groups, so listing and disabling both need an employee number.
   */
  @NotBlank(groups = {DeviceListValidationGroup.class, DeviceDisableValidationGroup.class})
  @JsonProperty(value = "emp_no")
  @SerializedName(value = "emp_no")
  @Setter
  private String empNo;

  /**
   * Required only when disabling, since that action targets one device.
   */
  @NotBlank(groups = {DeviceDisableValidationGroup.class})
  @JsonProperty("device_uuid")
  @SerializedName(value = "device_uuid")
  @Setter
  private String deviceUuid;

  public DeviceParam(final String empNo, final String deviceUuid) {
    this.empNo = empNo;
    this.deviceUuid = deviceUuid;
  }
}
