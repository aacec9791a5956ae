/*
 * MyBatis mapper whose three queries all take the same AppInfoParam; AppInfoService fetches it
 * from its SqlSessionTemplate on each call instead of injecting it.
 */
package kr.ixdavex.gateway.appstore.appinfo;

import java.util.List;

import kr.ixdavex.gateway.appstore.appinfo.dto.AppInfoList;
import kr.ixdavex.gateway.appstore.appinfo.dto.AppInfoParam;
import kr.ixdavex.gateway.appstore.appinfo.dto.AppInfoResponse;
import kr.ixdavex.gateway.appstore.appinfo.dto.ImageInfo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AppInfoMapper {
    public AppInfoResponse getAppInfo(final AppInfoParam dto);

    public List<ImageInfo> getImageList(final AppInfoParam dto);

    public List<AppInfoList> getAppInfoList(final AppInfoParam dto);
}
