/*
 * Tests EventLog's pipe-separated text form. A fully built entry must come back equal through
 * fromString(toString()), apart from the date, and a line with too few fields is refused.
 */
package kr.ixdavex.gateway.statistics;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatIllegalArgumentException;

import org.junit.jupiter.api.Test;

class EventLogTest {

    @Test
    void lineRoundTripsThroughToStringAndFromString() {
        // appId contains a pipe, the separator itself, so the round trip shows such a value comes
        // back intact.
        EventLog eventLog = EventLog.builder().appVersion("1.0").appName("App").systemVersion("14").systemName("Android")
                .deviceId("d1").deviceModel("Galaxy").phoneNumber("010").compCd("C1").serviceCode("S1").userAgent("agent")
                .remoteAddr("10.0.0.1").userId("u1").username("user").pageName("main").appId("app|1").build();

        EventLog parsed = EventLog.fromString(eventLog.toString());

        // The date is not given to the builder, so after parsing it is only checked for presence.
        assertThat(parsed).usingRecursiveComparison().ignoringFields("date").isEqualTo(eventLog);
        assertThat(parsed.getDate()).isNotNull();
    }

    @Test
    void lineWithFewerThanSixteenFieldsIsRejected() {
        // Three fields are far fewer than required, so parsing throws IllegalArgumentException.
        assertThatIllegalArgumentException().isThrownBy(() -> EventLog.fromString("a|b|c"));
    }
}
