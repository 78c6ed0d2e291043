/*
 * Checks how MMPLogger numbers its lines and when it rolls over. Numbering continues after the
 * number on the last line of an existing file, restarts at zero when that line is blank, and
 * resets once the check time for its date pattern has passed. computeCheckPeriod and
 * getNextCheckMills give the start of the next period for each pattern. Each test gets its own
 * folder from the per-test rule.
 */
package lansatro.mmp.core.logger;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MMPLoggerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void numberingContinuesAfterTheLastLineOfAnEarlierRun() throws Exception {
        File file = folder.newFile("restart.log");
        // The third column holds the sequence numbers 0 and 1, so the next number handed out is 2.
        Files.write(file.toPath(), "17122026,17:40:30,0,9478,,blocked\n17122026,17:40:31,1,9478,,blocked\n".getBytes());
        ListLogger logger = new ListLogger("restart", "'.'yyyy-MM-dd", file.getPath());
        // Each call uses up a number, so the second call gives 3.
        assertEquals(2, logger.getNextSequnceNumber());
        assertEquals(3, logger.getNextSequnceNumber());
    }

    @Test
    public void aBlankLastLineStartsNumberingAtZero() throws Exception {
        File file = folder.newFile("blank.log");
        // The last line is empty, so the 5 on the line before it is ignored.
        Files.write(file.toPath(), "17122026,17:40:31,5,9478,,blocked\n\n".getBytes());
        assertEquals(0, new ListLogger("blank", "'.'yyyy-MM-dd", file.getPath()).getNextSequnceNumber());
    }

    @Test
    public void numberingRestartsAtEveryBoundary() throws Exception {
        // A per-minute pattern, so moving the last check back one minute is enough to cross a
        // boundary.
        ListLogger logger = new ListLogger("roll", "'.'yyyy-MM-dd-HH-mm", new File(folder.getRoot(), "roll.log").getPath());
        assertEquals(0, logger.getNextSequnceNumber());
        passMinute(logger);
        // After the boundary numbering starts again at 0 and then counts on from there.
        assertEquals(0, logger.getNextSequnceNumber());
        assertEquals(1, logger.getNextSequnceNumber());
        passMinute(logger);
        assertEquals(0, logger.getNextSequnceNumber());
    }

    /** Moves the logger's last check a minute back, as if a minute had passed since it. */
    private static void passMinute(MMPLogger logger) throws Exception {
        // Reaches the private field by name, so renaming lastCheck breaks this helper with
        // NoSuchFieldException.
        Field lastCheck = MMPLogger.class.getDeclaredField("lastCheck");
        lastCheck.setAccessible(true);
        // 61000 ms is 61 seconds, just over a minute, so the next number is requested past the
        // minute boundary.
        lastCheck.setLong(logger, lastCheck.getLong(logger) - 61000);
    }

    @Test
    public void eachPeriodEndsAtTheStartOfTheNext() {
        // computeCheckPeriod is called again for each pattern below, replacing the daily pattern
        // given here.
        MMPLogger logger = new MMPLogger("periods", "'.'yyyy-MM-dd", "unused.log");
        // From Wednesday 16 Dec 2026 10:30:15.5: the next minute is 10:31, the next hour 11:00,
        // the next half-day ("a") 12:00, the next day midnight on the 17th, the next week Sunday
        // the 20th, and the next month 1 Jan 2027.
        assertBoundary(logger, "'.'yyyy-MM-dd-HH-mm", new GregorianCalendar(2026, Calendar.DECEMBER, 16, 10, 31));
        assertBoundary(logger, "'.'yyyyMMddHH", new GregorianCalendar(2026, Calendar.DECEMBER, 16, 11, 0));
        assertBoundary(logger, "'.'yyyy-MM-dd-a", new GregorianCalendar(2026, Calendar.DECEMBER, 16, 12, 0));
        assertBoundary(logger, "'.'yyyy-MM-dd", new GregorianCalendar(2026, Calendar.DECEMBER, 17));
        assertBoundary(logger, "'.'yyyy-ww", new GregorianCalendar(2026, Calendar.DECEMBER, 20));
        assertBoundary(logger, "'.'yyyy-MM", new GregorianCalendar(2027, Calendar.JANUARY, 1));
    }

    private static void assertBoundary(MMPLogger logger, String datePattern, Calendar expected) {
        Calendar from = new GregorianCalendar();
        // With Sunday as the first day of the week, the weekly boundary after Wednesday the 16th
        // is Sunday the 20th.
        from.setFirstDayOfWeek(Calendar.SUNDAY);
        // The extra 500 ms checks that boundaries drop milliseconds as well as seconds.
        from.setTimeInMillis(new GregorianCalendar(2026, Calendar.DECEMBER, 16, 10, 30, 15).getTimeInMillis() + 500);
        logger.computeCheckPeriod(datePattern);
        // The pattern is the assertion message, so a failure names the period that was wrong.
        assertEquals(datePattern, expected.getTime(), new java.util.Date(logger.getNextCheckMills(from)));
    }
}
