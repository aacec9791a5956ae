/*
 * Response body that wraps the device rows under the key list, starting as an empty list rather
 * than null.
 */
package kr.ixdavex.gateway.appstore.device;

import java.util.ArrayList;
import java.util.List;

public class DeviceListReturn {

  private List<DeviceInfo> list = new ArrayList<>();

  public List<DeviceInfo> getList() {
    return list;
  }

  public void setList(final List<DeviceInfo> list) {
    this.list = list;
  }
}
