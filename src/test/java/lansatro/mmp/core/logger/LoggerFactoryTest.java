/*
 * Checks LoggerFactory: building it over a new folder creates that folder, each logger code yields
 * one shared logger (an unknown code yields null), and list and CDR loggers write dated lines.
 * Both tests share the static factory and its log files. assertLines expects an exact line count,
 * so the second test holds only while no other test writes to blacklistLogger.log or
 * cdrLogger.log.
 */
package lansatro.mmp.core.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import lansatro.mmp.core.message.ussd.USSDAddress;
import network365.agora.api.Address;
import network365.agora.api.Message;
import network365.agora.api.MessageFactory;
import network365.agora.api.Prop;
import network365.agora.api.extensions.sms.SMSAddress;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoggerFactoryTest {

    /**
     * A class rule, not a per-test rule, so the folder lasts as long as the static factory built
     * over it.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    private static File logDir;
    private static LoggerFactory factory;

    @BeforeClass
    public static void makeFactory() {
        logDir = new File(folder.getRoot(), "logs");
        // The folder does not exist before this call, and the first test expects it to exist
        // afterwards.
        factory = LoggerFactory.getInstance(logDir.getPath());
    }

    @Test
    public void factoryMakesTheFolderAndHandsBackOneLoggerPerCode() throws Exception {
        assertTrue(logDir.isDirectory());
        assertTrue(factory.create(LoggerFactory.WHITELIST_LOGGER) instanceof ListLogger);
        // A repeated code must return the very same instance, not an equal copy.
        assertSame(factory.create(LoggerFactory.THROTTLING_LOGGER), factory.create(LoggerFactory.THROTTLING_LOGGER));
        assertTrue(factory.create(LoggerFactory.CDR_LOGGER) instanceof CDRLogger);
        assertNull(factory.create(99));
        // The file is expected right after create, before anything is logged, and under this exact
        // spelling.
        assertTrue(new File(logDir, "whiltelistlogger.log").exists());
        assertTrue(new File(logDir, "throttlingLogger.log").exists());
    }

    @Test
    public void listAndCdrLinesCarryDateTimeAndSequenceNumbers() throws Exception {
        ListLogger blacklist = (ListLogger) factory.create(LoggerFactory.BLACKLIST_LOGGER);
        ArrayList fromList = new ArrayList();
        fromList.add(smsAddress("94711"));
        // The four-argument form writes to, from, reason, then detail; the three-argument form
        // drops the detail column.
        blacklist.log("9477", fromList, "blocked", "wildcard");
        blacklist.log("9477", fromList, "blocked");
        Message message = new Message(smsAddress("94711"), smsAddress("9477"));
        message.setString(Prop.TEXT_CONTENT, "hi");
        // The Message form puts the text content between from and reason.
        blacklist.log(message, "blocked");
        // The second recipient is not of SMS type, so the expected line shows it as "-" joined to
        // the first with ':'; with no text set, the text column is "-".
        blacklist.log(new Message(smsAddress("94711"), smsAddress("9477"), USSDAddress.fromString("*1#", "USSDSUBMIT").toAddress()), "spam");
        ((CDRLogger) factory.create(LoggerFactory.CDR_LOGGER)).log("9477,charged");

        // Eight digits of date, then hh:mm:ss, then the comma before the next column.
        String stamp = "\\d{8},\\d\\d:\\d\\d:\\d\\d,";
        // The four list lines are numbered 0 to 3 whichever log form wrote them; the CDR line
        // carries no number.
        assertLines("blacklistLogger.log", stamp + "0,9477,94711,blocked,wildcard", stamp + "1,9477,94711,blocked",
                stamp + "2,9477,94711,hi,blocked", stamp + "3,9477:-,94711,-,spam");
        assertLines("cdrLogger.log", stamp + "9477,charged");
    }

    private static Address smsAddress(String number) {
        Address address = MessageFactory.createAddress();
        address.setString(Prop.ADDRESS, number);
        address.setString(Prop.ADDRESS_TYPE, SMSAddress.ADDRESS_TYPE);
        return address;
    }

    /**
     * String.matches must match the whole line, and the failing line is used as the assertion
     * message.
     */
    private static void assertLines(String fileName, String... patterns) throws Exception {
        List<String> lines = Files.readAllLines(new File(logDir, fileName).toPath());
        assertEquals(patterns.length, lines.size());
        for (int i = 0; i < patterns.length; i++) {
            assertTrue(lines.get(i), lines.get(i).matches(patterns[i]));
        }
    }
}
