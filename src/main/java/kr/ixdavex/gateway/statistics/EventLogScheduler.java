/*
 * Loads the previous day's event log file into the database on a schedule. A run renames
 * yesterday's stat file with a .stored_ timestamp suffix and fetches the app-to-service map once.
 * It then parses and inserts the file line by line. A line that fails any step is appended to a
 * matching .failed_ file, and processing continues.
 */
package kr.ixdavex.gateway.statistics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.Optional;

import kr.ixdavex.gateway.annotation.Gateway;
import kr.ixdavex.gateway.autoconfigure.statistics.GatewayEventLogProperties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.util.StringUtils;
import org.springframework.validation.annotation.Validated;

@Validated
public class EventLogScheduler {

    private static final Logger logger = LoggerFactory.getLogger(EventLogScheduler.class);

    private final GatewayEventLogProperties properties;

    private final EventLogService eventLogService;

    public EventLogScheduler(GatewayEventLogProperties properties, @Gateway EventLogService eventLogService) {
        this.properties = properties;
        this.eventLogService = eventLogService;
    }

    /**
     * The cron expression comes from msp.gateway.event-log.cron and defaults to second 0 of
     * minutes 0 and 30 of every hour.
     */
    @ConditionalOnProperty(prefix = "msp.gateway.event-log", name = "enabled", havingValue = "true")
    @Scheduled(cron = "#{'${msp.gateway.event-log.cron:0 0/30 * * * ?}'}")
    public void scheduledTask() {
        // Only yesterday's file is read; today's is the one EventLogger is still appending to.
        String date = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        String filename = String.format("stat_%s.log", date);
        File file = new File(this.properties.getPath(), filename);
        if (!file.exists() || !file.isFile()) {
            logger.info("Event log file does not exist.");
            return;
        }

        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            // 기록중인 파일명 변경
            File storedFile = new File(String.format("%s.stored_%s", file.getAbsolutePath(),
                    LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))));
            // If the rename fails, the run ends without inserting anything, and the same file is
            // tried again on the next run.
            if (!file.renameTo(storedFile)) {
                return;
            }

            Map<String, String> services = this.eventLogService.getServiceAppList();

            String line;
            while ((line = br.readLine()) != null) {
                if (!StringUtils.hasText(line)) {
                    continue;
                }

                try {
                    EventLog eventLog = EventLog.fromString(line);
                    // An app id with no entry gives service id 0. An entry that is not a number
                    // throws, and the line goes to the failed file like a parse or insert error.
                    eventLog.setServiceId(Optional.ofNullable(services.get(eventLog.getAppId()))
                            .map(Integer::parseInt)
                            .orElse(0));
                    this.eventLogService.insertEventLog(eventLog);

                } catch (Exception e) {
                    writeFailEventLog(storedFile, line);
                }
            }
        } catch (Exception e) {
            logger.error("Error reading event log file.", e);
        }
    }

    private void writeFailEventLog(File storeFile, String eventLogLine) {
        // A stored file ending in .stored_<timestamp> maps to one ending in .failed_<timestamp>,
        // and failed lines are appended to it across calls.
        String failFilePath = storeFile.getAbsolutePath().replace("stored", "failed");
        try (PrintWriter out = new PrintWriter(new FileWriter(failFilePath, true))) {
            out.println(eventLogLine);
        } catch (IOException e) {
            logger.error("Failed to write failed event log: " + failFilePath, e);
        }
    }
}
