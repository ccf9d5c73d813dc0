/*
 * Drives every job of the Geometry card through a live JavaFoil window. Each test starts with
 * English and cleared preferences, builds a fresh window, and acts through synthetic clicks, Enter
 * actions and item events. It then checks the airfoil, the coordinate text, the recorded script,
 * the rendered canvases and the message boxes. close disposes every window, so dialogs do not
 * carry over, and files go to a JUnit temporary directory.
 */
package MH.JavaFoil;

import static org.junit.jupiter.api.Assertions.*;

import MH.AeroTools.Airfoils.AirfoilGeometry;
import MH.AeroTools.Airfoils.DoublePoint;
import MH.AeroTools.Plot.XYCanvas;
import MH.AeroTools.Util.MHButton;
import MH.AeroTools.Util.MessageBox;
import MH.MHPackageGlobals;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the Geometry card, driven through the program's own window. */
class JavaFoilTest
{
	@TempDir
	Path theDir;
	JavaFoil f;
	GeometryCard g;

	@BeforeEach
	void start() throws Exception
	{
		GlobalSettings.theLocale = Locale.ENGLISH;
		// Clearing the preferences keeps a new window from restoring state that an earlier test
		// saved.
		GlobalSettings.getPreferences().clear();
		f = new JavaFoil();
		g = f.theGeometryCard;
	}

	@AfterEach
	void close()
	{
		for (Window w : Window.getWindows())
			w.dispose();
		GlobalSettings.theLocale = Locale.ENGLISH;
	}

	static void click(MHButton b)
	{
		// A bare release is enough for MHButton to fire its action.
		b.processMouseEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
	}

