package kr.ixdavex.gateway;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;

/**
 * 게이트웨이 실행 클래스. 컴포넌트 스캔은 게이트웨이 데이터소스가 있을 때 게이트웨이가 직접 한다.
 */
@SpringBootConfiguration
@EnableAutoConfiguration
public class GatewayApplication {

    public static void main(String[] args) {
        SpringApplication.run(GatewayApplication.class, args);
    }
}
