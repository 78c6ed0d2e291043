/*
 * Checks MMPSystemProperties: values come from the shipped conf file, and an unknown key gives
 * null. init reloads from whatever path is set, and a missing file prints an error and leaves no
 * values. The properties are a shared singleton, so the finally block restores the shipped path
 * and reloads it for the tests that follow.
 */
package lansatro.mmp.core.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MMPSystemPropertiesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void shippedFileGivesValuesAndNullForMissingKey() {
        assertEquals("mmp", MMPSystemProperties.getProperty(MMPSystemProperties.LOGGER));
        assertNull(MMPSystemProperties.getProperty("no.such.key"));
    }

    @Test
    public void initReloadsFromAnotherFileAndAnUnreadableOneLeavesNoValues() throws Exception {
        MMPSystemProperties properties = MMPSystemProperties.getInstance();
        String shipped = properties.getConfFilePath();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            File conf = folder.newFile("other.conf");
            // The value has trailing spaces, and the assertion below expects them trimmed.
            Files.write(conf.toPath(), "log.name = other  \n".getBytes());
            properties.setConfFilePath(conf.getPath());
            properties.init();
            assertEquals("other", MMPSystemProperties.getProperty("log.name"));

            // init reports the unreadable file on System.out, so output is captured here and put
            // back in finally.
            System.setOut(new PrintStream(printed));
            properties.setConfFilePath(new File(folder.getRoot(), "missing.conf").getPath());
            properties.init();
            assertTrue(printed.toString().startsWith("MMPSystemProperties Error :"));
            // The value loaded from the earlier file is gone too, so a failed init does not keep
            // old values.
            assertNull(MMPSystemProperties.getProperty("log.name"));
        } finally {
            System.setOut(out);
            properties.setConfFilePath(shipped);
            properties.init();
        }
    }
}