	static void enter(Component c)
	{
		c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ""));
	}

	void choose(int nType)
	{
		g.theAirfoilType.select(nType);
		// AWT's Choice.select does not notify listeners, so the card's handler is called directly.
		g.itemStateChanged(new ItemEvent(g.theAirfoilType, ItemEvent.ITEM_STATE_CHANGED, "", ItemEvent.SELECTED));
	}

	// the text of the open message box of this title
	static String box(String sTitle)
	{
		// Disposed boxes are skipped; the method returns null when no open box has that title.
		for (Window w : Window.getWindows())
			if (w instanceof MessageBox && w.isDisplayable() && ((MessageBox) w).getTitle().equals(sTitle))
				return ((TextArea) ((MessageBox) w).getComponent(0)).getText();
		return null;
	}

	AirfoilGeometry airfoil()
	{
		// Builds a separate AirfoilGeometry from the current one, to serve as the expected value.
		return new AirfoilGeometry(f.theAirfoil);
	}

	@Test
	void startShowsTheFirstTypeBuiltListedDrawnAndRecorded()
	{
		f.setVisible(true);
		assertTrue(g.isVisible());
		assertEquals("NACA 0012", g.theText[GeometryCard.IDX_AIRFOILNAME].getText());
		assertEquals(61, f.theAirfoil.Element[0].PointCount);
		assertTrue(g.theCoordinates.getText().startsWith("1.00000000 0.00126000\n"));
		// The script records type 0, 61 points, 12.0 % thickness and 30.0 % position.
		assertTrue(f.theScript.getText().startsWith("Geometry.CreateAirfoil(0, 61, 12.0, 30.0, 0.0, 40.0, 0, "));
		BufferedImage img = new BufferedImage(800, 250, BufferedImage.TYPE_INT_RGB);
		g.theShape.RenderImage(img.getGraphics(), new Rectangle(0, 0, 800, 250), true);
		// the upper side at 30 % chord lies 6 % above the middle: 800 / 1.2 pixels a chord
		assertNotEquals(0xffffffff, img.getRGB(267, 125 - 40));
	}

	@Test
	void everyTypeIsBuiltFromTheListAndRebuiltByCreateSpinnerAndEnter()
	{
		// Each of the 22 list entries must build a section whose name begins with the entry's
		// first word and whose points are all finite.
		for (int i = 0; i < 22; i++)
		{
			choose(i);
			assertEquals(g.theAirfoilType.getItem(i).split(" ")[0], g.theText[GeometryCard.IDX_AIRFOILNAME].getText().split(" ")[0], "type " + i);
			assertEquals(f.theAirfoil.getName(), g.theText[GeometryCard.IDX_AIRFOILNAME].getText());
			for (DoublePoint p : f.theAirfoil.Element[0].Points)
				assertTrue(Double.isFinite(p.dX + p.dY), "type " + i);
		}
		choose(GeometryCard.IDX_WEDGE);
		// Wedge relabels the camber field as the crest radius and disables the camber position
		// field.
		assertEquals("Crest radius:", g.theLabel[GeometryCard.IDX_CAMBER].getText());
		assertFalse(g.theText[GeometryCard.IDX_X_CAMBER].isEnabled());
		g.theText[GeometryCard.IDX_CAMBER].setText("0");
		click(g.theDesignButton);
		assertEquals("Wedge 12% @ 30%", f.theAirfoil.getName());
		// The spinner's first component steps the thickness up by 0.5, from 12 to 12.5.
		g.theSpinner[GeometryCard.IDX_THICKNESS].getComponent(0).dispatchEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
		assertEquals("12.5", g.theText[GeometryCard.IDX_THICKNESS].getText());
		g.theText[GeometryCard.IDX_THICKNESS].setText("29");
		g.theText[GeometryCard.IDX_X_THICKNESS].setText("57");
		// Enter in a field rebuilds the section, just as the design button does.
		enter(g.theText[GeometryCard.IDX_X_THICKNESS]);
		assertEquals("Wedge 29% @ 57%", f.theAirfoil.getName());
		choose(GeometryCard.IDX_NACA_4);
		g.theText[GeometryCard.IDX_THICKNESS].setText("12");
		g.theText[GeometryCard.IDX_CAMBER].setText("2");
		// The close check makes the last point equal the first; with 61 points that means p[60]
		// equals p[0].
		g.theCloseCheck.setState(true);
		click(g.theDesignButton);
		DoublePoint[] p = f.theAirfoil.Element[0].Points;
		assertEquals("NACA 2412", f.theAirfoil.getName());
		assertEquals(p[0].dX, p[60].dX, 1e-12);
		assertEquals(p[0].dY, p[60].dY, 1e-12);
	}

	@Test
	void editedCoordinatesOfTwoElementsShowOnBothCards()
	{
		// The 999.9 999.9 line separates the elements, so this text holds two.
		g.theCoordinates.setText("1 0\n0 0.02\n1 0\n999.9 999.9\n0.5 -0.1\n0.2 -0.08\n0.5 -0.1\n");
		g.theText[GeometryCard.IDX_AIRFOILNAME].setText("Mine");
		f.theScript.append("typed");
		click(g.theUpdateButton);
		assertEquals(2, f.theAirfoil.getElementCount());
		assertEquals("Mine", f.theAirfoil.getName());
		assertTrue(g.theCoordinates.getText().contains("999.9 999.9\n0.50000000 -0.10000000\n"));
		// The card's own Name and Update lines follow the typed text, each on its own line.
		assertTrue(f.theScript.getText().endsWith("typed\nGeometry.Name(\"Mine\");\nGeometry.Update();\n"));
		for (XYCanvas c : new XYCanvas[] { g.theShape, f.theModifyCard.theShape })
		{
			// the second element's point (0.2, -0.08) where the canvas's scale puts it
			BufferedImage img = new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB);
			c.RenderImage(img.getGraphics(), new Rectangle(0, 0, 600, 300), true);
			// Scale values 0 and 1 bound x; values 2 and 3 bound y. Pixel rows count down from the
			// top, so y = -0.08 maps to (top + 0.08)/(top - bottom) of the height.
			int x = (int) Math.round(600 * (0.2 - c.getScale(0)) / (c.getScale(1) - c.getScale(0)));
			int y = (int) Math.round(300 * (c.getScale(3) + 0.08) / (c.getScale(3) - c.getScale(2)));
			assertNotEquals(0xffffffff, img.getRGB(x, y));
		}
	}

	@Test
	void copiedTextIsPastedBackReplacingOrAppending()
	{
		AirfoilGeometry a = airfoil();
		click(g.theCopyTextButton);
		g.theCoordinates.setText("1 0\n0 0\n1 0\n");
		click(g.theUpdateButton);
		// Pasting replaces the one-element text with the copied airfoil.
		click(g.thePasteTextButton);
		assertEquals(a.toString(8), f.theAirfoil.toString(8));
		// Argument 1 appends the clipboard as a second element; the part after the separator line
		// must equal the original.
		assertTrue(g.PasteText(1));
		assertEquals(2, f.theAirfoil.getElementCount());
		assertEquals(a.toString(8), new AirfoilGeometry(f.theAirfoil).toString(8).split("999.9 999.9\n")[1]);
		assertTrue(f.theScript.getText().contains("Geometry.CopyText();\n"));
	}

	@Test
	void openedTextXmlAndImageReplaceTheAirfoilAndItsName() throws Exception
	{
		Files.writeString(theDir.resolve("b.xml"), f.theAirfoil.toXML().replace("NACA 0012", "From XML"));
		// Only the name's prefix is checked, so the umlaut's decoding is not pinned.
		Files.writeString(theDir.resolve("a.txt"), "Profil M\u00fcller\n1 0\n0 0.05\n1 0\n", java.nio.charset.StandardCharsets.ISO_8859_1);
		assertTrue(g.Open(theDir.resolve("a.txt").toString()));
		assertTrue(g.theText[GeometryCard.IDX_AIRFOILNAME].getText().startsWith("Profil M"));
		assertEquals(3, f.theAirfoil.Element[0].PointCount);
		assertTrue(g.Open(theDir.resolve("b.xml").toString()));
		assertEquals("From XML", f.theAirfoil.getName());
		assertEquals(61, f.theAirfoil.Element[0].PointCount);
		// an elliptic section 12 % thick, black on a transparent background
		BufferedImage img = new BufferedImage(300, 100, BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics gi = img.getGraphics();
		gi.setColor(java.awt.Color.black);
		// An oval 201 pixels wide and 24 high is about 11.9 % thick.
		gi.fillOval(50, 40, 201, 24);
		javax.imageio.ImageIO.write(img, "png", theDir.resolve("c.png").toFile());
		assertTrue(g.Open(theDir.resolve("c.png").toString()));
		assertEquals("c.png", g.theText[GeometryCard.IDX_AIRFOILNAME].getText());
		assertEquals(121, f.theAirfoil.Element[0].PointCount);
		// Points 30 and 90 mirror each other about the middle index 60 of the 121 traced points.
		assertEquals(0.12, f.theAirfoil.Element[0].Points[30].dY - f.theAirfoil.Element[0].Points[90].dY, 0.005);
	}

	@Test
	void savedFilesHoldTheirFormatsAndAnUnwritablePathShowsTheError() throws Exception
	{
		for (String sExt : new String[] { "txt", "xml", "java", "dxf", "iges", "igs" })
			assertTrue(g.Save("\"" + theDir.resolve("a." + sExt) + "\""));
		AirfoilGeometry a = airfoil();
		for (String sExt : new String[] { "txt", "xml" })
		{
			f.theAirfoil.fromFile(theDir.resolve("a." + sExt).toString());
			assertEquals(a.toString(8), f.theAirfoil.toString(8));
		}
		assertTrue(Files.readString(theDir.resolve("a.java")).contains("{ 1.0, 0.00126 },"));
		// The written Java source must compile: the compiler returns 0 on success.
		assertEquals(0, javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", theDir.toString(), theDir.resolve("a.java").toString()));
		assertTrue(Files.readString(theDir.resolve("a.dxf")).endsWith("0\nEOF\n"));
		for (String sExt : new String[] { "iges", "igs" })
			assertEquals(81 * Files.readAllLines(theDir.resolve("a." + sExt)).size(), Files.size(theDir.resolve("a." + sExt)));
		// A missing directory fails the save and opens an Error box.
		assertFalse(g.Save(theDir.resolve("no/such/a.txt").toString()));
		assertTrue(box("Error").startsWith("The file could not be written."));
	}

	@Test
	void printIsOfferedOnlyWithAPrintService()
	{
		assertEquals(MHPackageGlobals.isPrinterAvailable(), g.thePrintButton.isEnabled());
		assertTrue(g.theSaveButton.isEnabled());
	}

	@Test
	void compareFindsTheSameAirfoilAtFullSimilarity()
	{
		g.Save(theDir.resolve("a.txt").toString());
		choose(GeometryCard.IDX_WEDGE);
		g.Save(theDir.resolve("b.txt").toString());
		choose(GeometryCard.IDX_NACA_4);
		// A quoted directory and an upper-case extension still find the .txt files.
		assertTrue(g.Compare("\"" + theDir + "\"", ".TXT"));
		String s = box("Comparison");
		// The unchanged NACA 0012 ranks first at 100 %, and the wedge follows.
		assertTrue(s.startsWith("The top ten list is:\nNACA 0012 -> similarity: 100 %\nWedge"), s);
	}

	@Test
	void doubleClickZoomsInAboutThePoint()
	{
		XYCanvas c = g.theShape;
		double[] d = { c.getScale(0), c.getScale(1), c.getScale(2), c.getScale(3) };
		// Double click at a quarter of the width and half the height.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, c.getWidth() / 4, c.getHeight() / 2, 2, false));
		// The visible span shrinks by a factor of 1.5.
		assertEquals((d[1] - d[0]) / 1.5, c.getScale(1) - c.getScale(0), 1e-9);
		// The x under the clicked quarter point stays in place, and the vertical centre stays too.
		assertEquals(0.75 * d[0] + 0.25 * d[1], 0.75 * c.getScale(0) + 0.25 * c.getScale(1), 0.01);
		assertEquals(d[2] + d[3], c.getScale(2) + c.getScale(3), 0.01);
	}

	@Test
	void digitsRewriteTheTextAndNoPointsStillBuildFive()
	{
		g.theText[GeometryCard.IDX_NDIGITS].setText("4");
		enter(g.theText[GeometryCard.IDX_NDIGITS]);
		assertTrue(g.theCoordinates.getText().startsWith("1.0000 0.0013\n0.9973 0.0016\n"));
		g.theText[GeometryCard.IDX_POINTCOUNT].setText("0");
		enter(g.theText[GeometryCard.IDX_POINTCOUNT]);
		// A point count of 0 is raised to 5, and the field shows the value used.
		assertEquals(5, f.theAirfoil.Element[0].PointCount);
		assertEquals("5", g.theText[GeometryCard.IDX_POINTCOUNT].getText());
	}

	@Test
	void deutschRelabelsAndKeepsTheAirfoil()
	{
		g.theText[GeometryCard.IDX_THICKNESS].setText("12.5");
		enter(g.theText[GeometryCard.IDX_THICKNESS]);
		String s = f.theAirfoil.toString(8);
		f.theLanguage.select(1);
		// Called directly, as with the type list.
		f.itemStateChanged(null);
		assertEquals("Dicke:", g.theLabel[GeometryCard.IDX_THICKNESS].getText());
		assertEquals("NACA 4-ziffrig", g.theAirfoilType.getItem(0));
		assertEquals("Geometrie", ((java.awt.Label) g.getComponent(0)).getText());
		assertEquals("Bearbeiten", f.theModifyButton.getLabel());
		assertEquals("12,5", g.theText[GeometryCard.IDX_THICKNESS].getText());
		// The airfoil's text follows the locale's separator, so only '.' turns into ','.
		assertEquals(s.replace('.', ','), f.theAirfoil.toString(8));
		// a restart keeps the language, so the value typed in it reads back the same
		f.Exit();
		// The locale is reset to English, yet the new window comes back in German from the
		// preferences.
		GlobalSettings.theLocale = Locale.ENGLISH;
		f = new JavaFoil();
		g = f.theGeometryCard;
		assertEquals("12,5", g.theText[GeometryCard.IDX_THICKNESS].getText());
		assertEquals(s.replace('.', ','), f.theAirfoil.toString(8));
		f.theLanguage.select(0);
		f.itemStateChanged(null);
		assertEquals("12.5", g.theText[GeometryCard.IDX_THICKNESS].getText());
		assertEquals(s, f.theAirfoil.toString(8));
	}

	@Test
	void recordedLinesReplay() throws Exception
	{
		choose(GeometryCard.IDX_WEDGE);
		// Forward slashes, so the path needs no backslashes inside the script's quoted strings.
		String sPath = theDir.toString().replace('\\', '/');
		Files.writeString(theDir.resolve("b.txt"), "B\n1 0\n0 0.05\n1 0\n");
		String sCreate = f.theScript.getText();
		AirfoilGeometry a = airfoil();
		click(g.theClearButton);
		assertEquals("", g.theCoordinates.getText());
		// Replays the last recorded Create line, then a name holding a comma and a space, a Save
		// and a Compare.
		f.theScript.setText(sCreate.substring(sCreate.lastIndexOf("Geometry.Create")) + "Geometry.Name(\"Re, played\");\n"
				+ "Geometry.Save(\"" + sPath + "/a.txt\");\nGeometry.Compare(\"" + sPath + "\", .txt);\n");
		click(f.theRunButton);
		assertEquals(a.toString(8), f.theAirfoil.toString(8));
		assertEquals("Re, played", f.theAirfoil.getName());
		assertTrue(box("Comparison").contains("Re, played -> similarity: 100 %"));
		// The clipboard is filled before the Open replaces the airfoil; PasteText without an
		// argument then replaces it again.
		g.CopyText();
		f.theScript.setText("Geometry.Open(\"" + sPath + "/b.txt\");\nGeometry.PasteText();\n");
		click(f.theRunButton);
		assertEquals(a.toString(8), f.theAirfoil.toString(8));
		assertEquals("B", f.theAirfoil.getName());
	}

	@Test
	void sessionAndPreferencesBringBackTheCard() throws Exception
	{
		choose(GeometryCard.IDX_WEDGE);
		g.theText[GeometryCard.IDX_THICKNESS].setText("9.5");
		g.theCloseCheck.setState(true);
		click(g.theDesignButton);
		String s = g.theCoordinates.getText();
		f.saveSession(theDir.resolve("s.xml").toString());
		// Closing the window disposes it, and the next JavaFoil restores the type, thickness and
		// coordinates from the preferences.
		f.dispatchEvent(new java.awt.event.WindowEvent(f, java.awt.event.WindowEvent.WINDOW_CLOSING));
		assertFalse(f.isDisplayable());
		f = new JavaFoil();
		g = f.theGeometryCard;
		assertEquals(GeometryCard.IDX_WEDGE, g.theAirfoilType.getSelectedIndex());
		assertEquals("9.5", g.theText[GeometryCard.IDX_THICKNESS].getText());
		assertEquals(s, g.theCoordinates.getText());
		choose(GeometryCard.IDX_NACA_4);
		// The session file puts the wedge back over the NACA 4 section just chosen.
		f.openSession(theDir.resolve("s.xml").toString());
		assertEquals("9.5", g.theText[GeometryCard.IDX_THICKNESS].getText());
		assertEquals(s, g.theCoordinates.getText());
		assertEquals("Wedge 10% @ 30%", f.theAirfoil.getName());
	}
}
