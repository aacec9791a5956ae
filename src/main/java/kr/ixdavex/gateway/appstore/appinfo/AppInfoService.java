/*
 * Runs the app info queries by getting AppInfoMapper from the gateway SqlSessionTemplate on each
 * call. It also prepares an AppInfoParam with URL settings from AppStoreProperties. Callers run
 * setSearchParameter on a param before handing it to the query methods, so the mapper sees both
 * stamped values.
 */
package kr.ixdavex.gateway.appstore.appinfo;

import java.util.List;

import kr.ixdavex.gateway.annotation.Gateway;
import kr.ixdavex.gateway.appstore.appinfo.dto.AppInfoList;
import kr.ixdavex.gateway.appstore.appinfo.dto.AppInfoParam;
import kr.ixdavex.gateway.appstore.appinfo.dto.AppInfoResponse;
import kr.ixdavex.gateway.appstore.appinfo.dto.ImageInfo;
import kr.ixdavex.gateway.autoconfigure.appstore.AppStoreProperties;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.stereotype.Service;

@Service
public class AppInfoService {
    
    private final SqlSessionTemplate sqlSessionTemplate;
    private final AppStoreProperties appStoreProperties;
    
    public AppInfoService(@Gateway final SqlSessionTemplate sqlSessionTemplate, final AppStoreProperties appStoreProperties) {
        this.sqlSessionTemplate = sqlSessionTemplate;
        this.appStoreProperties = appStoreProperties;
    }

	public AppInfoResponse getAppInfo(final AppInfoParam dto) {
		AppInfoMapper appInfoMapper = this.sqlSessionTemplate.getMapper(AppInfoMapper.class);
		
		AppInfoResponse appInfoDto = appInfoMapper.getAppInfo(dto);
		
		// A missing row becomes an empty response with null strings and zero counts, so callers
		// can set fields on it without a null check.
		return appInfoDto != null ? appInfoDto : new AppInfoResponse();
	}

    public List<ImageInfo> getImageList(final AppInfoParam dto) {
        AppInfoMapper appInfoMapper = this.sqlSessionTemplate.getMapper(AppInfoMapper.class);
        
        // The mapper's list is returned as is, with no copy or null substitution.
        return appInfoMapper.getImageList(dto);
    } 

    public List<AppInfoList> getAppInfoList(final AppInfoParam dto) {
        AppInfoMapper appInfoMapper = this.sqlSessionTemplate.getMapper(AppInfoMapper.class);
        
        return appInfoMapper.getAppInfoList(dto);
    }

    /**
     * Fills in the service URL (without trailing slash) and binary path from the app store settings.
     */
    public void setSearchParameter(final AppInfoParam dto) {
        String urlStr = appStoreProperties.getServicePath();
        String binPath = appStoreProperties.getBinPath();
        // Only one trailing slash is removed: "/store/" becomes "/store", while "/store//" becomes
        // "/store/". The service path must be non-null, or endsWith throws.
        if(urlStr.endsWith("/")){
            urlStr = urlStr.substring(0, urlStr.length() - 1);
        }
        dto.setServiceUrl(urlStr);
        dto.setBinaryPath(binPath);
    } 

}
