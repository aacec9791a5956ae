package kr.ixdavex.gateway.preventforgery.verify;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VerifyMapper {

//    검증 요청 정보로 해시 값을 조회합니다.
    Prevent getHashKey(Verify verifyToken);

}
