/*
 * Starts the application with its own beans added: an EndToEndEncryption pair and two MyBatis
 * customizers. Through MockMvc it checks that an E2EE-marked request travels the whole
 * decrypt-handle-encrypt path. It reads the SqlSessionFactory's Configuration to check which
 * customizer settings were applied and that the mapper statements were still loaded. It also
 * exercises the LoginService module's validation and message lookup directly.
 */
package kr.ixdavex.gateway;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.ixdavex.gateway.appstore.login.LoginParam;
import kr.ixdavex.gateway.appstore.login.LoginService;
import kr.ixdavex.gateway.autoconfigure.mybatis.GatewayMyBatisConfigurationCustomizer;
import kr.ixdavex.gateway.autoconfigure.mybatis.GatewaySqlSessionFactoryCustomizer;
import kr.ixdavex.gateway.e2ee.EndToEndEncryption;
import kr.ixdavex.gateway.mybatis.GatewayMyBatisContext;
import kr.ixdavex.gateway.protocol.RequestHeader;

import org.apache.ibatis.session.Configuration;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.MethodArgumentNotValidException;

/**
 * The program with the application's own EndToEndEncryption and MyBatis customizers.
 */
@SpringBootTest
@AutoConfigureMockMvc
class GatewayWiringTest {

    /**
     * These beans are added to the application's own configuration rather than replacing it, so
     * the gateway picks them up alongside its defaults.
     */
    @TestConfiguration
    static class ApplicationBeans {

        /**
         * Base64 stands in for a cipher.
         */
        @Bean
        EndToEndEncryption ownEncryption() {
            // Encrypt and decrypt are exact inverses. A body encoded with Base64 by the test
            // decodes to the original JSON, and the answer can be decoded back the same way.
            return new EndToEndEncryption() {
                @Override
                public byte[] encrypt(HttpServletRequest request, HttpServletResponse response, String plainText) {
                    return Base64.getEncoder().encode(plainText.getBytes(StandardCharsets.UTF_8));
                }

                @Override
                public String decrypt(HttpServletRequest request, byte[] cipherText) {
                    return new String(Base64.getDecoder().decode(cipherText), StandardCharsets.UTF_8);
                }
            };
        }

        /**
         * Sets a fetch size of 7 and turns camel-case mapping off. The test below expects the
         * fetch size to stick but camel-case mapping to still be on.
         */
        @Bean
        GatewayMyBatisConfigurationCustomizer fetchSizeCustomizer() {
            return configuration -> {
                configuration.setDefaultFetchSize(7);
                configuration.setMapUnderscoreToCamelCase(false);
            };
        }

        /**
         * The properties become the Configuration's variables, read back under the key
         * "customized".
         */
        @Bean
        GatewaySqlSessionFactoryCustomizer variablesCustomizer() {
            Properties variables = new Properties();
            variables.setProperty("customized", "yes");
            return factoryBean -> factoryBean.setConfigurationProperties(variables);
        }
    }

    @Autowired
    MockMvc mockMvc;

    @Autowired
    GatewayMyBatisContext myBatisContext;

    @Autowired
    LoginService module;

    /**
     * The body is sent Base64-encoded with the header set to Y. The handler sees plain JSON, and
     * the raw answer must Base64-decode to a head with appid a and result_code OK.
     */
    @Test
    void encryptedRequestReachesTheHandlerDecryptedAndItsAnswerGoesBackEncrypted() throws Exception {
        byte[] cipherText = Base64.getEncoder().encode("{\"head\":{\"appid\":\"a\"},\"body\":{}}".getBytes(StandardCharsets.UTF_8));

        byte[] answer = mockMvc.perform(post("/getPreventToken").header(EndToEndEncryption.E2EE_HEADER_NAME, "Y")
                        .contentType("application/json").content(cipherText))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsByteArray();

        String plainAnswer = new String(Base64.getDecoder().decode(answer), StandardCharsets.UTF_8);
        assertThat((String) JsonPath.read(plainAnswer, "$.head.appid")).isEqualTo("a");
        assertThat((String) JsonPath.read(plainAnswer, "$.head.result_code")).isEqualTo("OK");
    }

    /**
     * Checks both customizers at once. The customized values and variables must be present, and
     * the login mapper statement must still be registered after customization.
     */
    @Test
    void customizersShapeTheSqlSessionFactory() {
        Configuration configuration = myBatisContext.getSqlSessionFactory().getConfiguration();

        assertThat(configuration.getDefaultFetchSize()).isEqualTo(7);
        assertThat(configuration.isMapUnderscoreToCamelCase()).isTrue();
        assertThat(configuration.getVariables().getProperty("customized")).isEqualTo("yes");
        assertThat(configuration.hasStatement("kr.ixdavex.gateway.appstore.login.LoginMapper.selectLoginInfo")).isTrue();
    }

    /**
     * Validation with the LoginValidator group passes for a non-blank password. For a password of
     * a single space it throws MethodArgumentNotValidException, whose first field error is userPw.
     */
    @Test
    void moduleValidateThrowsTheViolation() throws Exception {
        LoginParam valid = LoginParam.builder().empNo("e1").userPw("pw").build();
        module.validate(valid, RequestHeader.LoginValidator.class);

        LoginParam blank = LoginParam.builder().empNo("e1").userPw(" ").build();
        assertThatThrownBy(() -> module.validate(blank, RequestHeader.LoginValidator.class))
                .isInstanceOfSatisfying(MethodArgumentNotValidException.class,
                        e -> assertThat(e.getBindingResult().getFieldError().getField()).isEqualTo("userPw"));
    }

    /**
     * A known code such as "401" resolves to text, while an unknown key returns the caller's
     * fallback instead of throwing.
     */
    @Test
    void moduleLooksUpLocalizedStrings() {
        assertThat(module.getLocalizedString("401")).isNotBlank();
        assertThat(module.getLocalizedString("no.such.key", "fallback")).isEqualTo("fallback");
    }
}
