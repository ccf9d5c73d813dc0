/*
 * Tests GlobalSettings' number parsing with a default, its decimal-separator rewriting for display
 * and for scripts, and its string lookup. The static locale is set to German inside the test and
 * reset to English after each test.
 */
package MH.JavaFoil;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.NumberFormat;
import java.util.Locale;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GlobalSettingsTest
{
	@AfterEach
	void restoreLocale()
	{
		GlobalSettings.theLocale = Locale.ENGLISH;
	}

	@Test
	void numbersAreParsedAndWrittenInTheLocalesFormat()
	{
		NumberFormat theGerman = NumberFormat.getInstance(Locale.GERMAN);
		theGerman.setGroupingUsed(false);
		// A leading space is accepted, and the German comma reads as a decimal point.
		assertEquals(12.5, GlobalSettings.parseWithDefault(" 12,5", theGerman, 1.0));
		// Text that does not parse gives the default.
		assertEquals(1.0, GlobalSettings.parseWithDefault("x12", theGerman, 1.0));
		// An int default makes the result an int, so 12.9 becomes 12.
		assertEquals(12, GlobalSettings.parseWithDefault("12.9", NumberFormat.getInstance(Locale.ENGLISH), 5));
		assertEquals(5, GlobalSettings.parseWithDefault("", theGerman, 5));

		// true writes the locale's separator; false always writes '.'.
		assertEquals("0.5 1.5", GlobalSettings.CheckDecimalCharacter("0,5 1.5", true));
		assertEquals("0.5 1.5", GlobalSettings.CheckDecimalCharacter("0,5 1,5", false));
		assertEquals("12.5", GlobalSettings.doubleStringToScript("12.5"));
		GlobalSettings.theLocale = Locale.GERMAN;
		assertEquals("0,5 1,5", GlobalSettings.CheckDecimalCharacter("0.5 1,5", true));
		assertEquals("0.5 1.5", GlobalSettings.CheckDecimalCharacter("0,5 1.5", false));
		// Script text always uses '.', and non-numbers pass through unchanged.
		assertEquals("12.5", GlobalSettings.doubleStringToScript("12,5"));
		assertEquals("abc", GlobalSettings.doubleStringToScript("abc"));
		assertEquals("Dicke", GlobalSettings.getLocalString("THK"));
		// An unknown key comes back as itself.
		assertEquals("NO_SUCH_KEY", GlobalSettings.getLocalString("NO_SUCH_KEY"));
	}
}
