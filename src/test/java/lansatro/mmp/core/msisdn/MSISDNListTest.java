/*
 * Checks MSISDNList: exact entries and trailing-star prefixes in lookup, add replacing the whole
 * list, delete and clearAll, and the inclusive numeric range with its handling of input that is
 * not a number.
 */
package lansatro.mmp.core.msisdn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class MSISDNListTest {

    @Test
    public void lookupMatchesExactEntriesThenWildcardPrefixes() {
        MSISDNList list = new MSISDNList();
        list.add("94719999999");
        // One comma-separated string, with the space after each comma ignored; a leading star, as
        // in "*123", makes an exact entry, not a wildcard.
        list.add("9477*, 94711234567, *123");
        assertTrue(list.lookup("94771234567"));
        assertTrue(list.lookup("94711234567"));
        assertTrue(list.lookup("*123"));
        assertFalse(list.lookup("0123"));
        // "947" is shorter than the prefix "9477", so it does not match.
        assertFalse(list.lookup("947"));
        assertFalse("add replaces earlier entries", list.lookup("94719999999"));
    }

    @Test
    public void deleteRemovesOnlyWildcardEntriesAndClearAllEmpties() {
        MSISDNList list = new MSISDNList();
        list.add("9477*, 94711234567");
        list.delete("9477*");
        list.delete("94711234567");
        assertFalse(list.lookup("94771234567"));
        // delete removed the wildcard but not the exact entry, which still matches.
        assertTrue(list.lookup("94711234567"));
        list.clearAll();
        assertFalse(list.lookup("94711234567"));
    }

    @Test
    public void rangeIsInclusiveAndNonNumericIsLoggedAsOutOfRange() {
        MSISDNList list = new MSISDNList();
        // Whitespace around the bounds is ignored.
        list.setRange(" 100", "200 ");
        assertTrue(list.containsInRange("100"));
        assertTrue(list.containsInRange("200"));
        assertFalse(list.containsInRange("99"));
        assertFalse(list.containsInRange("201"));

        StringWriter logged = new StringWriter();
        // Captures the "mmp" log so the parse failure can be seen; containsInRange returns false
        // there instead of throwing.
        Logger.getLogger("mmp").addAppender(new WriterAppender(new SimpleLayout(), logged));
        assertFalse(list.containsInRange("94x"));
        assertTrue(logged.toString().contains("Unable to parse the string"));

        try {
            // An unparsable bound in setRange throws instead of being logged.
            list.setRange("1", "two");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Invalid input...", e.getMessage());
        }
    }
}
