/*
 * Holds one statistics event as a flat record: the RequestHeader fields plus company code, client
 * address, user agent and timestamp. fromString parses a 16-field pipe-separated line, and
 * toString writes 16 fields in the same order. That is the line format EventLogger appends to
 * daily files and EventLogScheduler reads back for database insertion.
 */
package kr.ixdavex.gateway.statistics;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Optional;

import kr.ixdavex.gateway.protocol.RequestHeader;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

@Getter @Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EventLog extends RequestHeader {

    private String compCd;

    private String remoteAddr;

    private String userAgent;

    /**
     * Not part of the text line, so it stays 0 after parsing until the scheduler fills it in from
     * the app id.
     */
    private int serviceId;

    private String suffix;

    private String index;

    private LocalDateTime date;

  /* 
  EventLog : 로그 한 줄('|' 구분 16개 필드)의 값을 담은 객체
  특정 경로의 파일에 저장되고 EventLogScheduler가 주기적으로 파일을 읽어와서 db입력 */
    public static EventLog fromString(String log) {
        // A limit of 16 keeps any further '|' inside the last field and keeps trailing empty
        // fields. A line with fewer than 15 separators is rejected.
        String[] data = log.trim().split("\\|", 16);
        if (data.length != 16) {
            throw new IllegalArgumentException("Invalid log data.");
        }

        // Fields map by position. The user agent is cut to 100 characters and the page name to 50,
        // and a timestamp not in yyyy-MM-dd HH:mm:ss form makes parse throw.
        return EventLog.builder()
                .appVersion(data[0])
                .appName(data[1])
                .systemVersion(data[2])
                .systemName(data[3])
                .deviceId(data[4])
                .deviceModel(data[5])
                .phoneNumber(data[6])
                .compCd(data[7])
                .serviceCode(data[8])
                .userAgent(Optional.ofNullable(data[9])
                        .map(agent -> agent.substring(0, Math.min(agent.length(), 100)))
                        .orElse(""))
                .remoteAddr(data[10])
                .date(LocalDateTime.parse(data[11], DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
                .userId(data[12])
                .username(data[13])
                .pageName(Optional.ofNullable(data[14])
                        .map(pageName -> pageName.substring(0, Math.min(pageName.length(), 50)))
                        .orElse(""))
                .appId(data[15])
                .build();
    }

    @Override
    public String toString() {
        // Nulls become empty strings, so the line always has 16 fields. The timestamp written is
        // the time this method runs, not the date field, and serviceId, suffix and index are left
        // out.
        return Optional.ofNullable(this.getAppVersion()).orElse("") + "|" +
                Optional.ofNullable(this.getAppName()).orElse("") + "|" +
                Optional.ofNullable(this.getSystemVersion()).orElse("") + "|" +
                Optional.ofNullable(this.getSystemName()).orElse("") + "|" +
                Optional.ofNullable(this.getDeviceId()).orElse("") + "|" +
                Optional.ofNullable(this.getDeviceModel()).orElse("") + "|" +
                Optional.ofNullable(this.getPhoneNumber()).orElse("") + "|" +
                Optional.ofNullable(this.getCompCd()).orElse("") + "|" +
                Optional.ofNullable(this.getServiceCode()).orElse("") + "|" +
                Optional.ofNullable(this.getUserAgent()).orElse("") + "|" +
                Optional.ofNullable(this.getRemoteAddr()).orElse("") + "|" +
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) + "|" +
                Optional.ofNullable(this.getUserId()).orElse("") + "|" +
                Optional.ofNullable(this.getUsername()).orElse("") + "|" +
                Optional.ofNullable(this.getPageName()).orElse("") + "|" +
                Optional.ofNullable(this.getAppId()).orElse("");
    }
}
