/*
 * Holder pairing a MyBatis SqlSessionFactory with a SqlSessionTemplate, built through Lombok's
 * builder, where either field may be left null.
 */
package kr.ixdavex.gateway.mybatis;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionTemplate;

/**
 * Gateway MyBatis SqlSessionTemplate
 */
@Getter
@ToString
@Builder
public class GatewayMyBatisContext {

    private SqlSessionFactory sqlSessionFactory;
    private SqlSessionTemplate sqlSessionTemplate;
}
