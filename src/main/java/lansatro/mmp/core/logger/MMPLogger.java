/*
 * Wraps a named log4j logger and keeps a sequence number that restarts at 0 whenever a period of
 * the configured date pattern ends. The period is chosen from the pattern's last characters, and
 * isRolling tracks the time left until the next boundary. getNextSequnceNumber combines the two
 * and seeds the count from the existing file on first use. The state lives in plain per-instance
 * fields with no locking here, so callers must serialize access, as ListLogger does.
 */
package lansatro.mmp.core.logger;

import lansatro.mmp.core.properties.MMPSystemProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Calendar;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class MMPLogger {

    private Logger logger;
    private String datePattern;
    private String fileName;
    /**
     * Holds the time of the previous isRolling call and the milliseconds then left until the next
     * boundary; -1 in either means the clock has not started.
     */
    private long lastCheck = -1;
    private long remainingMills = -1;
    /**
     * Holds one of the TOP_OF_* or HALF_DAY constants, set once by computeCheckPeriod.
     */
    private int checkPeriod;
    /**
     * Stays at -1 until the first getNextSequnceNumber call seeds it.
     */
    private int nextSeqNo = -1;
    /**
     * The <code>TOP_OF_MINUTE</code> constant corresponds to format
     * <b>'.'yyyy-MM-dd-HH-mm</b> period.
     */
    static final int TOP_OF_MINUTE = 0;
    /**
     * The <code>TOP_OF_HOUR</code> constant corresponds to format
     * <b>'.'yyyy-MM-dd-HH</b> period.
     */
    static final int TOP_OF_HOUR = 1;
    /**
     * The <code>HALF_DAY</code> constant corresponds to format
     * <b>'.'yyyy-MM-dd-a</b> period.
     */
    static final int HALF_DAY = 2;
    /**
     * The <code>TOP_OF_DAY</code> constant corresponds to format
     * <b>'.'yyyy-MM-dd</b> period.
     */
    static final int TOP_OF_DAY = 3;
    /**
     * The <code>TOP_OF_WEEK</code> constant corresponds to format
     * <b>'.'yyyy-ww</b> period.
     */
    static final int TOP_OF_WEEK = 4;
    /**
     * The <code>TOP_OF_MONTH</code> constant corresponds to format
     * <b>'.'yyyy-MM</b> period.
     */
    static final int TOP_OF_MONTH = 5;
    private final String TOP_OF_MINUTE_PATTERN = "mm";
    private final String TOP_OF_HOUR_PATTERN = "HH";
    private final String HALF_DAY_PATTERN = "dd-a";
    private final String TOP_OF_DAY_PATTERN = "dd";
    private final String TOP_OF_WEEK_PATTERN = "ww";
    private final String TOP_OF_MONTH_PATTERN = "MM";
    private final String SEQNO_SEPERATOR = ",";
    /**
     * Separate logger, named by the log.name system property, used only to report a failed read of
     * the last line.
     */
    private Logger log = Logger.getLogger(MMPSystemProperties.getProperty("log.name"));

    protected MMPLogger(String name, String datePattern, String fileName) {
        this.logger = Logger.getLogger(name);
        this.datePattern = datePattern;
        this.fileName = fileName;
        computeCheckPeriod(datePattern);
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * The suffix checks run in this order and are case-sensitive, so mm means minutes and MM means
     * months. For example, "'.'yyyy-MM-dd" ends in dd and gives TOP_OF_DAY, "'.'yyyyMMddHH" gives
     * TOP_OF_HOUR, and a pattern that matches none falls back to TOP_OF_DAY.
     */
    int computeCheckPeriod(String datePattern) {
        if (datePattern.endsWith(TOP_OF_DAY_PATTERN)) {
            checkPeriod = TOP_OF_DAY;
        } else if (datePattern.endsWith(TOP_OF_HOUR_PATTERN)) {
            checkPeriod = TOP_OF_HOUR;
        } else if (datePattern.endsWith(TOP_OF_MINUTE_PATTERN)) {
            checkPeriod = TOP_OF_MINUTE;
        } else if (datePattern.endsWith(TOP_OF_MONTH_PATTERN)) {
            checkPeriod = TOP_OF_MONTH;
        } else if (datePattern.endsWith(TOP_OF_WEEK_PATTERN)) {
            checkPeriod = TOP_OF_WEEK;
        } else if (datePattern.endsWith(HALF_DAY_PATTERN)) {
            checkPeriod = HALF_DAY;
        } else {
            checkPeriod = TOP_OF_DAY;
        }
        return checkPeriod;
    }

    public int getNextSequnceNumber() {
        // A period boundary passed since the previous call resets numbering to 0, in step with the
        // appender rolling on the same pattern; otherwise the number goes up by one.
        if (nextSeqNo > -1) {
            if (isRolling()) {
                nextSeqNo = 0;
            } else {
                nextSeqNo++;
            }
        } else {
            // On first use, the period clock starts and numbering continues after the last number
            // found in the file. A missing file, or one whose last line is blank or unreadable,
            // starts the count at 0.
            isRolling();
            File file = getFile();
            if (file.exists()) {
                try {
                    // For example, a last line whose third field is 41 gives 41 here, and the
                    // increment below makes this call return 42.
                    nextSeqNo = getLastSeqNoInFile(file);
                } catch (Exception e) {
                    nextSeqNo = 0;
                    return nextSeqNo;
                }
                nextSeqNo++;
            } else {
                nextSeqNo = 0;
            }
        }
        return nextSeqNo;
    }

    /**
     * Subtracts the time since the last call from the remaining budget and returns true once that
     * budget reaches zero, then aims at the next boundary. For an hourly period first called at
     * 10:15, 45 minutes are left. A call at 10:50 leaves 10 and returns false; a call at 11:05
     * drops to -5, returns true and resets to 55 minutes until 12:00.
     */
    boolean isRolling() {
        boolean rolling = false;
        long now = System.currentTimeMillis();
        if (lastCheck > -1 && remainingMills > -1) {
            remainingMills -= now - lastCheck;
            lastCheck = now;
            if (remainingMills > 0) {
                rolling = false;
            } else {
                remainingMills = getNextCheckMills(Calendar.getInstance()) - now;
                rolling = true;
            }
        } else {
            lastCheck = now;
            remainingMills = getNextCheckMills(Calendar.getInstance()) - now;
            rolling = false;
        }
        return rolling;
    }

    /**
     * Moves the given calendar to the start of the next period and returns that instant in epoch
     * milliseconds; the caller's calendar is modified. For example, HALF_DAY at 15:20 goes to
     * 00:00 the next day, and at 09:20 it goes to 12:00 the same day.
     */
    long getNextCheckMills(Calendar calendar) {
        int hour;
        switch (checkPeriod) {
            case TOP_OF_MINUTE:
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.add(Calendar.MINUTE, 1);
                break;
            case TOP_OF_HOUR:
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.add(Calendar.HOUR_OF_DAY, 1);
                break;
            case HALF_DAY:
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                if (hour < 12) {
                    calendar.set(Calendar.HOUR_OF_DAY, 12);
                } else {
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                break;
            case TOP_OF_DAY:
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.add(Calendar.DATE, 1);
                break;
            case TOP_OF_WEEK:
                // The week start follows the calendar's locale. Setting it moves back to this
                // week's first day, and adding one week then gives the next week's start.
                calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.add(Calendar.WEEK_OF_YEAR, 1);
                break;
            case TOP_OF_MONTH:
                calendar.set(Calendar.DATE, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.add(Calendar.MONTH, 1);
                break;
            default:
                throw new IllegalStateException("Unknown periodicity type.");
        }
        return calendar.getTime().getTime();
    }

    private File getFile() {
        return new File(fileName);
    }

    int getLastSeqNoInFile(File file) throws Exception {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            String nextLine = null;
            String preLine = null;
            // Only the last line matters, and the loop leaves it in preLine. An empty file or a
            // blank last line throws, which is logged and rethrown so that getNextSequnceNumber
            // starts at 0.
            while ((nextLine = bufferedReader.readLine()) != null) {
                preLine = nextLine;
            }
            if (nextLine != null && !nextLine.trim().equals("")) {
                return getLineNumber(nextLine);
            } else if (preLine != null && !preLine.trim().equals("")) {
                return getLineNumber(preLine);
            } else {
                throw new Exception();
            }
        } catch (FileNotFoundException fe) {
            return -1;
        } catch (Exception e) {
            log.error("Unable to obtain last line number :" + e);
            throw e;
        } finally {
            try {
                bufferedReader.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Parses the field after the layout's date and time as an int. A line with fewer fields or a
     * non-numeric field gives 0. For example, "17122026,17:40:31,12,abc" gives 12.
     */
    int getLineNumber(String line) {
        int lineNo = 0;
        StringTokenizer tokenizer = new StringTokenizer(line, SEQNO_SEPERATOR);
        if (tokenizer.countTokens() > 2) {
            tokenizer.nextToken();
            tokenizer.nextToken();
            String lineNumber = tokenizer.nextToken();
            try {
                lineNo = Integer.parseInt(lineNumber);
            } catch (Exception e) {
                lineNo = 0;
            }
        }
        return lineNo;
    }

    public void log() {
    }
}
