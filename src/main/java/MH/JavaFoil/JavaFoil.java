/*
 * Builds the main window and routes every button and menu command through one action handler. The
 * constructor first restores the stored language so that all labels and stored values use it, then
 * builds the bar, the script panel and the two cards, and ends by having the Geometry card check
 * permissions and restore its preferences before packing. Card buttons switch the CardLayout, Run
 * replays the script by reflection, and the File items hand the session file to the Geometry card.
 * Exit stores preferences and the language, then disposes; main ends the process once the window
 * is closed.
 */
package MH.JavaFoil;

import MH.AeroTools.Airfoils.AirfoilGeometry;
import MH.AeroTools.Util.MHButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * The program's window: the Geometry and Modify cards sharing theAirfoil, the language choice,
 * the script area that records each action as Card.Method(args); and replays it, and the File
 * menu for the session file.
 */
public class JavaFoil extends Frame implements ActionListener, ItemListener
{
	/**
	 * Created once in the constructor and public so the cards can draw from and write to the same
	 * geometry.
	 */
	public AirfoilGeometry theAirfoil;
	public ModifyCard theModifyCard;
	GeometryCard theGeometryCard;
	Panel theCards;
	Panel theBar;
	Choice theLanguage;
	TextArea theScript;
	MHButton theGeometryButton;
	MHButton theModifyButton;
	MHButton theRunButton;
	Menu theFileMenu;
	MenuItem theSaveItem;
	MenuItem theOpenItem;
	MenuItem theExitItem;

