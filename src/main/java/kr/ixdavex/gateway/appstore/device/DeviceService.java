/*
 * Forwards device list and status update calls to a MyBatis mapper obtained from the @Gateway
 * SqlSessionTemplate and returns the results unchanged.
 */
package kr.ixdavex.gateway.appstore.device;

import java.util.List;

import kr.ixdavex.gateway.annotation.Gateway;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.stereotype.Service;

@Service
public class DeviceService {

  private final SqlSessionTemplate sqlSessionTemplate;

  public DeviceService(@Gateway final SqlSessionTemplate sqlSessionTemplate) {
    this.sqlSessionTemplate = sqlSessionTemplate;
  }

  public List<DeviceInfo> getDeviceList(final DeviceParam deviceParam){
    // The mapper is fetched on each call, because the template manages the sessions and this class
    // keeps no mapper.
    DeviceMapper deviceMapper = sqlSessionTemplate.getMapper(DeviceMapper.class);
    return deviceMapper.getDeviceList(deviceParam);
  }

  /**
   * Returns the mapper's affected-row count, which the controller treats as failure when it is
   * zero.
   */
  public int updateDeviceStatus(final DeviceParam deviceParam){
    DeviceMapper deviceMapper = sqlSessionTemplate.getMapper(DeviceMapper.class);
    return deviceMapper.updateDeviceStatus(deviceParam);
  }

}
