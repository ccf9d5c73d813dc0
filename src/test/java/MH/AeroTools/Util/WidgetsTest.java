/*
 * Tests the package's AWT widgets. It checks that MHButton fires its action on a synthetic release
 * and on a real click, and that MHTextField clamps to its bounds and writes the decimal separator
 * of GlobalSettings.theLocale. It also covers MyFilter's case-blind extension matching,
 * LayoutPanel's tagged write-and-read round trip, and MessageBox closing from its OK button. The
 * button and message box tests open real windows, so they need a display.
 */
package MH.AeroTools.Util;

import static org.junit.jupiter.api.Assertions.*;

import MH.JavaFoil.GlobalSettings;
import java.awt.*;
import java.awt.event.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Tests of the Geometry card's widgets. */
class WidgetsTest
{
	@Test
	void buttonFiresOncePerSyntheticOrRealRelease() throws Exception
	{
		MHButton b = new MHButton("Go");
		// A synchronized Vector, since the real click below reaches the listener on the AWT event
		// thread while the test thread reads the list.
		Vector<Object> sources = new Vector<>();
		b.addActionListener(e -> sources.add(e.getSource()));
		// The release comes from an unrelated Panel, yet the recorded source is the button itself.
		b.processMouseEvent(new MouseEvent(new Panel(), MouseEvent.MOUSE_RELEASED, 0, 0, 0, 0, 1, false));
		assertEquals(List.of(b), sources);

		Frame f = new Frame();
		f.add(b);
		f.setBounds(100, 100, 200, 100);
		f.setVisible(true);
		Robot r = new Robot();
		// Waiting lets the frame show and lay out, so the button has a screen position to aim at.
		r.waitForIdle();
		r.delay(300);
		Point p = b.getLocationOnScreen();
		r.mouseMove(p.x + b.getWidth() / 2, p.y + b.getHeight() / 2);
		r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		r.waitForIdle();
		r.delay(300);
		f.dispose();
		// The real press and release add exactly one more entry, so a full click fires once, not
		// twice.
		assertEquals(List.of(b, b), sources);
	}

	@Test
	void textFieldClampsAndFormatsInLocale()
	{
		Locale saved = GlobalSettings.theLocale;
		try
		{
			GlobalSettings.theLocale = Locale.ENGLISH;
			MHTextField n = new MHTextField(60, 3, 100);
			n.setValue(61);
			assertEquals("61", n.getText());
			// 1000 lies above the upper bound 100 and is clamped to it.
			n.setValue(1000);
			assertEquals("100", n.getText());
			n.setBounds(0, 1);
			// After the bounds change, a field built from whole numbers still shows a fraction.
			n.setValue(0.1);
			assertEquals("0.1", n.getText());
			MHTextField d = new MHTextField(12.0, 0.1, 50.0, 1);
			assertEquals("12.0", d.getText());
			// -3 lies below the lower bound 0.1 and is clamped up to it.
			d.setValue(-3);
			assertEquals("0.1", d.getText());
			GlobalSettings.theLocale = Locale.GERMAN;
			d.setValue(0.35);
			assertEquals("0,35", d.getText());
		} finally
		{
			// Restores the shared static locale so later tests do not inherit German.
			GlobalSettings.theLocale = saved;
		}
	}

	@Test
	void filterMatchesExtensionsIgnoringCase(@TempDir Path dir) throws IOException
	{
		MyFilter f = new MyFilter("*.txt", "");
		assertTrue(f.accept(null, "A.TXT"));
		assertFalse(f.accept(null, "a.xml"));
		for (String s : new String[] { "a.txt", "B.TXT", "c.xml", "d.dat" })
			Files.createFile(dir.resolve(s));
		// Two extensions joined by ';', with or without the leading '*', match in either letter
		// case; d.dat is left out.
		String[] names = Arrays.stream(dir.toFile().listFiles(new MyFilter(".txt;*.XML", "")))
				.map(File::getName).sorted().toArray(String[]::new);
		// String order puts upper case before lower case, so B.TXT sorts first.
		assertArrayEquals(new String[] { "B.TXT", "a.txt", "c.xml" }, names);
		assertEquals("*.txt;*.xml", new MyFilter(new String[] { ".txt", ".xml" }, "").getFileExtensionString());
	}

	@Test
	void taggedValuesReadBackAsWritten() throws IOException
	{
		LayoutPanel p = new LayoutPanel("P", "Caption", 2, false);
		StringWriter sw = new StringWriter();
		PrintWriter out = new PrintWriter(sw);
		out.println("   <Card>");
		p.saveTagged(out, "Count", "12");
		p.saveTagged(out, "Coords", "1 0\n  0 0\n");
		out.println("   </Card>");
		out.println("<Next>");
		// The leading blank line checks that beginTag skips it to find the tag.
		BufferedReader in = new BufferedReader(new StringReader("\n" + sw));
		assertTrue(p.beginTag(in, "Card"));
		assertEquals("12", p.readTagged(in, "Count"));
		// A multi-line value keeps its indentation and its trailing newline.
		assertEquals("1 0\n  0 0\n", p.readTagged(in, "Coords"));
		p.endTag(in, "Card");
		// endTag consumed </Card>, so the next tag is <Next> and no further Card is found.
		assertFalse(p.beginTag(in, "Card"));
	}

	@Test
	void messageBoxShowsTextAndClosesOnOK()
	{
		MessageBox mb = new MessageBox(new Frame(), "Title", "one\ntwo");
		mb.setVisible(true);
		assertEquals("one\ntwo", ((TextArea) mb.getComponent(0)).getText());
		// The dialog holds the text area first and a panel second, whose first child is the OK
		// button.
		MHButton ok = (MHButton) ((Panel) mb.getComponent(1)).getComponent(0);
		ok.processMouseEvent(new MouseEvent(ok, MouseEvent.MOUSE_RELEASED, 0, 0, 0, 0, 1, false));
		assertFalse(mb.isDisplayable());
	}
}
