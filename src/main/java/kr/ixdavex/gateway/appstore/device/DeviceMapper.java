/*
 * MyBatis mapper with a device list query and a status update that returns the affected-row count.
 */
package kr.ixdavex.gateway.appstore.device;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DeviceMapper {

  List<DeviceInfo> getDeviceList(DeviceParam param);

  int updateDeviceStatus(DeviceParam param);

}
