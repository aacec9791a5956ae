/*
 * Tests the event-log statistics path end to end. Requests through MockMvc become lines in a
 * per-day stat_yyyyMMdd.log file under EVENT_LOG_PATH. The scheduler loads the previous day's file
 * into TB_STAT_EVENT_LOG, renames it with a .stored_ suffix and moves unparseable lines to a
 * .failed_ file. A last test checks that the scheduler is registered on EVENT_LOG_CRON.
 */
package kr.ixdavex.gateway.statistics;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kr.ixdavex.gateway.GatewayTestSupport;
import kr.ixdavex.gateway.annotation.Gateway;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;

class EventStatisticsTest extends GatewayTestSupport {

    /**
     * Shared with the running context's event logging, so files written by other tests can be
     * present; each test filters by file name or device id.
     */
    private static final Path DIR = Paths.get(EVENT_LOG_PATH);

    @Autowired
    @Gateway
    EventLogScheduler scheduler;

    @Autowired
    ScheduledTaskHolder scheduledTasks;

    @Test
    void requestsLandAsLinesInTheDaysFile() throws Exception {
        // A unique device id lets this test pick its own lines out of a file that other requests
        // also write to.
        String deviceId = "device-" + System.nanoTime();
        for (int i = 0; i < 2; i++) {
            mockMvc.perform(json("/getPreventToken", "{\"head\":{\"appid\":\"app1\",\"device_id\":\"" + deviceId + "\"},\"body\":{}}")
                    .header("User-Agent", "agent/1.0"));
        }

        // Today's file name uses BASIC_ISO_DATE, that is yyyyMMdd.
        Path today = DIR.resolve("stat_" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + ".log");
        List<String> lines = List.of();
        // The lines are not awaited by the request itself, so the file is re-read every 100 ms for
        // up to 50 tries, about 5 seconds, until both lines are there.
        for (int i = 0; i < 50 && lines.size() < 2; i++) {
            Thread.sleep(100);
            lines = Files.readAllLines(today).stream().filter(line -> line.contains(deviceId)).collect(Collectors.toList());
        }
        assertThat(lines).hasSize(2).allSatisfy(line -> {
            EventLog eventLog = EventLog.fromString(line);
            assertThat(eventLog.getAppId()).isEqualTo("app1");
            assertThat(eventLog.getUserAgent()).isEqualTo("agent/1.0");
            assertThat(eventLog.getRemoteAddr()).isEqualTo("127.0.0.1");
        });
    }

    @Test
    void schedulerLoadsYesterdaysFileWithEachAppsServiceId() throws IOException {
        // Only app1 gets a service id; the other app's row is expected with SVC_ID 0.
        jdbc.update("INSERT INTO TB_MOB_SVC (SVC_ID, APP_ID) VALUES (10, 'app1')");
        String name = "stat_" + LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE) + ".log";
        // Leftovers from earlier runs sharing this name prefix are deleted, so the single .stored_
        // and .failed_ files counted below come from this run.
        for (File old : DIR.toFile().listFiles((dir, file) -> file.startsWith(name))) {
            Files.delete(old.toPath());
        }
        // Sixteen pipe-separated fields, with the phone number empty. The middle line written next
        // has no separators at all and cannot be parsed.
        String known = "1.0|App|14|Android|d1|Galaxy||C1|S1|agent|127.0.0.1|2026-01-02 03:04:05|u1|user|main|app1";
        String unknown = known.replace("app1", "other");
        Files.write(DIR.resolve(name), List.of(known, "not an event", unknown));

        // Called directly instead of waiting for the cron trigger.
        scheduler.scheduledTask();

        // Once loaded, the day's file no longer exists under its own name; it is renamed with
        // .stored_, and the bad line sits alone in a .failed_ file.
        assertThat(DIR.resolve(name)).doesNotExist();
        assertThat(DIR.toFile().list((dir, file) -> file.startsWith(name + ".stored_"))).hasSize(1);
        File[] failed = DIR.toFile().listFiles((dir, file) -> file.startsWith(name + ".failed_"));
        assertThat(failed).hasSize(1);
        assertThat(Files.readAllLines(failed[0].toPath())).containsExactly("not an event");
        // Ordering by SVC_ID descending puts app1 (10) before other (0).
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT APP_ID, SVC_ID, USER_ID FROM TB_STAT_EVENT_LOG ORDER BY SVC_ID DESC");
        assertThat(rows).extracting(row -> row.get("APP_ID") + ":" + row.get("SVC_ID") + ":" + row.get("USER_ID"))
                .containsExactly("app1:10:u1", "other:0:u1");
    }

    @Test
    void schedulerRunsOnTheConfiguredCron() {
        // Any registered cron task with the expected expression satisfies the check.
        assertThat(scheduledTasks.getScheduledTasks())
                .anySatisfy(task -> assertThat(((CronTask) task.getTask()).getExpression()).isEqualTo(EVENT_LOG_CRON));
    }
}
