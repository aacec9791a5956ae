/*
 * Buffers event logs in memory and writes them from one background thread to a daily
 * stat_<yyyyMMdd>.log file under the configured path. afterPropertiesSet checks the directory and
 * starts the writer only when the feature is enabled. put feeds the bounded queue. stop rejects
 * new events, lets the thread drain, then closes the file. The current date and open writer are
 * touched only by that thread and by stop.
 */
package kr.ixdavex.gateway.statistics;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.PreDestroy;

import kr.ixdavex.gateway.autoconfigure.statistics.GatewayEventLogProperties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;

public class EventLogger implements InitializingBean {

    private static final Logger logger = LoggerFactory.getLogger(EventLogger.class);

    private final GatewayEventLogProperties properties;

    /**
     * A single thread does all file writes, so lines are appended in queue order.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    private final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Bounded at 10000 events; put blocks the caller while it is full.
     */
    private final BlockingQueue<EventLog> queue = new LinkedBlockingQueue<>(10000);

    /**
     * Day of the open writer in yyyyMMdd form; a mismatch with today triggers a new file.
     */
    private String currentDate = null;

    private PrintWriter logWriter = null;

    public EventLogger(GatewayEventLogProperties properties) {
        this.properties = properties;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // When disabled, nothing starts: running stays false, so put returns false for every
        // event.
        if (!this.properties.isEnabled()) {
            return;
        }

        File dir = new File(this.properties.getPath());
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                throw new IOException("Unable to create a event log directory.");
            }
        } else {
            if (!dir.isDirectory()) {
                throw new IllegalStateException("Event log path is not a directory.");
            }
            if (!dir.canWrite()) {
                throw new IOException("Insufficient permissions on the event log path.");
            }
        }

        start();
    }

    // put 하면 LinkedBlockingQueue에 저장되고, start()에서 시작한 별도 스레드가 큐의 이벤트 로그 객체를 꺼내
    // 날짜별 stat_날짜.log 파일에 기록한다. stop 시 큐에 남은 로그를 최대 30초간 기록한 뒤 스레드를 강제 종료한다.

    public boolean put(EventLog eventLog) {
        // Rejects events before start and once stop has begun.
        if (!this.running.get()) {
            return false;
        }

        try {
            this.queue.put(eventLog);
            return true;
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    private PrintWriter getLogWriter() throws IOException {
        // Checked on every write, so the first line after midnight closes the old file and opens
        // the next day's, appending if it already exists.
        String now = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));

        // 새로운 날짜일경우 새로운 로그 파일 생성
        if (this.logWriter == null || !now.equals(this.currentDate)) {
            closeLogWriter();

            this.currentDate = now;
            this.logWriter = new PrintWriter(new BufferedWriter(
                    new FileWriter(new File(this.properties.getPath(), String.format("stat_%s.log", this.currentDate)),
                            true)), true);
        }

        return this.logWriter;
    }

    private void closeLogWriter() {
        if (this.logWriter != null) {
            this.logWriter.flush();
            this.logWriter.close();
            this.logWriter = null;
        }
    }

    void start() {
        if (this.running.get()) {
            logger.warn("Event log writing has already started.");
            return;
        }

        running.set(true);
        this.executorService.submit(() -> {
            logger.debug("Start writing to the event log.");

            // Keeps draining after shutdown until the queue is empty. The one-second poll timeout
            // lets the loop notice shutdown even when no events arrive.
            while (!this.executorService.isShutdown() || !this.queue.isEmpty()) {
                try {
                    EventLog eventLog = this.queue.poll(1, TimeUnit.SECONDS);
                    if (eventLog == null) {
                        continue;
                    }

                    if (logger.isTraceEnabled()) {
                        logger.trace(eventLog.toString());
                        //추적 레벨로 이벤트 로그 객체 기록
                    }

                    // The writer flushes each line, so the scheduler never reads a file whose
                    // lines are still held in the buffer.
                    getLogWriter().println(eventLog); //이벤트 로그를 파일에 작성합니다 
                } catch (InterruptedException e) {
                    logger.warn("Event logging thread was interrupted, failed to complete operation", e);
                    // Reached when shutdownNow interrupts the thread; events still queued are not
                    // written.
                    Thread.currentThread().interrupt();
                    return;
                } catch (IOException e) {
                    // A failed write drops that event, and the loop continues with the next.
                    logger.error("Unable to write event log.", e);
                }
            }

            logger.debug("Event log writing has stopped.");
        });
    }

    @PreDestroy
        // 자원해제
    void stop() throws InterruptedException {
        // Cleared first so put rejects new events while the queue drains.
        this.running.set(false);
        this.executorService.shutdown();

        logger.debug("Stop writing event logs.");
        if (!this.executorService.awaitTermination(30, TimeUnit.SECONDS)) {
            logger.debug("Force stop writing to event log.");
            this.executorService.shutdownNow();
        }

        // Runs after the wait, so the writer is closed even when the thread had to be forced to
        // stop.
        closeLogWriter();
    }
}
