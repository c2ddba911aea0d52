/*
 * Covers Converter's date and number parsing and FileHelper's file writing under Robolectric.
 * Dates are written in the default locale's short form and read back, and the number parsers
 * return 0 instead of throwing. The file test appends to a log under external storage, then copies
 * the log.
 */
package common.business.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void datesGoOutAndBackIn() throws Exception {
        // The short date form depends on the default locale. US gives month/day/year without
        // leading zeros.
        Locale.setDefault(Locale.US);
        Date day = new GregorianCalendar(2024, Calendar.MARCH, 5).getTime();
        assertEquals("3/5/2024", Converter.GetShortY2KDateString(day));
        assertEquals(day, Converter.GetDate(Converter.GetShortY2KDateString(day)));
        assertEquals("", Converter.GetShortY2KDateString(null));

        Date stored = new GregorianCalendar(2024, Calendar.DECEMBER, 17, 16, 30, 45).getTime();
        // SqliteDateToDate reads the text that Date.toString produces. A day-first string is not
        // in that form and yields null.
        assertEquals(stored, Converter.SqliteDateToDate(String.valueOf(stored)));
        assertNull(Converter.SqliteDateToDate("17/12/2024"));
        // Parsing still succeeds under a different default locale, so the parse does not follow
        // the default locale for month and day names.
        Locale.setDefault(Locale.GERMANY);
        assertEquals(stored, Converter.SqliteDateToDate(String.valueOf(stored)));
    }

    @Test
    public void tryParseGivesZeroForBadText() {
        assertEquals(42, Converter.TryParseInt("42"));
        assertEquals(0, Converter.TryParseInt("4x"));
        assertEquals(0, Converter.TryParseInt(null));
        assertEquals(2.5, Converter.TryParseDouble("2.5"), 0);
        assertEquals(0, Converter.TryParseDouble("."), 0);
        assertEquals(-1.25f, Converter.TryParseFloat("-1.25"), 0);
        assertEquals(0, Converter.TryParseFloat("-"), 0);
        assertEquals(9000000000L, Converter.TryParseLong("9000000000"));
        // 9000000000 is beyond the int range but fits in a long. Exponent notation is not accepted
        // and gives 0.
        assertEquals(0, Converter.TryParseLong("9e9"));
    }

    @Test
    public void appendedFileIsCopied() throws Exception {
        FileHelper.AppendToFile("log.txt", "first");
        FileHelper.AppendToFile("log.txt", "second");
        File log = new File(new File(Environment.getExternalStorageDirectory(), "Debug"), "log.txt");
        String text = new String(Files.readAllBytes(log.toPath()));
        // Each append writes the text, then \r\n, then the platform line separator, into a Debug
        // folder on external storage.
        assertEquals("first\r\n" + System.lineSeparator() + "second\r\n" + System.lineSeparator(), text);

        File copy = new File(Environment.getExternalStorageDirectory(), "copy.txt");
        // An empty string means the copy succeeded. A missing source returns a non-empty message
        // instead of throwing.
        assertEquals("", FileHelper.CopyFileToSdCard(log.getPath(), copy.getPath()));
        assertEquals(text, new String(Files.readAllBytes(copy.toPath())));

        String missing = new File(Environment.getExternalStorageDirectory(), "none.txt").getPath();
        assertNotEquals("", FileHelper.CopyFileToSdCard(missing, copy.getPath()));
    }
}
