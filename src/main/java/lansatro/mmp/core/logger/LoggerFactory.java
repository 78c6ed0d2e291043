/*
 * Keeps one process-wide factory that lazily builds and caches four file-backed loggers, each
 * chosen by an integer id passed to create. The first getInstance call fixes the log directory and
 * tries to create it; later calls return that same instance whatever path they pass. Each logger
 * gets a log4j DailyRollingFileAppender writing <dir>/<name>.log with a date,time,message layout.
 * The list loggers roll daily and the CDR logger rolls hourly, and the same date pattern is given
 * to MMPLogger so that its sequence reset follows the file roll.
 */
package lansatro.mmp.core.logger;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.PatternLayout;

public class LoggerFactory {

    private static LoggerFactory instance;
    private ListLogger blackListLogger;
    private ListLogger whiteListLogger;
    private CDRLogger cdrLogger;
    private ListLogger throttlingLogger;
    /**
     * These are the ids that create accepts; any other value makes create return null.
     */
    public static final int BLACKLIST_LOGGER = 1;
    public static final int CDR_LOGGER = 2;
    public static final int WHITELIST_LOGGER = 3;
    public static final int THROTTLING_LOGGER = 4;
    private static final String BLACKLIST_LOGGER_NAME = "blacklistLogger";
    /**
     * Used exactly as written, both as the log4j logger name and in the file name
     * whiltelistlogger.log.
     */
    private static final String WHITELIST_LOGGER_NAME = "whiltelistlogger";
    private final String CDR_LOGGER_NAME = "cdrLogger";
    private final String THROTTLING_LOGGER_NAME = "throttlingLogger";
    private String listLoggerPath;
    private String cdrLoggerPath;
    /**
     * These patterns go to both the appender and MMPLogger. The first ends in dd and so rolls
     * daily; the second ends in HH and so rolls hourly.
     */
    private String dailyRollingDatePattern = "'.'yyyy-MM-dd";
    private String hourRollingDatePattern = "'.'yyyyMMddHH";
    private final Object lock = new Object();

    private LoggerFactory(String logPath) {
        initListLoggers(logPath);
        initCDRLogger(logPath);
    }

    public static synchronized LoggerFactory getInstance(String logPath) {
        if (instance == null) {
            instance = new LoggerFactory(logPath);
        }
        return instance;
    }

    /**
     * Only records the path. The logger fields stay null until create first asks for them, and a
     * directory that cannot be made is ignored here.
     */
    private void initListLoggers(String logPath) {
        listLoggerPath = logPath;
        blackListLogger = null;
        whiteListLogger = null;
        File dir = new File(logPath);
        try {
            if (!dir.exists()) {
                dir.mkdir();
            }
        } catch (Exception e) {
        }
    }

    private void initCDRLogger(String logPath) {
        cdrLoggerPath = logPath;
        cdrLogger = null;
        File dir = new File(logPath);
        try {
            if (!dir.exists()) {
                dir.mkdir();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Synchronized on the singleton, so two threads asking for the same id share one logger.
     * Building a second would attach another appender to the same-named log4j logger.
     */
    public synchronized MMPLogger create(int loggerName) throws IOException {
        switch (loggerName) {
            case BLACKLIST_LOGGER: {
                if (instance.blackListLogger == null) {
                    instance.blackListLogger = instance.createListLogger(BLACKLIST_LOGGER_NAME);
                }
                return instance.blackListLogger;
            }
            case CDR_LOGGER: {
                if (instance.cdrLogger == null) {
                    instance.cdrLogger = instance.createCdrLogger();
                }
                return instance.cdrLogger;
            }
            case WHITELIST_LOGGER: {
                if (instance.whiteListLogger == null) {
                    instance.whiteListLogger = instance.createListLogger(WHITELIST_LOGGER_NAME);
                }
                return instance.whiteListLogger;
            }
            case THROTTLING_LOGGER:{
                if (instance.throttlingLogger == null) {
                    instance.throttlingLogger = instance.createListLogger(THROTTLING_LOGGER_NAME);
                }
                return instance.throttlingLogger;
            }
        }
        return null;
    }

    private ListLogger createListLogger(String loggerName) throws IOException {
        synchronized (lock) {
            String fileName = listLoggerPath + File.separator + loggerName + ".log";
            // The layout puts date and time in two comma-separated fields before the message, so
            // MMPLogger.getLineNumber skips two tokens to reach the sequence number.
            String layout = "%d{ddMMyyyy,HH:mm:ss},%m%n";
            ListLogger logger = new ListLogger(loggerName, dailyRollingDatePattern, fileName);
            logger.getLogger().setLevel(Level.ALL);
            logger.getLogger().addAppender(getDailyRollingFileAppender(dailyRollingDatePattern, fileName, layout));
            return logger;
        }
    }

    private CDRLogger createCdrLogger() throws IOException {
        synchronized (lock) {
            String fileName = cdrLoggerPath + File.separator + CDR_LOGGER_NAME + ".log";
            String layout = "%d{ddMMyyyy,HH:mm:ss},%m%n";
            CDRLogger logger = new CDRLogger(CDR_LOGGER_NAME, hourRollingDatePattern, fileName);
            logger.getLogger().setLevel(Level.ALL);
            logger.getLogger().addAppender(getDailyRollingFileAppender(hourRollingDatePattern, fileName, layout));
            return logger;
        }
    }

    private DailyRollingFileAppender getDailyRollingFileAppender(String datePattern, String fileName, String layout) throws IOException {
        DailyRollingFileAppender appender = new DailyRollingFileAppender(new PatternLayout(layout), fileName, datePattern);
        // Immediate flush puts each line in the file at once, and append keeps existing content,
        // so the last sequence number survives a restart. activateOptions then applies these
        // settings.
        appender.setImmediateFlush(true);
        appender.setAppend(true);
        appender.activateOptions();
        return appender;
    }
}