	public JavaFoil()
	{
		super("JavaFoil");
		// the language of the last session, before the cards read their stored values in its format
		GlobalSettings.theLocale = Locale.forLanguageTag(GlobalSettings.getPreferences().get("language",
				GlobalSettings.theLocale.toLanguageTag()));
		Color BackColor = new Color(230, 230, 230);
		theAirfoil = new AirfoilGeometry();

		// the bar switching the cards, and the language
		theBar = new Panel();
		theBar.setBackground(GlobalSettings.CommandBarColor);
		theGeometryButton = addButton("GEOMTITLE");
		theModifyButton = addButton("MODTITLE");
		theBar.add(theGeometryButton);
		theBar.add(theModifyButton);
		theLanguage = new Choice();
		theLanguage.add("English");
		theLanguage.add("Deutsch");
		// Only a German locale selects the second entry; any other stored language shows English
		// here, while theLocale keeps the stored tag until the choice is changed.
		theLanguage.select(GlobalSettings.theLocale.getLanguage().equals("de") ? 1 : 0);
		theLanguage.addItemListener(this);
		theBar.add(theLanguage);
		add(theBar, BorderLayout.NORTH);

		// the script area exists before the cards, which record their first steps while built
		Panel theScriptPanel = new Panel(new BorderLayout());
		theScript = new TextArea(5, 80);
		theScriptPanel.add(theScript, BorderLayout.CENTER);
		theRunButton = addButton("RUN");
		theScriptPanel.add(theRunButton, BorderLayout.EAST);
		add(theScriptPanel, BorderLayout.SOUTH);

		theCards = new Panel(new CardLayout());
		theModifyCard = new ModifyCard(BackColor);
		theGeometryCard = new GeometryCard(this, BackColor);
		// The names given here are the ones the layout's show calls in actionPerformed use to
		// switch cards.
		theCards.add(theGeometryCard, GeometryCard.CardName);
		theCards.add(theModifyCard, ModifyCard.CardName);
		add(theCards, BorderLayout.CENTER);

		MenuBar theMenuBar = new MenuBar();
		theFileMenu = new Menu(GlobalSettings.getLocalString("FILE"));
		theSaveItem = new MenuItem(GlobalSettings.getLocalString("SAVESESSION"));
		theOpenItem = new MenuItem(GlobalSettings.getLocalString("OPENSESSION"));
		theExitItem = new MenuItem(GlobalSettings.getLocalString("EXIT"));
		for (MenuItem theItem : new MenuItem[] { theSaveItem, theOpenItem, theExitItem })
		{
			theItem.addActionListener(this);
			theFileMenu.add(theItem);
		}
		theMenuBar.add(theFileMenu);
		setMenuBar(theMenuBar);

		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				Exit();
			}
		});

		theGeometryCard.checkSecurity();
		theGeometryCard.restorePreferences();
		pack();
	}

	/**
	 * The component name is set to the key, because setGUILocale relabels components by their
	 * names when the language changes.
	 */
	private MHButton addButton(String sKey)
	{
		MHButton theButton = new MHButton(GlobalSettings.getLocalString(sKey));
		theButton.setName(sKey);
		theButton.addActionListener(this);
		return theButton;
	}

	/**
	 * With no arguments the step is written with empty brackets, such as Geometry.Clear();.
	 */
	public void addScript(Component theCard, String sMethod)
	{
		addScript(theCard, sMethod, "");
	}

	// records a step of the card as Card.Method(args); on a line of its own
	public void addScript(Component theCard, String sMethod, String sArgs)
	{
		String sText = theScript.getText();
		// If the user typed a line with no terminator, one is added first; otherwise the new step
		// would be glued onto the end of that line.
		if (!sText.isEmpty() && !sText.endsWith(GlobalSettings.sLineTerminator))
			theScript.append(GlobalSettings.sLineTerminator);
		theScript.append(theCard.getName() + "." + sMethod + "(" + sArgs + ");" + GlobalSettings.sLineTerminator);
	}

	// replays the script area line by line: each Card.Method(args); calls the named card's public
	// method of that name and argument count, the arguments (split outside double quotes)
	// converted to the types it takes
	public void runScript()
	{
		// Both \n and \r\n split lines, so text pasted from other platforms still replays.
		for (String sLine : theScript.getText().split("\\r?\\n"))
		{
			int nDot = sLine.indexOf('.');
			int nOpen = sLine.indexOf('(');
			int nClose = sLine.lastIndexOf(')');
			// Skips lines with no dot, with no '(' or '(' before the first dot, or with no ')'
			// after '(': "// note" and "Geometry.x" run nothing.
			if (nDot < 0 || nOpen < nDot || nClose < nOpen)
				continue;
			String sArgs = sLine.substring(nOpen + 1, nClose).trim();
			// Splits only on ", " followed by an even number of double quotes up to the end of the
			// line, so in ("a, b", 3) the comma inside the quotes is kept and two arguments
			// result. The quotes stay part of the text argument. An empty argument list gives a
			// zero-length array, which is what makes no-argument methods match.
			String[] sArg = sArgs.isEmpty() ? new String[0] : sArgs.split(GlobalSettings.sArgSeparator + "(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
			try
			{
				for (Component theCard : theCards.getComponents())
				{
					if (!theCard.getName().equals(sLine.substring(0, nDot).trim()))
						continue;
					for (Method theMethod : theCard.getClass().getMethods())
					{
						// Only the name and the argument count are compared, not the parameter
						// types.
						if (theMethod.getName().equals(sLine.substring(nDot + 1, nOpen).trim())
								&& theMethod.getParameterCount() == sArg.length)
						{
							Object[] theArgs = new Object[sArg.length];
							Class<?>[] theTypes = theMethod.getParameterTypes();
							for (int i = 0; i < sArg.length; i++)
							{
								// Only int and double parameters are parsed, and they always take
								// '.' as the decimal point. Any other type gets the raw, untrimmed
								// text. Text that is no number throws, and the catch below reports
								// it.
								theArgs[i] = theTypes[i] == int.class ? (Object) Integer.valueOf(sArg[i].trim())
										: theTypes[i] == double.class ? (Object) Double.valueOf(sArg[i].trim()) : sArg[i];
							}
							// Stops at the first method that matches in this card; the remaining
							// cards are still searched.
							theMethod.invoke(theCard, theArgs);
							break;
						}
					}
				}
			} catch (Exception e)
			{
				// Exceptions thrown inside the called method arrive wrapped, so their cause is
				// printed. A failing line is reported and the next line still runs.
				System.err.println(sLine + ": " + (e.getCause() != null ? e.getCause() : e));
			}
		}
	}

	public void saveSession(String sFilePath) throws IOException
	{
		// The UTF-8 writer is closed even if saveToFile throws, so the file is flushed in either
		// case.
		try (PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(sFilePath),
				GlobalSettings.sFileEncoding)))
		{
			theGeometryCard.saveToFile(out);
		}
	}

	public void openSession(String sFilePath) throws IOException
	{
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(sFilePath),
				GlobalSettings.sFileEncoding)))
		{
			theGeometryCard.readFromFile(in);
		}
	}

	// saves the preferences, the language among them, and closes the window
	public void Exit()
	{
		// The card's preferences are saved before the language, and both are saved before the
		// window is disposed.
		theGeometryCard.savePreferences();
		GlobalSettings.getPreferences().put("language", GlobalSettings.theLocale.toLanguageTag());
		dispose();
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		Object theActor = e.getSource();
		// theCards was built with a CardLayout, so this cast holds.
		CardLayout theLayout = (CardLayout) theCards.getLayout();
		if (theActor == theGeometryButton)
			theLayout.show(theCards, GeometryCard.CardName);
		else if (theActor == theModifyButton)
			theLayout.show(theCards, ModifyCard.CardName);
		else if (theActor == theRunButton)
			runScript();
		else if (theActor == theExitItem)
			Exit();
		else
		{
			// Any other source is the Save or Open item; the item's label becomes the dialog
			// title.
			boolean bSave = theActor == theSaveItem;
			FileDialog theDialog = new FileDialog(this, ((MenuItem) theActor).getLabel(),
					bSave ? FileDialog.SAVE : FileDialog.LOAD);
			theDialog.setVisible(true);
			// No file means the dialog was cancelled, so nothing is read or written.
			if (theDialog.getFile() == null)
				return;
			String sFilePath = theDialog.getDirectory() + theDialog.getFile();
			try
			{
				if (bSave)
					saveSession(sFilePath);
				else
					openSession(sFilePath);
			} catch (IOException x)
			{
				// I/O failures are only printed to the error stream.
				System.err.println(sFilePath + ": " + x);
			}
		}
	}

	// the language choice: relabels the cards, the bar, the Run button and the menu
	@Override
	public void itemStateChanged(ItemEvent e)
	{
		// Only English or German can be set here, which replaces any regional tag restored at
		// start-up.
		GlobalSettings.theLocale = theLanguage.getSelectedIndex() == 1 ? Locale.GERMAN : Locale.ENGLISH;
		theGeometryCard.onLocaleChanged();
		theModifyCard.onLocaleChanged();
		// Relabels only the bar's named buttons. The Run button sits outside the bar and the menu
		// items have no names, so they are set one by one below.
		GlobalSettings.setGUILocale(theBar);
		theRunButton.setLabel(GlobalSettings.getLocalString("RUN"));
		theFileMenu.setLabel(GlobalSettings.getLocalString("FILE"));
		theSaveItem.setLabel(GlobalSettings.getLocalString("SAVESESSION"));
		theOpenItem.setLabel(GlobalSettings.getLocalString("OPENSESSION"));
		theExitItem.setLabel(GlobalSettings.getLocalString("EXIT"));
		// New labels can change widths, so the layout is recomputed.
		validate();
	}

	public static void main(String[] args)
	{
		// Builds the window on the event dispatch thread.
		EventQueue.invokeLater(() ->
		{
			JavaFoil theFrame = new JavaFoil();
			// Exit only disposes the window; this listener ends the process once the window is
			// closed.
			theFrame.addWindowListener(new WindowAdapter()
			{
				@Override
				public void windowClosed(WindowEvent e)
				{
					System.exit(0);
				}
			});
			theFrame.setVisible(true);
		});
	}
}
