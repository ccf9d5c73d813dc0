/*
 * Builds and edits the airfoil held in theParent.theAirfoil, either from a parametric family
 * picked in a drop-down list or from coordinate text that is typed, pasted or loaded from a file.
 * A family change goes through itemStateChanged, which relabels, bounds and enables the parameter
 * rows. Buttons, spinners and Enter in a field lead to actionDesign, which builds an AirfoilShape,
 * stores its points in the shared geometry and writes them as text. RefreshFromCoordinates parses
 * that text back into the shared geometry and redraws this card and the modify card. Public
 * methods named like script commands wrap the private action methods, and each successful button
 * action is recorded through theParent.addScript.
 */
package MH.JavaFoil;

import MH.AeroTools.Airfoils.AirfoilElement;
import MH.AeroTools.Airfoils.AirfoilGeometry;
import MH.AeroTools.Airfoils.DoublePoint;
import MH.AeroTools.Plot.DXFGraphics;
import MH.AeroTools.Plot.ExportGraphics;
import MH.AeroTools.Plot.XYActionListener;
import MH.AeroTools.Plot.XYCanvas;
import MH.AeroTools.Plot.XYCanvasEvent;
import MH.AeroTools.Util.Iges.entitySpline;
import MH.AeroTools.Util.Iges.igesFile;
import MH.AeroTools.Util.LayoutPanel;
import MH.AeroTools.Util.MHButton;
import MH.AeroTools.Util.MHSpinner;
import MH.AeroTools.Util.MHTextField;
import MH.AeroTools.Util.MessageBox;
import MH.AeroTools.Util.MyFilter;
import MH.JavaFoil.Airfoil.AirfoilShape;
import MH.JavaFoil.Airfoil.Axibody;
import MH.JavaFoil.Airfoil.Biconvex;
import MH.JavaFoil.Airfoil.CamberedPlate;
import MH.JavaFoil.Airfoil.DHMTU;
import MH.JavaFoil.Airfoil.HBK;
import MH.JavaFoil.Airfoil.Horten;
import MH.JavaFoil.Airfoil.Joukovsky;
import MH.JavaFoil.Airfoil.NACA07;
import MH.JavaFoil.Airfoil.NACA16;
import MH.JavaFoil.Airfoil.NACA4;
import MH.JavaFoil.Airfoil.NACA4M;
import MH.JavaFoil.Airfoil.NACA5;
import MH.JavaFoil.Airfoil.NACA5M;
import MH.JavaFoil.Airfoil.NACA6;
import MH.JavaFoil.Airfoil.NPL_ECH;
import MH.JavaFoil.Airfoil.NPL_EQH;
import MH.JavaFoil.Airfoil.Newman;
import MH.JavaFoil.Airfoil.Parsec11;
import MH.JavaFoil.Airfoil.Rosner;
import MH.JavaFoil.Airfoil.SmoothRhombus;
import MH.JavaFoil.Airfoil.TsAGIB;
import MH.JavaFoil.Airfoil.VanDeVooren;
import MH.JavaFoil.Airfoil.Wedge;
import MH.MHPackageGlobals;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.prefs.Preferences;

/**
 * Registers itself on every widget it creates, so actionPerformed and itemStateChanged tell events
 * apart by comparing the source with the stored components. Layout goes through the inherited
 * addConstrained(component, column, row, ...) calls, with the inherited nRow counter advanced
 * after each finished row.
 */
public class GeometryCard 
	extends LayoutPanel
	implements ItemListener, ActionListener, XYActionListener {

	static final String CardName = "GeometryCard";
	
	Choice theAirfoilType;
	MHButton theClearButton;
	MHButton theUpdateButton;
	MHButton theDesignButton;
	MHButton theCopyTextButton;
	MHButton thePasteTextButton;
	MHButton theOpenButton;
	MHButton theSaveButton;
	MHButton thePrintButton;
	MHButton theCompareButton;
	Checkbox theCloseCheck;
	/**
	 * Ten entries, indices 0 to IDX_NDIGITS. IDX_NACA_REM has no text field, so only the label
	 * arrays use index 10.
	 */
	MHTextField[] theText;
	/**
	 * Sized IDX_MAXFIELDS, but only the slots IDX_THICKNESS to IDX_PARAM2 are filled; the other
	 * slots stay null.
	 */
	MHSpinner[] theSpinner;
	TextArea theCoordinates;
	/**
	 * theLabel also fills IDX_NDIGITS and IDX_NACA_REM, while theUnit fills only IDX_THICKNESS to
	 * IDX_PARAM2; any other slot is null.
	 */
	Label[] theLabel, theUnit;
	Label theLabelTmp;
	/**
	 * Draws every element of the current airfoil. UpdateView rescales it on each refresh,
	 * xyActionPerformed zooms it, and actionPrint renders it onto the page.
	 */
	XYCanvas theShape;
	/**
	 * Owns the shared geometry theAirfoil, the script recorder addScript and the theModifyCard
	 * reference that RefreshFromCoordinates updates.
	 */
	JavaFoil theParent;
	
	/**
	 * Row indices shared by theText, theLabel, theUnit and theSpinner. IDX_REM and IDX_AIRFOILNAME
	 * are both 0, and onLocaleChanged uses IDX_REM to leave the name field out of decimal
	 * conversion. IDX_PARAM0 holds a leading-edge radius for some families and a 0/1 switch for
	 * others.
	 */
	static final int IDX_REM = 0;			// remarks
	static final int IDX_AIRFOILNAME = 0;	// airfoil name
	static final int IDX_POINTCOUNT = 1;	// number of coordinate pairs
	static final int IDX_THICKNESS = 2;		// maximum (relative) thickness t
	static final int IDX_X_THICKNESS = 3;	// position of maximum thickness x_t
	static final int IDX_CAMBER = 4;		// maximum (relative) camber f
	static final int IDX_X_CAMBER = 5;		// position of maximum camber x_f
	static final int IDX_PARAM0 = 6;		// parameter 0
	static final int IDX_PARAM1 = 7;		// parameter 1
	static final int IDX_PARAM2 = 8;		// parameter 2
	static final int IDX_NDIGITS = 9;		// number of significant digits
	static final int IDX_NACA_REM = 10;		// remark for the airfoil type
	/**
	 * Sizes theLabel, theUnit and theSpinner, one slot above the last used row index IDX_NACA_REM.
	 */
	static final int IDX_MAXFIELDS = 11;	// count of fields

	/**
	 * Family indices. They must match the order of the add calls in FillComboBox, because the
	 * selected index of theAirfoilType is used directly in the switches of itemStateChanged and
	 * actionDesign. It is also recorded as the first CreateAirfoil script argument and stored as
	 * the geometry.airfoiltype preference. Inserting a family in the middle would therefore change
	 * the meaning of recorded scripts and stored preferences.
	 */
	static final int IDX_NACA_4 = 0;		// airfoil type
	static final int IDX_NACA_4M = 1;		// airfoil type
	static final int IDX_NACA_5 = 2;		// airfoil type
	static final int IDX_NACA_5M = 3;		// airfoil type
	static final int IDX_NACA_07 = 4;		// airfoil type
	static final int IDX_NACA_16 = 5;		// airfoil type
	static final int IDX_NACA_6 = 6;		// airfoil type
	static final int IDX_TSAGI_B = 7;		// airfoil type
	static final int IDX_NPL_EQH = 8;		// airfoil type
	static final int IDX_NPL_ECH = 9;		// airfoil type
	static final int IDX_BICONVEX = 10;		// airfoil type
	static final int IDX_WEDGE = 11;		// airfoil type
	static final int IDX_PLATE = 12;		// airfoil type
	static final int IDX_VDVOOREN = 13;		// airfoil type
	static final int IDX_NEWMAN = 14;		// airfoil type
	static final int IDX_JOUKOVSKY = 15;		// airfoil type
	static final int IDX_HBK = 16;
	static final int IDX_PARSEC11 = 17;
	static final int IDX_ROSNER = 18;
	static final int IDX_HORTEN = 19;
	static final int IDX_ROMBUS = 20;
	static final int IDX_DHMTU = 21;
	static final int IDX_AXIBODY = 22;
	
	/**
	 * The widest rows span six columns: the type labels sit in column 2, value fields in 3,
	 * spinners in 4 and units in 5. The coordinate area sits in column 1 and the left column holds
	 * its label, the Clear button and the digit count. The closing itemStateChanged call must stay
	 * last, because it touches every parameter label, field, spinner and the design button, which
	 * are still null before their rows are built.
	 */
	GeometryCard(JavaFoil theParent, Color BackColor)
	{
		super("Geometry", GlobalSettings.getLocalString("GEOMTITLE"), 6, false);

		this.theParent = theParent;
		// Sized IDX_NDIGITS + 1 = 10, since the digit count is the highest row that owns a text
		// field.
		theText = new MHTextField[IDX_NDIGITS + 1];
		theLabel = new Label[IDX_MAXFIELDS];
		theUnit = new Label[IDX_MAXFIELDS];
		theSpinner = new MHSpinner[IDX_MAXFIELDS];


		// the name field
		theLabelTmp = new Label(GlobalSettings.getLocalString("NAME") + ":");
		// The component name repeats the key passed to getLocalString, with a leading colon where
		// the label text ends in one. The other labels, buttons and the canvas are named the same
		// way.
		theLabelTmp.setName(":NAME");
		addConstrained(theLabelTmp, 0, nRow);
		theText[IDX_AIRFOILNAME] = new MHTextField("", 30);
		theText[IDX_AIRFOILNAME].addActionListener(this);
		addConstrained(theText[IDX_AIRFOILNAME], 1, nRow);
		// create the title on the right side of the airfoil name
		theLabelTmp = new Label(GlobalSettings.getLocalString("NACATITLE") + ":");
		theLabelTmp.setName(":NACATITLE");
		addConstrained(theLabelTmp, 3, nRow); nRow++;

		
		// put the text area with the coordinates on the left and the title of the airfoil types on the right
		//  ... do the right part in the same row as the text area
		theLabelTmp = new Label(GlobalSettings.getLocalString("COORDS") + ":");
		theLabelTmp.setName(":COORDS");
		addConstrained(theLabelTmp, 0, nRow); 

		theCoordinates = new TextArea(15, 24);
		theCoordinates.setFont(new Font("Monospaced", Font.PLAIN, 11));
		// One column wide and ten rows tall. It covers the type row, the Clear/point-count row,
		// the seven parameter rows and the closed-edge row, so those rows sit beside it instead of
		// below it.
		addConstrained(theCoordinates, 1, nRow, 1, 10);
		
		theLabelTmp = new Label(GlobalSettings.getLocalString("NACATYPE") + ":");
		theLabelTmp.setName(":NACATYPE");
		addConstrained(theLabelTmp, 2, nRow);
		
		theAirfoilType = new Choice();
		// The Choice is still empty here, so FillComboBox sees index -1 and skips its
		// itemStateChanged call. That call would fail now, because the spinners and fields it
		// touches are not yet created.
		FillComboBox();
		addConstrained(theAirfoilType, 3, nRow, 3);
		theAirfoilType.addItemListener(this);
		// A programmatic AWT select fires no item event, so the listener added just above is not
		// triggered. The first setup of the rows happens in the explicit itemStateChanged call at
		// the end of the constructor.
		theAirfoilType.select(0);
		nRow++;

		
		theClearButton = new MHButton(GlobalSettings.getLocalString("CLEAR"));
		theClearButton.setName("CLEAR");
		addConstrained(theClearButton, 0, nRow);
		theClearButton.addActionListener(this);

		// count of shape points
		theLabelTmp = new Label(GlobalSettings.getLocalString("POINTCOUNT") + ":");
		theLabelTmp.setName(":POINTCOUNT");
		addConstrained(theLabelTmp, 2, nRow);
		// Point count field. actionDesign raises any value below 5 to 5, and restorePreferences
		// caps a restored value at 1001.
		theText[IDX_POINTCOUNT] = new MHTextField(60, 3, Integer.MAX_VALUE);
		theText[IDX_POINTCOUNT].addActionListener(this);
		addConstrained(theText[IDX_POINTCOUNT], 3, nRow);
		theLabelTmp = new Label("[-]");
		addConstrained(theLabelTmp, 4, nRow); nRow++;

		
		// position fields for airfoil type specific settings
		// 1st setting: description, edit field and unit
		theLabel[IDX_NDIGITS] = new Label(GlobalSettings.getLocalString("NDEC") + ":");
		theLabel[IDX_NDIGITS].setName(":NDEC");
		addConstrained(theLabel[IDX_NDIGITS], 0, nRow);
		
		theLabel[IDX_THICKNESS] = new Label(GlobalSettings.getLocalString("THK") + ":");
		theLabel[IDX_THICKNESS].setName(":THK");
		addConstrained(theLabel[IDX_THICKNESS], 2, nRow);
		theText[IDX_THICKNESS] = new MHTextField(12.0, 0.1, 10000.0, 1);
		theText[IDX_THICKNESS].addActionListener(this);
		addConstrained(theText[IDX_THICKNESS], 3, nRow);
		// The step given here is replaced by itemStateChanged before first use. For thickness the
		// reset value is the same 0.5.
		theSpinner[IDX_THICKNESS] = new MHSpinner("THK", 0.5);
		theSpinner[IDX_THICKNESS].addActionListener(this);
		addConstrained(theSpinner[IDX_THICKNESS], 4, nRow, 1, 1, 0);
		theUnit[IDX_THICKNESS] = new Label("[%]");
		addConstrained(theUnit[IDX_THICKNESS], 5, nRow); nRow++;

		// Number of digits property
		theText[IDX_NDIGITS] = new MHTextField(8, 1, 20);
		theText[IDX_NDIGITS].addActionListener(this);
		addConstrained(theText[IDX_NDIGITS], 0, nRow);
		// 2nd setting
		theLabel[IDX_X_THICKNESS] = new Label(GlobalSettings.getLocalString("XTHK") + ":");
		theLabel[IDX_X_THICKNESS].setName(":XTHK");
		addConstrained(theLabel[IDX_X_THICKNESS], 2, nRow);
		theText[IDX_X_THICKNESS] = new MHTextField(30.0, 0.0, 100.0, 1);
		theText[IDX_X_THICKNESS].addActionListener(this);
		addConstrained(theText[IDX_X_THICKNESS], 3, nRow);
		// The 100.0 step is never seen by the user, because the itemStateChanged call at the end
		// of the constructor resets it to 1.0 or to the step the chosen family sets.
		theSpinner[IDX_X_THICKNESS] = new MHSpinner("XTHK", 100.0);
		theSpinner[IDX_X_THICKNESS].addActionListener(this);
		addConstrained(theSpinner[IDX_X_THICKNESS], 4, nRow, 1, 1, 0);
		theUnit[IDX_X_THICKNESS] = new Label("[%]");
		addConstrained(theUnit[IDX_X_THICKNESS], 5, nRow); nRow++;

		// 3rd setting
		theLabel[IDX_CAMBER] = new Label(GlobalSettings.getLocalString("CAM") + ":");
		theLabel[IDX_CAMBER].setName(":CAM");
		addConstrained(theLabel[IDX_CAMBER], 2, nRow);
		theText[IDX_CAMBER] = new MHTextField(0.0, 0.0, 100.0, 1);
		theText[IDX_CAMBER].addActionListener(this);
		addConstrained(theText[IDX_CAMBER], 3, nRow);
		theSpinner[IDX_CAMBER] = new MHSpinner("CAM", 0.5);
		theSpinner[IDX_CAMBER].addActionListener(this);
		addConstrained(theSpinner[IDX_CAMBER], 4, nRow, 1, 1, 0);
		theUnit[IDX_CAMBER] = new Label("[%]");
		addConstrained(theUnit[IDX_CAMBER], 5, nRow); nRow++;

		// 4th setting
		theLabel[IDX_X_CAMBER] = new Label(GlobalSettings.getLocalString("XCAM") + ":");
		theLabel[IDX_X_CAMBER].setName(":XCAM");
		addConstrained(theLabel[IDX_X_CAMBER], 2, nRow);
		theText[IDX_X_CAMBER] = new MHTextField(40.0, 0.0, 100.0, 1);
		theText[IDX_X_CAMBER].addActionListener(this);
		addConstrained(theText[IDX_X_CAMBER], 3, nRow);
		theSpinner[IDX_X_CAMBER] = new MHSpinner("XCAM", 1.0);
		theSpinner[IDX_X_CAMBER].addActionListener(this);
		addConstrained(theSpinner[IDX_X_CAMBER], 4, nRow, 1, 1, 0);
		theUnit[IDX_X_CAMBER] = new Label("[%]");
		addConstrained(theUnit[IDX_X_CAMBER], 5, nRow); nRow++;

		// 5th setting
		theLabel[IDX_PARAM0] = new Label(" ");
		addConstrained(theLabel[IDX_PARAM0], 2, nRow);
		theText[IDX_PARAM0] = new MHTextField(0, 0, 1);
		theText[IDX_PARAM0].addActionListener(this);
		addConstrained(theText[IDX_PARAM0], 3, nRow);
		theSpinner[IDX_PARAM0] = new MHSpinner("", 1.0);
		theSpinner[IDX_PARAM0].addActionListener(this);
		addConstrained(theSpinner[IDX_PARAM0], 4, nRow, 1, 1, 0);
		theUnit[IDX_PARAM0] = new Label("[%]");
		addConstrained(theUnit[IDX_PARAM0], 5, nRow); nRow++;

		// 6th setting
		theLabel[IDX_PARAM1] = new Label(" ");
		addConstrained(theLabel[IDX_PARAM1], 2, nRow);
		theText[IDX_PARAM1] = new MHTextField(0, 0, 1);
		theText[IDX_PARAM1].addActionListener(this);
		addConstrained(theText[IDX_PARAM1], 3, nRow);
		theSpinner[IDX_PARAM1] = new MHSpinner("", 0.05);
		theSpinner[IDX_PARAM1].addActionListener(this);
		addConstrained(theSpinner[IDX_PARAM1], 4, nRow, 1, 1, 0);
		theUnit[IDX_PARAM1] = new Label("[%]");
		addConstrained(theUnit[IDX_PARAM1], 5, nRow); nRow++;

		// 7th setting
		theLabel[IDX_PARAM2] = new Label(" ");
		addConstrained(theLabel[IDX_PARAM2], 2, nRow);
		theText[IDX_PARAM2] = new MHTextField(0, 0, 1);
		theText[IDX_PARAM2].addActionListener(this);
		addConstrained(theText[IDX_PARAM2], 3, nRow);
		theSpinner[IDX_PARAM2] = new MHSpinner("", 0.05);
		theSpinner[IDX_PARAM2].addActionListener(this);
		addConstrained(theSpinner[IDX_PARAM2], 4, nRow, 1, 1, 0);
		theUnit[IDX_PARAM2] = new Label("[%]");
		addConstrained(theUnit[IDX_PARAM2], 5, nRow); nRow++;


		// closed trailing edge checkbox
		theCloseCheck = new Checkbox(GlobalSettings.getLocalString("CLOSED_TE"), true);
		theCloseCheck.setName("CLOSED_TE");
		addConstrained(theCloseCheck, 2, nRow, 3); nRow++;

		// remark
		theLabel[IDX_NACA_REM] = new Label(GlobalSettings.getLocalString("REM1"));
		theLabel[IDX_NACA_REM].setName("REM1");
		addConstrained(theLabel[IDX_NACA_REM], 2, nRow, 3);
		nRow++;

		// create the design button
		Panel thePanel = new Panel();
		thePanel.setLayout(new FlowLayout());
		addConstrained(thePanel, 2, nRow, 4);
		theDesignButton = new MHButton(GlobalSettings.getLocalString("CREATE"));
		theDesignButton.setName("CREATE");
		thePanel.add(theDesignButton);
		theDesignButton.addActionListener(this);
		thePanel.setBackground(GlobalSettings.CommandBarColor);
		nRow++;
		
		// fill the next free row
		thePanel = new Panel(); addConstrained(thePanel, 2, nRow);

		// place the drawing in the space below the edit fields
		thePanel = new Panel();
		addConstrained(thePanel, 0, nRow, 6);
		nRow++;
		// Preferred size 800 by 250. actionPrint scales the canvas's actual width to the page
		// width, so the printed height follows its aspect ratio.
		theShape = new XYCanvas();
		theShape.setPreferredSize(800, 250);
		theShape.setCaption(GlobalSettings.getLocalString("SHAPE"));
		theShape.setName("SHAPE");
		theShape.addXYCanvasListener(this);
		addConstrained(theShape, 0, nRow, 6);
		nRow++;
		
		theLabelTmp = new Label(GlobalSettings.getLocalString("REM1"));
		theLabelTmp.setName("REM1");
		addConstrained(theLabelTmp, 0, nRow, 6);
		nRow++;
		
		thePanel = new Panel();
		thePanel.setLayout(new FlowLayout());
		addConstrained(thePanel, 0, nRow, 6);
		
		theUpdateButton = new MHButton(GlobalSettings.getLocalString("UPDATEVW"));
		theUpdateButton.setName("UPDATEVW");
		thePanel.add(theUpdateButton); theUpdateButton.addActionListener(this);

		theCopyTextButton = new MHButton(GlobalSettings.getLocalString("COPYTEXT"));
		theCopyTextButton.setName("COPYTEXT");
		thePanel.add(theCopyTextButton); theCopyTextButton.addActionListener(this);

		thePasteTextButton = new MHButton(GlobalSettings.getLocalString("PASTETEXT"));
        thePasteTextButton.setName("PASTETEXT");
        thePanel.add(thePasteTextButton); thePasteTextButton.addActionListener(this);

		theOpenButton = new MHButton(GlobalSettings.getLocalString("OPEN"));
		theOpenButton.setName("OPEN");
		thePanel.add(theOpenButton); theOpenButton.addActionListener(this);
		
		theSaveButton = new MHButton(GlobalSettings.getLocalString("SAVE"));
		theSaveButton.setName("SAVE");
		thePanel.add(theSaveButton); theSaveButton.addActionListener(this);

		thePrintButton = new MHButton(GlobalSettings.getLocalString("PRINT"));
		thePrintButton.setName("PRINT");
		thePanel.add(thePrintButton); thePrintButton.addActionListener(this);

        theCompareButton = new MHButton(GlobalSettings.getLocalString("COMPARE"));
        theCompareButton.setName("COMPARE");
        thePanel.add(theCompareButton); theCompareButton.addActionListener(this);

		thePanel.setBackground(GlobalSettings.CommandBarColor);

		nRow++;
		setBackground(BackColor);
		// itemStateChanged casts the event source to Choice, so the event is built with
		// theAirfoilType as its source. This first call sets up labels, bounds and enable states
		// for entry 0 and triggers the first airfoil build.
		itemStateChanged(new ItemEvent(
				theAirfoilType, 
				ItemEvent.ITEM_STATE_CHANGED, 
				this, 
				ItemEvent.SELECTED));
	}
	
    /**
     * Reconfigures the parameter rows for the family selected in the Choice that sent the event,
     * then rebuilds the airfoil. It resets steps, bounds and labels to defaults, clears all enable
     * flags, and lets the family case set labels, units, bounds, steps and flags. Finally it
     * applies each flag to its row. Only the selected index is read; the event's state change is
     * ignored.
     */
    public void itemStateChanged(ItemEvent e)
    {
    	// One flag per row from IDX_THICKNESS to IDX_PARAM2, which gives 8 - 2 + 1 = 7 slots. Each
    	// flag is indexed by the row minus IDX_THICKNESS, so IDX_CAMBER, which is 4, maps to slot
    	// 2.
    	boolean[] bEnabled = new boolean[IDX_PARAM2 - IDX_THICKNESS + 1];
		Choice theActor = (Choice)e.getSource();

		// reset all spin buttons to default values
		theSpinner[IDX_THICKNESS].setIncrement(0.5);
		theSpinner[IDX_X_THICKNESS].setIncrement(1.0);
		theSpinner[IDX_CAMBER].setIncrement(0.5);
		theSpinner[IDX_X_CAMBER].setIncrement(1.0);
		theSpinner[IDX_PARAM0].setIncrement(1.0);
		theText[IDX_PARAM0].setBounds(0, 1);
		theText[IDX_PARAM1].setBounds(0.0, 1.0);
		theText[IDX_PARAM2].setBounds(0.0, 1.0);
		theText[IDX_X_THICKNESS].setBounds(0.0, 100.0);
		theText[IDX_X_CAMBER].setBounds(0.0, 100.0);
		// and the labels of the constructor, which only some types set
		theLabel[IDX_THICKNESS].setText(GlobalSettings.getLocalString("THK") + ":");
		theLabel[IDX_X_THICKNESS].setText(GlobalSettings.getLocalString("XTHK") + ":");
		theLabel[IDX_CAMBER].setText(GlobalSettings.getLocalString("CAM") + ":");
		theLabel[IDX_X_CAMBER].setText(GlobalSettings.getLocalString("XCAM") + ":");
		theLabel[IDX_PARAM0].setText(" ");
		theLabel[IDX_PARAM1].setText(" ");
		theLabel[IDX_PARAM2].setText(" ");

		// disable all input fields
		bEnabled[IDX_THICKNESS - IDX_THICKNESS] = false;
		bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = false;
		bEnabled[IDX_CAMBER - IDX_THICKNESS] = false;
		bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = false;
		bEnabled[IDX_PARAM0 - IDX_THICKNESS] = false;
		bEnabled[IDX_PARAM1 - IDX_THICKNESS] = false;
		bEnabled[IDX_PARAM2 - IDX_THICKNESS] = false;

		switch(theActor.getSelectedIndex())
		{
		// NACA 4 has a fixed thickness position. The field is set to 30 and disabled, and
		// actionDesign passes 0.3 for this family whatever the field holds.
		case IDX_NACA_4:
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = false;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = false;

			theLabel[IDX_THICKNESS].setText(GlobalSettings.getLocalString("THK") + ":");
			theUnit[IDX_THICKNESS].setText("[%]");
			theText[IDX_X_THICKNESS].setValue(30.0);
			theLabel[IDX_X_THICKNESS].setText(GlobalSettings.getLocalString("XTHK") + ":");
			theUnit[IDX_X_THICKNESS].setText("[%]");
			theLabel[IDX_CAMBER].setText(GlobalSettings.getLocalString("CAM") + ":");
			theUnit[IDX_CAMBER].setText("[%]");
			theLabel[IDX_X_CAMBER].setText(GlobalSettings.getLocalString("XCAM") + ":");
			theUnit[IDX_X_CAMBER].setText("[%]");

			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_NACA4"));
			break;
			
		// Modified NACA 4. The thickness position is limited to 20–60 % and the camber position to
		// 0–50 %, while PARAM0 becomes a leading-edge radius in percent, range 0–10, step 0.1.
		case IDX_NACA_4M:
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = true;

			theLabel[IDX_X_THICKNESS].setText(GlobalSettings.getLocalString("XTHK") + ":");
			theUnit[IDX_X_THICKNESS].setText("[%]");
			theLabel[IDX_CAMBER].setText(GlobalSettings.getLocalString("CAM") + ":");
			theUnit[IDX_CAMBER].setText("[%]");
			theLabel[IDX_X_CAMBER].setText(GlobalSettings.getLocalString("XCAM") + ":");
			theUnit[IDX_X_CAMBER].setText("[%]");
			theLabel[IDX_PARAM0].setText(GlobalSettings.getLocalString("RLE1") + "  R/c:");
			theUnit[IDX_PARAM0].setText("[%] " + GlobalSettings.getLocalString("RLE2"));

			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_NACA4M"));

			theSpinner[IDX_PARAM0].setIncrement(0.1);
			theText[IDX_PARAM0].setBounds(0.0, 10.0);
			theText[IDX_X_CAMBER].setBounds(0.0, 50.0);
			theText[IDX_X_THICKNESS].setBounds(20.0, 60.0);
			break;
			
		// The camber row becomes a design lift coefficient with unit [-], range 0–2, step 0.05.
		// actionDesign reads the same text unscaled as dCLDesign, so 0.3 stays 0.3 instead of
		// becoming 0.003. The camber position is limited to 0–40 %.
		case IDX_NACA_5:
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = false;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = false;

			theLabel[IDX_CAMBER].setText(GlobalSettings.getLocalString("CLDES") + ":");
			theUnit[IDX_CAMBER].setText("[-]");
			theLabel[IDX_X_CAMBER].setText(GlobalSettings.getLocalString("XCAM") + ":");
			theUnit[IDX_X_CAMBER].setText("[%]");

			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_NACA5"));
			theText[IDX_X_CAMBER].setBounds(0.0, 40.0);
			theSpinner[IDX_CAMBER].setIncrement(0.05);
			theText[IDX_CAMBER].setBounds(0.0, 2.0);
			break;
			
		// Same relabelling as NACA 5, without the 0–40 limit on the camber position.
		case IDX_NACA_5M:
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = false;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = false;

			theLabel[IDX_CAMBER].setText(GlobalSettings.getLocalString("CLDES") + ":");
			theUnit[IDX_CAMBER].setText("[-]");
			theLabel[IDX_X_CAMBER].setText(GlobalSettings.getLocalString("XCAM") + ":");
			theUnit[IDX_X_CAMBER].setText("[%]");

			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_NACA5M"));
			theSpinner[IDX_CAMBER].setIncrement(0.05);
			theText[IDX_CAMBER].setBounds(0.0, 2.0);
			break;
			
		// NACA 07 and NACA 16 take only thickness and a design lift coefficient, the latter
		// entered in the camber row.
		case IDX_NACA_07:
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = false;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = false;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = false;

			theLabel[IDX_CAMBER].setText(GlobalSettings.getLocalString("CLDES") + ":");
			theUnit[IDX_CAMBER].setText("[-]");

			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_NACA07"));
			break;
			
		case IDX_NACA_16:
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = false;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = false;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = false;

			theLabel[IDX_CAMBER].setText(GlobalSettings.getLocalString("CLDES") + ":");
			theUnit[IDX_CAMBER].setText("[-]");

			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_NACA16"));
			break;
			
		// NACA 6 limits the thickness position to 30–70 with step 10. X_CAMBER becomes the
		// mean-line parameter a, range 0–1, step 0.1, and PARAM0 becomes a 0/1 switch. In
		// actionDesign, a = 0.8 is scaled to 0.008 and multiplied back to 0.8. A switch value of 1
		// becomes 0.01, which is above 0.005 and so turns the switch on; 0 turns it off.
		case IDX_NACA_6:
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = true;

			theLabel[IDX_X_THICKNESS].setText(GlobalSettings.getLocalString("XTHK") + ":");
			theUnit[IDX_X_THICKNESS].setText("[%]  (30,40,50,60,70)");
			theLabel[IDX_CAMBER].setText(GlobalSettings.getLocalString("CLDES") + ":");
			theUnit[IDX_CAMBER].setText("[-]");
			theLabel[IDX_X_CAMBER].setText("a:");
			theUnit[IDX_X_CAMBER].setText("[-]  (a=0 ... 1)");
			theLabel[IDX_PARAM0].setText(GlobalSettings.getLocalString("AMOD") + "  :");
			theUnit[IDX_PARAM0].setText("[0/1]  (63A,64A,65A, a=0.8)");

			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_NACA6"));
			theSpinner[IDX_CAMBER].setIncrement(0.1);
			theSpinner[IDX_X_THICKNESS].setIncrement(10.0);
			theSpinner[IDX_X_CAMBER].setIncrement(0.1);
			theText[IDX_X_CAMBER].setBounds(0.0, 1.0);
			theText[IDX_X_THICKNESS].setBounds(30, 70);
			break;
			
		// TsAGI B takes thickness only.
		case IDX_TSAGI_B:	// TsAGI
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = false;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = false;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = false;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = false;

			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_TSAGIB"));
			break;
			
		// The NPL EQH and NPL ECH cases set up identical rows. The thickness position is limited
		// to 40–60 with step 10, and PARAM0 is a 0/1 switch that actionDesign turns into a boolean
		// with the same "> 0.005 after scaling" test as NACA 6.
		case IDX_NPL_EQH:
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = true;

			theLabel[IDX_X_THICKNESS].setText(GlobalSettings.getLocalString("XTHK") + ":");
			theUnit[IDX_X_THICKNESS].setText("[%] (40, 50, 60)");
			theLabel[IDX_CAMBER].setText(GlobalSettings.getLocalString("CAM") + ":");
			theUnit[IDX_CAMBER].setText("[%]");
			theLabel[IDX_X_CAMBER].setText(GlobalSettings.getLocalString("XCAM") + ":");
			theLabel[IDX_PARAM0].setText(GlobalSettings.getLocalString("HMOD") + "  :");
			theUnit[IDX_PARAM0].setText("[0/1] ");

			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_NPL_E"));
			theSpinner[IDX_X_THICKNESS].setIncrement(10.0);
			theText[IDX_X_THICKNESS].setBounds(40, 60);
			break;
			
		case IDX_NPL_ECH:
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = true;

			theLabel[IDX_X_THICKNESS].setText(GlobalSettings.getLocalString("XTHK") + ":");
			theUnit[IDX_X_THICKNESS].setText("[%] (40, 50, 60)");
			theLabel[IDX_CAMBER].setText(GlobalSettings.getLocalString("CAM") + ":");
			theUnit[IDX_CAMBER].setText("[%]");
			theLabel[IDX_X_CAMBER].setText(GlobalSettings.getLocalString("XCAM") + ":");
			theLabel[IDX_PARAM0].setText(GlobalSettings.getLocalString("HMOD") + "  :");
			theUnit[IDX_PARAM0].setText("[0/1] ");

			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_NPL_E"));
			theSpinner[IDX_X_THICKNESS].setIncrement(10.0);
			theText[IDX_X_THICKNESS].setBounds(40, 60);
			break;
			
		// Biconvex uses thickness and its position only.
		case IDX_BICONVEX:
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = false;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = false;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = false;

			theLabel[IDX_X_THICKNESS].setText(GlobalSettings.getLocalString("XTHK") + ":");
			theUnit[IDX_X_THICKNESS].setText("[%]");
			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_BICONVEX"));
			break;
			
		// For the wedge, the camber row is reused for a value labelled with the CRAD key, in
		// percent, and actionDesign passes it as the fourth Wedge argument.
		case IDX_WEDGE:
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = false;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = false;

			theLabel[IDX_X_THICKNESS].setText(GlobalSettings.getLocalString("XTHK") + ":");
			theUnit[IDX_X_THICKNESS].setText("[%]");
			theLabel[IDX_CAMBER].setText(GlobalSettings.getLocalString("CRAD") + ":");
			theUnit[IDX_CAMBER].setText("[%]");
			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_WEDGE"));
			break;
			
		// For the cambered plate, the thickness-position row is reused for a value labelled with
		// the NOSELEN key, in percent.
		case IDX_PLATE:
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = false;

			theLabel[IDX_CAMBER].setText(GlobalSettings.getLocalString("CAM") + ":");
			theUnit[IDX_CAMBER].setText("[%]");

			theLabel[IDX_X_THICKNESS].setText(GlobalSettings.getLocalString("NOSELEN") + ":");
			theUnit[IDX_X_THICKNESS].setText("[%]");

			theLabel[IDX_X_CAMBER].setText(GlobalSettings.getLocalString("XCAM") + ":");
			theUnit[IDX_X_CAMBER].setText("[%]");

			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_PLATE"));
			break;
			
		// For Van de Vooren, the thickness-position row holds an angle in degrees, labelled with
		// the TEA key. It keeps the 0–100 bounds from the reset, and actionDesign undoes the
		// percent scaling, so 15 becomes 0.15 and then 15 again.
		case IDX_VDVOOREN:
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = false;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = false;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = false;

			theLabel[IDX_X_THICKNESS].setText(GlobalSettings.getLocalString("TEA") + ":");
			theUnit[IDX_X_THICKNESS].setText("[\u00b0]");

			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_VDVOOREN"));
			break;
			
		// Newman takes thickness only.
		case IDX_NEWMAN:	// Newman
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = false;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = false;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = false;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = false;

			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_NEWMAN"));
			break;
			
		// Joukovsky uses thickness and camber in percent.
		case IDX_JOUKOVSKY:	// Joukovsky
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = false;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = false;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = false;

			theLabel[IDX_CAMBER].setText(GlobalSettings.getLocalString("CAM") + ":");
			theUnit[IDX_CAMBER].setText("[%]");

			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_JOUKOVSKY"));
			break;
		
		// For HBK, the camber row holds an angle in degrees (TEA key), X_CAMBER holds a CRAD value
		// of up to 1000 %, and PARAM0 holds a leading-edge radius of 0–10 %. In actionDesign an
		// angle of 8 becomes 0.08 and then phiTE_Deg 8, and a CRAD of 200 becomes rD 2.0.
		case IDX_HBK:	// HBK
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = true;

			theLabel[IDX_X_THICKNESS].setText(GlobalSettings.getLocalString("XTHK") + ":");
			theUnit[IDX_X_THICKNESS].setText("[%]");
			theLabel[IDX_CAMBER].setText(GlobalSettings.getLocalString("TEA") + ":");
			theUnit[IDX_CAMBER].setText("[\u00b0]");
			theLabel[IDX_X_CAMBER].setText(GlobalSettings.getLocalString("CRAD") + ":");
			theUnit[IDX_X_CAMBER].setText("[%]");
			theLabel[IDX_PARAM0].setText(GlobalSettings.getLocalString("RLE1") + "  R/c:");
			theUnit[IDX_PARAM0].setText("[%] " + GlobalSettings.getLocalString("RLE2"));

			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_HBK"));
			theText[IDX_X_CAMBER].setBounds(0.0, 1000.0);
			theSpinner[IDX_PARAM0].setIncrement(0.1);
			theText[IDX_PARAM0].setBounds(0.0, 10.0);
			break;
			
		// PARSEC-11 labels the camber row with TEA and X_CAMBER with CCTL, both with unit [-].
		// X_CAMBER may be negative (−100 to 100). actionDesign spreads these values over its
		// 11-entry parameter array.
		case IDX_PARSEC11:	// PARSEC-11
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = true;

			theLabel[IDX_X_THICKNESS].setText(GlobalSettings.getLocalString("XTHK") + ":");
			theUnit[IDX_X_THICKNESS].setText("[%]");
			theLabel[IDX_CAMBER].setText(GlobalSettings.getLocalString("TEA") + ":");
			theUnit[IDX_CAMBER].setText("[-]");
			theLabel[IDX_X_CAMBER].setText(GlobalSettings.getLocalString("CCTL") + ":");
			theUnit[IDX_X_CAMBER].setText("[-]");
			theLabel[IDX_PARAM0].setText(GlobalSettings.getLocalString("RLE1") + "  R*:");
			theUnit[IDX_PARAM0].setText("[%] " + GlobalSettings.getLocalString("RLE2"));

			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_PARSEC11"));
			theText[IDX_X_CAMBER].setBounds(-100.0, 100.0);
			theSpinner[IDX_PARAM0].setIncrement(0.1);
			theText[IDX_PARAM0].setBounds(0.0, 10.0);
			break;
			
		// Rosner uses the same labels as PARSEC-11, but X_CAMBER stays disabled even though its
		// bounds are narrowed to 0–10. actionDesign passes the thickness, thickness position,
		// leading-edge radius and camber-row values.
		case IDX_ROSNER:	// ROSNER
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = false;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = true;

			theLabel[IDX_X_THICKNESS].setText(GlobalSettings.getLocalString("XTHK") + ":");
			theUnit[IDX_X_THICKNESS].setText("[%]");
			theLabel[IDX_CAMBER].setText(GlobalSettings.getLocalString("TEA") + ":");
			theUnit[IDX_CAMBER].setText("[-]");
			theLabel[IDX_X_CAMBER].setText(GlobalSettings.getLocalString("CCTL") + ":");
			theUnit[IDX_X_CAMBER].setText("[-]");
			theLabel[IDX_PARAM0].setText(GlobalSettings.getLocalString("RLE1") + "  R*:");
			theUnit[IDX_PARAM0].setText("[%] " + GlobalSettings.getLocalString("RLE2"));

			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_ROSNER"));

			theText[IDX_X_CAMBER].setBounds(0.0, 10.0);
			theSpinner[IDX_PARAM0].setIncrement(0.1);
			theText[IDX_PARAM0].setBounds(0.0, 10.0);
			break;
			
		// Horten uses thickness and camber in percent.
		case IDX_HORTEN:	// HORTEN
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = false;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = false;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = false;

			theLabel[IDX_CAMBER].setText(GlobalSettings.getLocalString("CAM") + ":");
			theUnit[IDX_CAMBER].setText("[%]");

			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_HORTEN"));
			break;
			
		// Rhombus reuses the C_WEDGE remark key; actionDesign builds a SmoothRhombus from
		// thickness and its position.
		case IDX_ROMBUS:	// Rombus
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = false;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = false;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = false;

			theLabel[IDX_X_THICKNESS].setText(GlobalSettings.getLocalString("XTHK") + ":");
			theUnit[IDX_X_THICKNESS].setText("[%]");
			theLabel[IDX_NACA_REM].setText(GlobalSettings.getLocalString("C_WEDGE"));
			break;
			
		// DHMTU enables all seven rows and sets plain English labels instead of localized keys.
		// PARAM0 gets range 0–1 with step 0.05. PARAM1 and PARAM2 keep the 0–1 bounds from the
		// reset and the 0.05 step set in the constructor.
		case IDX_DHMTU:
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_X_THICKNESS - IDX_THICKNESS] = true;
			bEnabled[IDX_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_X_CAMBER - IDX_THICKNESS] = true;
			bEnabled[IDX_PARAM0 - IDX_THICKNESS] = true;
			bEnabled[IDX_PARAM1 - IDX_THICKNESS] = true;
			bEnabled[IDX_PARAM2 - IDX_THICKNESS] = true;

			theLabel[IDX_THICKNESS].setText("height of point (U):");
			theLabel[IDX_X_THICKNESS].setText("x-station of point (U):");
			theLabel[IDX_CAMBER].setText("height of point (L1):");
			theLabel[IDX_X_CAMBER].setText("x-station of point (L1):");
			theSpinner[IDX_PARAM0].setIncrement(0.05);
			theText[IDX_PARAM0].setBounds(0.0, 1.0);
			theLabel[IDX_PARAM0].setText("height of point (L2):");
			theLabel[IDX_PARAM1].setText("upper surface TE gradient:");
			theLabel[IDX_PARAM2].setText("nose radius factor:");
			break;
			
		// Only thickness is enabled, but the Axibody built in actionDesign receives only the point
		// count plus zeros, so no field value reaches it.
		case IDX_AXIBODY:
			bEnabled[IDX_THICKNESS - IDX_THICKNESS] = true;
			break;
		}

		// The label, field and spinner of a row share one flag, so a row is greyed out or enabled
		// as a whole.
		theLabel[IDX_THICKNESS].setEnabled(bEnabled[IDX_THICKNESS - IDX_THICKNESS]);
		theText[IDX_THICKNESS].setEnabled(bEnabled[IDX_THICKNESS - IDX_THICKNESS]);
		theSpinner[IDX_THICKNESS].setEnabled(bEnabled[IDX_THICKNESS - IDX_THICKNESS]);

		theLabel[IDX_X_THICKNESS].setEnabled(bEnabled[IDX_X_THICKNESS - IDX_THICKNESS]);
		theText[IDX_X_THICKNESS].setEnabled(bEnabled[IDX_X_THICKNESS - IDX_THICKNESS]);
		theSpinner[IDX_X_THICKNESS].setEnabled(bEnabled[IDX_X_THICKNESS - IDX_THICKNESS]);

		theLabel[IDX_CAMBER].setEnabled(bEnabled[IDX_CAMBER - IDX_THICKNESS]);
		theText[IDX_CAMBER].setEnabled(bEnabled[IDX_CAMBER - IDX_THICKNESS]);
		theSpinner[IDX_CAMBER].setEnabled(bEnabled[IDX_CAMBER - IDX_THICKNESS]);

		theLabel[IDX_X_CAMBER].setEnabled(bEnabled[IDX_X_CAMBER - IDX_THICKNESS]);
		theText[IDX_X_CAMBER].setEnabled(bEnabled[IDX_X_CAMBER - IDX_THICKNESS]);
		theSpinner[IDX_X_CAMBER].setEnabled(bEnabled[IDX_X_CAMBER - IDX_THICKNESS]);

		theLabel[IDX_PARAM0].setEnabled(bEnabled[IDX_PARAM0 - IDX_THICKNESS]);
		theText[IDX_PARAM0].setEnabled(bEnabled[IDX_PARAM0 - IDX_THICKNESS]);
		theSpinner[IDX_PARAM0].setEnabled(bEnabled[IDX_PARAM0 - IDX_THICKNESS]);

		theLabel[IDX_PARAM1].setEnabled(bEnabled[IDX_PARAM1 - IDX_THICKNESS]);
		theText[IDX_PARAM1].setEnabled(bEnabled[IDX_PARAM1 - IDX_THICKNESS]);
		theSpinner[IDX_PARAM1].setEnabled(bEnabled[IDX_PARAM1 - IDX_THICKNESS]);

		theLabel[IDX_PARAM2].setEnabled(bEnabled[IDX_PARAM2 - IDX_THICKNESS]);
		theText[IDX_PARAM2].setEnabled(bEnabled[IDX_PARAM2 - IDX_THICKNESS]);
		theSpinner[IDX_PARAM2].setEnabled(bEnabled[IDX_PARAM2 - IDX_THICKNESS]);

		// create an airfoil
		theDesignButton.processMouseEvent(new MouseEvent ( 
				this, 
       			MouseEvent.MOUSE_RELEASED,
       			0,
       			0, 0, 0, 0, false));
	}

	/**
	 * Re-renders the card in a new language. It converts the decimal character of the parameter
	 * fields, relocalizes the caption and components, and refills the family list, which reruns
	 * itemStateChanged. It then puts back the saved name and coordinates and re-parses them into
	 * the shared geometry.
	 */
	public void onLocaleChanged()
	{
		String sCoordinates = theCoordinates.getText();
		String sName = theText[IDX_AIRFOILNAME].getText();
		// Rewrites the value of every field except the name with the current locale's decimal
		// character. Each exception is swallowed on its own, so one failing field does not stop
		// the loop.
		for(int i = 0; i < IDX_MAXFIELDS; i++)
		{
			// first card entry is the name and must remain so
			if(i!=IDX_REM)
			{
				try {
					theText[i].setText(
							GlobalSettings.CheckDecimalCharacter(
									theText[i].getText(), true));
				} catch (Exception e) { };
			}
		}
		super.setCaption(GlobalSettings.getLocalString("GEOMTITLE"));
		GlobalSettings.setGUILocale(this);
		FillComboBox();
		// The coordinates and the name were read before FillComboBox because refilling the list
		// runs itemStateChanged, which ends by asking the design button to create an airfoil and
		// so can overwrite this text area and the name field. Restoring the saved texts here brings
		// back what the user had, the coordinates with their decimal character converted.
		theText[IDX_AIRFOILNAME].setText(sName);
		theCoordinates.setText(GlobalSettings.CheckDecimalCharacter(sCoordinates, true));
		// Parses the restored text into the shared geometry and redraws, so geometry and view
		// match the user's coordinates instead of the airfoil rebuilt by FillComboBox.
		RefreshFromCoordinates();
		validate();
	}
	
	/**
	 * Refills the family list with localized names in IDX_ order, which must stay in step with the
	 * IDX_ family constants. The previous selection is restored, and when there was one the rows
	 * are set up again so labels and remarks also appear in the new language.
	 */
	private void FillComboBox()
	{
		int nIndex;
		nIndex = theAirfoilType.getSelectedIndex();
		theAirfoilType.removeAll();
		theAirfoilType.add(GlobalSettings.getLocalString("P_NACA_4"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_NACA_4M"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_NACA_5"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_NACA_5M"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_NACA_07"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_NACA_16"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_NACA_6"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_TSAGI_B"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_NPL_EQH"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_NPL_ECH"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_BICONVEX"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_WEDGE"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_PLATE"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_VDVOOREN"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_NEWMAN"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_JOUKOVSKY"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_HBK"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_PARSEC11"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_ROSNER"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_HORTEN"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_ROMBUS"));
		theAirfoilType.add(GlobalSettings.getLocalString("P_DHMTU"));
		
		// The index is -1 only while the list was empty before this call, which happens on the
		// first call from the constructor. In that case the selection and row setup are left to
		// the constructor.
		if(nIndex>-1)
		{
			theAirfoilType.select(nIndex);
			itemStateChanged(new ItemEvent(
				theAirfoilType, 
				ItemEvent.ITEM_STATE_CHANGED, 
				this, 
				ItemEvent.SELECTED));
		}
	}
	
	// get the desired number of decimal digits to export as text
	public int getDecimals()
	{
		// Throws NumberFormatException when the digit field does not hold a plain integer. Every
		// caller that exports text depends on this value.
		return Integer.parseInt(theText[IDX_NDIGITS].getText());
	}

	// start a new sequence
	public boolean Clear()
	{
		return actionClear();
	}
	
	// export the airfoil geometry to the clip board as text
	public boolean CopyText()
	{
		return actionCopyText();
	}

	// paste the airfoil coordinates from text to this sequence
	public boolean PasteText(int bAppend)
	{
		return actionPasteText(Integer.toString(bAppend));
	}
	
	public boolean PasteText()
	{
		return actionPasteText("0");
	}
	
	// open an airfoil and set as the current one
	public boolean Open(String sFilePath)
	{
		// open existing airfoil without appending
		return actionFileOpen(sFilePath, "0");
	}
	
	/**
	 * Only bAppend == 1 appends, and only when the shared geometry already has elements; otherwise
	 * the file replaces the coordinates and the name.
	 */
	public boolean Open(String sFilePath, int bAppend)
	{
		// if bAppend then append airfoil to the current airfoil
		return actionFileOpen(sFilePath, Integer.toString(bAppend));
	}

	// save the current airfoil to file
	public boolean Save(String sFilePath)
	{
		return actionFileSave(sFilePath);
	}
	
	// print the current airfoil to printer or file
	public boolean Print()
	{
		return actionPrint();
	}
	
	// sync the code with the designer defined airfoil
	public boolean Update()
	{
		return actionUpdate();
	}

	// create a new airfoil with the given geometry parameters:
	// see the comments of constants in this file
	public boolean CreateAirfoil(
			int airfoilType, int pointCount, 
			double thickness, double thicknessLocation, 
			double camberHeight, double camberLocation,	double dummy, double LERadius,
			double param1, double param2, 
			int closed)
	{
		NumberFormat theFormat = NumberFormat.getInstance(GlobalSettings.theLocale);
		theFormat.setGroupingUsed(false);

		// airfoilType must be a valid position in the list; AWT's select throws
		// IllegalArgumentException otherwise, before any field is changed.
		theAirfoilType.select(airfoilType);
		theText[IDX_POINTCOUNT].setText(Integer.toString(pointCount));

		theText[IDX_THICKNESS].setText(theFormat.format(thickness));
		theText[IDX_X_THICKNESS].setText(theFormat.format(thicknessLocation));
		theText[IDX_CAMBER].setText(theFormat.format(camberHeight));
		theText[IDX_X_CAMBER].setText(theFormat.format(camberLocation));
		theText[IDX_PARAM0].setText(theFormat.format(LERadius));
		theText[IDX_PARAM1].setText(theFormat.format(param1));
		theText[IDX_PARAM2].setText(theFormat.format(param2));

		theCloseCheck.setState(closed == 1);

		return actionDesign(Integer.toString(theAirfoilType.getSelectedIndex()),
				theText[IDX_POINTCOUNT].getText(),
				theText[IDX_THICKNESS].getText(),
				theText[IDX_X_THICKNESS].getText(),
				theText[IDX_CAMBER].getText(),
				theText[IDX_X_CAMBER].getText(),
				"0",
				theText[IDX_PARAM0].getText(),
				theText[IDX_PARAM1].getText(),
				theText[IDX_PARAM2].getText(),
				theCloseCheck.getState() ? "1" : "0");				
	}
	
	// set the airfoil name
	public boolean Name(String s)
	{
		return actionSetName(s);
	}
	
	public boolean Compare(String s1, String s2)
	{
		return actionFileCompare(s1, s2);
	}

	private boolean actionClear()
	{
		// Empties the coordinate text and the canvas without calling RefreshFromCoordinates, so
		// the shared geometry keeps its points. It always returns true.
		boolean bReturn = true;
		theCoordinates.setText("");
		theShape.removeAll();
		return bReturn;
	}
	
	// Compare the current airfoil to each airfoil in the given path to
	// match filter and find the most similar.
	// sPath = path to search for files
	// sPattern = file filter
	private boolean actionFileCompare(String sPath, String sPattern)
	{
		// Becomes true only if at least one file had the same element count as the current airfoil
		// and was compared. A path that is not a directory returns false without showing a dialog.
		boolean bReturn = false;

		File thePath = new File(GlobalSettings.StripQuotes(sPath));
		if(thePath.isDirectory())
		{
			// create a filter from the given parameters
			MyFilter theFilter = new MyFilter(
					GlobalSettings.StripQuotes(sPattern),
					GlobalSettings.getLocalString("GEOMETRY"));
			
			// get the list of files that match the filter
			File[] theFiles = thePath.listFiles(theFilter);
			
			// create a spline of the reference airfoil with 101 points
			AirfoilGeometry theAirfoil_A = 
				new AirfoilGeometry(theParent.theAirfoil);
			// Resampled to 101 points so that the reference and every candidate carry the same
			// point count, which the index-by-index comparison below relies on.
			theAirfoil_A.ReSpline(101);
			
			// initialize a list of the TOP 10 similarities
			String[] sTopTen = new String[10];
			double[] dTopTen = new double[10];
			for(int i = 0; i<10; i++)
			{
				// 99999.99 acts as an empty slot value larger than any expected sum, so the first
				// results fill the free slots; a null name marks a slot as unused.
				dTopTen[i] = 99999.99;
				sTopTen[i] = null;
			}

			//output string
			StringBuffer sb = new StringBuffer();
			sb.append("The top ten list is:" + GlobalSettings.sLineTerminator);

			for(int i = 0; i<theFiles.length; i++)
			{
				// Subdirectories are skipped. A file that fails to load or compare is reported on
				// standard error and skipped, and the loop goes on with the next file.
				if(!theFiles[i].isDirectory())
				{
					try {
						// open the file as an airfoil
						AirfoilGeometry theAirfoil_B = new AirfoilGeometry();
						theAirfoil_B.fromFile(theFiles[i].getAbsolutePath());
						
						// only compare airfoils that contain the same 
						// number of elements !
						if(theAirfoil_A.Element.length == 
							theAirfoil_B.Element.length)
						{
							// reference and the comparison airfoil to 101 
							// points
							theAirfoil_B.ReSpline(101);
							
							// init the total difference and work with the 
							// same number of points as the reference
							// on each element of the fetched airfoil
							double diffTotal = 0.0;
							for(int nElement = 0; 
								nElement < theAirfoil_A.Element.length; 
								nElement++)
							{
								AirfoilElement theElement_A = 
									theAirfoil_A.Element[nElement];
								AirfoilElement theElement_B = 
									theAirfoil_B.Element[nElement];

								for(int n = 0; n< theElement_B.Points.length; n++)
								{
									// check similarity and
									// find point / point distance and 
									// accumulate
									theElement_B.Points[n].subtract(
											theElement_A.Points[n]);

									diffTotal += theElement_B.Points[n].getLength();
								}
							}
							// update list of top ten
							for(int j = 0; j<10; j++)	
							{
								if(diffTotal < dTopTen[j]) 
								{
									for(int k = 9; k>j; k--) 
									{
										sTopTen[k] = sTopTen[k-1];
										dTopTen[k] = dTopTen[k-1];
									}
									sTopTen[j] = theAirfoil_B.getName();
									dTopTen[j] = diffTotal;
									break;
								}
							}
							bReturn = true;
						}
					} catch (Exception e) { 
						System.err.print("Error during read/compare: ");
						System.err.println(theFiles[i].getAbsolutePath());
					}
				}
			}
			
			// Output the top ten results as similarity relative to the largest difference
			double mx = 1.0;
			// mx starts at 1.0 and so never falls below 1; similarity is 100 − 100·d/mx. With sums
			// 2, 4 and 8, mx is 8 and the results are 75 %, 50 % and 0 %. When all sums are below
			// 1, they are measured against 1, so 0.25 gives 75 %.
			for(int j = 0; j<10; j++)
			{
				if(sTopTen[j] != null) mx = Math.max(mx, dTopTen[j]);
			}
			NumberFormat theFormat = 
				NumberFormat.getInstance(GlobalSettings.theLocale);
			theFormat.setGroupingUsed(false);
			theFormat.setMaximumFractionDigits(2);

			for(int j = 0; j<10; j++)
			{
				if(sTopTen[j] != null)
				{
					sb.append(sTopTen[j].trim());
					sb.append(" -> similarity: ");
					sb.append(theFormat.format(100.0 - 100.0* dTopTen[j]/mx));
					sb.append(" %" + GlobalSettings.sLineTerminator);
				}
			}

			// Shown even when nothing matched, in which case it holds only the heading line.
			MessageBox mb = new MessageBox(new Frame(), "Comparison", sb.toString());
			mb.setVisible(true);

			return bReturn;
		}
		return bReturn;
	}
	
	// Export the current airfoil to the clip board as text
	private boolean actionCopyText()
	{
    	// Uses the geometry's own name, not the name field, followed by the coordinates at the
    	// current digit count. Line terminators are then converted to the clipboard's terminator;
    	// replaceAll treats sLineTerminator as a regular expression.
    	String s = theParent.theAirfoil.getName() + GlobalSettings.sLineTerminator +
    		theParent.theAirfoil.toString(getDecimals());
    	s = s.replaceAll(GlobalSettings.sLineTerminator, GlobalSettings.sClipboardLineTerminator);
    	Clipboard theClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    	theClipboard.setContents(new StringSelection(s), null);
    	return true;
	}
	
	// create an airfoil shape
	private boolean actionDesign(
			String sAirfoilType, 
			String sPointCount, 
			String sThickness, String sThicknessLocation, 
			String sCamberHeight, String sCamberLocation, String sDummy, String sLERadius,
			String sParam1, String sParam2, 
			String sClosed)
	{
		boolean bReturn = false;

		NumberFormat theFormat = 
			NumberFormat.getInstance(GlobalSettings.theLocale);
		theFormat.setGroupingUsed(false);
		
		// get numeric values from the dialog
		int nAirfoilType = 
			GlobalSettings.parseWithDefault(sAirfoilType, theFormat, -1);
		// The point count has a floor of 5: "2" gives 5, and an unparsable entry falls back to 5.
		int nPointCount = Math.max(5, 
			GlobalSettings.parseWithDefault(sPointCount, theFormat, 5));

		// - thickness
		double dThickness = .01 * 
			GlobalSettings.parseWithDefault(sThickness, theFormat, 10.0);

		// thickness location
		double dThicknessLocation = .01 * 
			GlobalSettings.parseWithDefault(sThicknessLocation, theFormat, 50.0);

		// camber
		double dCamber = .01 * 
			GlobalSettings.parseWithDefault(sCamberHeight, theFormat, 5.0);

		// camber location
		double dCamberLocation = .01 * 
			GlobalSettings.parseWithDefault(sCamberLocation, theFormat, 50.0);

		// The same camber text, left unscaled, for the families that treat that row as a design
		// lift coefficient. Each family case below uses either dCamber or dCLDesign, never both.
		double dCLDesign = 
			GlobalSettings.parseWithDefault(sCamberHeight, theFormat, 0.5);
		
		// leading edge radius
		double dLERadius = .01 * 
			GlobalSettings.parseWithDefault(sLERadius, theFormat, 5.0);

		// PARAM1 and PARAM2 are not scaled; only the DHMTU case uses them.
		double dParam1 = 
			GlobalSettings.parseWithDefault(sParam1, theFormat, 5.0);

		double dParam2 = 
			GlobalSettings.parseWithDefault(sParam2, theFormat, 5.0);
		
		AirfoilShape theAirfoilShape = null;

		switch(nAirfoilType)
		{
		case IDX_NACA_4:
			theAirfoilShape = 
				new NACA4(nPointCount, dThickness, 0.3, dCamber, dCamberLocation);
			break;
			
		case IDX_NACA_4M:
			theAirfoilShape = 
				new NACA4M(nPointCount, dThickness, 
						dThicknessLocation, dCamber, dCamberLocation, dLERadius);
			break;
			
		case IDX_NACA_5:
			theAirfoilShape = 
				new NACA5(nPointCount, dThickness,	dCLDesign, dCamberLocation);
			break;
			
		case IDX_NACA_5M:
			theAirfoilShape = 
				new NACA5M(nPointCount, dThickness, dCLDesign, dCamberLocation);
			break;
			
		case IDX_NACA_07:
			theAirfoilShape = new NACA07(nPointCount, dThickness, dCLDesign);
			break;
			
		case IDX_NACA_16:
			theAirfoilShape = new NACA16(nPointCount, dThickness, dCLDesign);
			break;
			
		case IDX_NACA_6:
			{
				// Undoes the percent scaling, so the field value a = 0.8 becomes 0.008 and then
				// 0.8 again.
				double CamberType = dCamberLocation * 100.0;
				// PARAM0 acts as a switch: 1 becomes 0.01, which is above 0.005, so it is true,
				// while 0 gives false.
				boolean bAModification = (dLERadius > 0.005);
				
				theAirfoilShape = new NACA6(nPointCount, dThickness, 
						dThicknessLocation, dCLDesign,	CamberType, bAModification);
			}
			break;
			
		case IDX_TSAGI_B:	// TsAGI
			theAirfoilShape = new TsAGIB(nPointCount, dThickness);
			break;
			
		case IDX_NPL_EQH:
			theAirfoilShape = new NPL_EQH(nPointCount, 
					dThickness, dThicknessLocation, 
					dCamber, dCamberLocation, (dLERadius > .005));
			break;
			
		case IDX_NPL_ECH:
			theAirfoilShape = new NPL_ECH(nPointCount, 
					dThickness, dThicknessLocation, 
					dCamber, dCamberLocation, (dLERadius > .005));
			break;
		
		case IDX_BICONVEX:
			theAirfoilShape = new Biconvex(nPointCount, dThickness, dThicknessLocation);
			break;
			
		case IDX_WEDGE:
			theAirfoilShape = new Wedge(nPointCount, 
					dThickness, dThicknessLocation, dCamber);
			break;
			
		case IDX_PLATE:
			theAirfoilShape = new CamberedPlate(nPointCount, 
					dThickness, dThicknessLocation, dCamber, dCamberLocation);
			break;
			
		case IDX_VDVOOREN:
			// Undoes the percent scaling for an angle in degrees: a field value of 15 becomes 0.15
			// and then 15 again.
			dThicknessLocation *= 100.0;
			theAirfoilShape = 
				new VanDeVooren(nPointCount, dThickness, dThicknessLocation);
			break;
			
		case IDX_NEWMAN:	// Newman
			theAirfoilShape = new Newman(nPointCount, dThickness);
			break;
			
		case IDX_JOUKOVSKY:	// Joukovsky
			theAirfoilShape = new Joukovsky(nPointCount, dThickness, dCamber);
			break;

		case IDX_HBK:	// HBK
			{
				// An angle field of 8 becomes 0.08 and then 8 degrees. The leading-edge angle is
				// fixed at 0, and rD keeps the scaled CRAD value, so 200 becomes 2.0.
				double phiTE_Deg = dCamber * 100.0;
				double phiLE_Deg = 0.0;
				double rD = dCamberLocation;
				
				theAirfoilShape = new HBK(nPointCount, dThickness, 
						dThicknessLocation, phiLE_Deg, phiTE_Deg, dLERadius, rD);
			}
			break;
			
		case IDX_PARSEC11:	// PARSEC11
			{
				// With thickness 12 %, camber-position field 5 and camber field 5: entries 2 and 5
				// are ±0.06, entries 3 and 6 are ∓0.05, and entry 10 is 0.05·200 = 10. Entries 1
				// and 4 both take the thickness position, and entries 7 to 9 are infinite.
				double[] params = new double[11];
				
				params[0] = dLERadius;
				params[1] = dThicknessLocation;
				params[2] = dThickness / 2.0;
				params[3] = - dCamberLocation * 1.0;
				params[4] = dThicknessLocation;
				params[5] = - dThickness / 2.0;
				params[6] = dCamberLocation * 1.0;
				params[7] = Double.POSITIVE_INFINITY;
				params[8] = Double.POSITIVE_INFINITY;
				params[9] = Double.POSITIVE_INFINITY;
				params[10] = dCamber * 200.0;
				
				theAirfoilShape = new Parsec11(nPointCount, params);
			}
			break;
			
		case IDX_ROSNER:	// Rosner
			theAirfoilShape = new Rosner(nPointCount, 
					dThickness, dThicknessLocation, dLERadius, dCamber);
			break;
			
		case IDX_HORTEN:	// Horten
			theAirfoilShape = new Horten(nPointCount, 
					dThickness, dCamber);
			break;
			
		case IDX_ROMBUS:	// Rombus
			theAirfoilShape = new SmoothRhombus(nPointCount, 
					dThickness, dThicknessLocation);
			break;
			
		case IDX_DHMTU:
			{
				// PARAM1 and PARAM2 go in unscaled, next to the fixed 0.7 argument and PARAM0
				// scaled by 0.01.
				double delb = dParam1;
				double K = dParam2;

				theAirfoilShape = new DHMTU(nPointCount, 
						dThickness, dThicknessLocation, dCamber, 
						dCamberLocation, dLERadius, .7, delb, K);
			}
			break;
		
		case IDX_AXIBODY:	// Axisymmetric
			{
				// Every shape argument except the point count is zero, whatever the fields hold.
				double R1 = 0.0, R2= 0.0, R3 = 0.0, Rn = 0.0;
				double x1 = 0.0, x2 = 0.0;
				double S2 = 0.0;
				double K1 = 0.0;
				
				theAirfoilShape = new Axibody(nPointCount, 
						R1, R2, R3, Rn, x1, x2, S2, K1);
			}
			break;
		}
		
		// Only the exact string "1" closes the shape, and this must happen before the points are
		// read below.
		if(sClosed.equals("1")) theAirfoilShape.closeShape();
		
		// The point count field is set from the count the shape reports, not from the count that
		// was requested.
		nPointCount = theAirfoilShape.getPointCount();
		if(nPointCount>0)
		{
			double[] X = theAirfoilShape.getX();
			double[] Y = theAirfoilShape.getY();
	
			theText[IDX_AIRFOILNAME].setText(theAirfoilShape.getName());
			theText[IDX_POINTCOUNT].setValue(nPointCount);
			theShape.setCaption(theAirfoilShape.getName());
			
			AirfoilGeometry theAirfoil = theParent.theAirfoil;
			// The points go into the shared geometry and are written as text at getDecimals
			// digits. RefreshFromCoordinates then parses that text into the same geometry, so the
			// geometry ends up as read back from the displayed text.
			theAirfoil.setPoints(nPointCount, X, Y);
			theCoordinates.setText(theAirfoil.toString(getDecimals()));
			RefreshFromCoordinates();
			bReturn = true;
		}
		return bReturn;
	}

	private boolean actionFileOpen(String sFilePath, String sAppend)
	{
		// Always returns true; a file that cannot be read is not reported here. The number 121 is
		// passed through to fromFile unchanged.
		boolean bReturn = true;
		sFilePath = GlobalSettings.StripQuotes(sFilePath);
		AirfoilGeometry theAirfoil = new AirfoilGeometry();
		theAirfoil.fromFile(sFilePath, 121);
		int nDigits = getDecimals();
		// Appends only when an airfoil is loaded and sAppend is exactly "1". Trailing line breaks
		// and spaces are trimmed so the separator starts on its own line. The separator's x lies
		// above 999, like the points UpdateMinMax skips, and the name field is left unchanged in
		// this mode.
		if((theParent.theAirfoil.getElementCount() > 0) && sAppend.equals("1"))
		{
			// some airfoil loaded
			String sCurrent = theParent.theAirfoil.toString(nDigits);
			while(sCurrent.endsWith("\n") || sCurrent.endsWith("\r") || sCurrent.endsWith(" "))
				sCurrent = sCurrent.substring(0, sCurrent.length() - 1);
			theCoordinates.setText(sCurrent + "\n999.9 999.9\n"
					+ theAirfoil.toString(nDigits) + "\n");
		}
		else
		{
			theCoordinates.setText(theAirfoil.toString(nDigits));
			theText[IDX_AIRFOILNAME].setText(theAirfoil.getName());
		}
		RefreshFromCoordinates();
		return bReturn;
	}
	
	private boolean actionFileSave(String sFilePath)
	{
		boolean bReturn = false;

		sFilePath = GlobalSettings.StripQuotes(sFilePath);
		try
		{
			String GeometryText = null;
			// The extension is matched case-insensitively, so ".DXF" and ".dxf" take the same
			// branch. Any unmatched extension falls through to the plain-text format.
			String sExt = sFilePath.toLowerCase();
			
			if(sExt.endsWith(".xml"))
			{
				GeometryText = theParent.theAirfoil.toXML();
			}
			else if(sExt.endsWith(".java"))
			{
				GeometryText = theParent.theAirfoil.toJava();
			}
			else if(sExt.endsWith(".dxf"))
			{
				// Example: the point (0.5, 0.05) is scaled by (100000, −100000) to (50000, −5000).
				// The translation by h·s = 50000 then gives (50000, 45000), which flips y so the
				// airfoil is upright within a 50 000-unit-high window.
				double w = 100; // width of view window in mm
				double h = 50.0; // height of view window in mm

				ExportGraphics graphics = new DXFGraphics(w, h);
				
				//Draw points a full-metric coordinates
				for(int nElement = 0; 
						nElement < theParent.theAirfoil.getElementCount(); 
						nElement++)
				{
					double s = 1000; // scale from meters to millimeters
					
					// clone the current element
					AirfoilElement e =
						new AirfoilElement(theParent.theAirfoil.Element[nElement]);

					// scale airfoil element to mm (from normalized)
					e.Scale(new DoublePoint(w*s, -w*s)); // x->width, y->height 

					e.Translate(new DoublePoint(0, h*s));
					
					DoublePoint[] pts = e.Points;
					int[] ix = new int[pts.length];
					int[] iy = new int[pts.length];
					for(int i = 0; i<pts.length; i++)
					{
						// The int cast truncates, so 50000.7 becomes 50000; the resolution is one
						// unit of the scaled coordinates.
						ix[i] = (int)pts[i].dX;
						iy[i] = (int)pts[i].dY;
					}
					graphics.drawPolyline(ix, iy, ix.length);

					//Draw camber line to full-metric coordinates
					pts = e.getCamberLine();
					ix = new int[pts.length];
					iy = new int[pts.length];
					for(int i = 0; i<pts.length; i++)
					{
						ix[i] = (int)pts[i].dX;
						iy[i] = (int)pts[i].dY;
					}
					graphics.drawPolyline(ix, iy, ix.length);
				}
				
				GeometryText = graphics.toString();
			}
			else if ((sExt.endsWith(".iges") || sExt.endsWith(".igs")))
			{
				// One spline entity per element, built from the element's points without any
				// scaling, in normalized chord units.
				igesFile fIGES = new igesFile();
				for(int nElement = 0; 
						nElement < theParent.theAirfoil.getElementCount(); 
						nElement++)
				{
					AirfoilElement e =
						theParent.theAirfoil.Element[nElement];
					
					DoublePoint[] pts = e.Points;
					
					// create an entity of spline data
					entitySpline s = new entitySpline(pts);
					fIGES.addEntity(s);
				}				
				
				GeometryText = fIGES.toString();
			}
			else
			{
				// The plain-text format takes the name from the field rather than from the
				// geometry. Every comma in the coordinates is replaced by a dot, so a
				// decimal-comma locale still writes dots.
				GeometryText = theText[IDX_AIRFOILNAME].getText() + GlobalSettings.sLineTerminator +
					theParent.theAirfoil.toString(getDecimals()).replaceAll(",", ".");
			}

			// Create file 
			FileOutputStream fos = new FileOutputStream(sFilePath);
			OutputStreamWriter bw = new OutputStreamWriter(fos, GlobalSettings.sFileEncoding);
			PrintWriter out = new PrintWriter(bw);
			out.println(GeometryText);
			out.close();
			bReturn = true;
		}
		catch (Exception theException)
		{
        	// show an error message to the output
        	StringWriter sw = new StringWriter();
        	PrintWriter pw = new PrintWriter(sw);
        	theException.printStackTrace(pw);
        	pw.close();
			MessageBox mb = new MessageBox(new Frame(), 
					GlobalSettings.getLocalString("ERR_CAPTION"), 
					GlobalSettings.getLocalString("ERR_WRITE") + GlobalSettings.sLineTerminator + GlobalSettings.sLineTerminator +
					sw.toString(), false);
			mb.setVisible(true);
		}

		return bReturn;
	}

	private boolean actionSetName(String sNewName)
	{
		// Strips quotes so a name recorded by a script arrives bare. The following refresh parses
		// the coordinates with this name, which puts the new name into the shared geometry.
		theText[IDX_AIRFOILNAME].setText(GlobalSettings.StripQuotes(sNewName));
		actionUpdate();
		return true;
	}
	
	private boolean actionUpdate()
	{
		boolean bReturn = true;
		RefreshFromCoordinates();
		return bReturn;
	}
	
	private boolean actionPasteText(String sAppend)
	{
		// Returns false only for IOException or UnsupportedFlavorException. Other exceptions, for
		// example from an empty clipboard, are not caught here.
		boolean bReturn = false;
		try {
			Clipboard theClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			String s = theClipboard.getContents(this).getTransferData(DataFlavor.stringFlavor).toString();
			
			// Leading line breaks and spaces are removed so the first coordinate line starts the
			// text.
			while(s.startsWith("\n") || s.startsWith("\r") || s.startsWith(" "))
				s = s.substring(1);
			
			s = GlobalSettings.CheckDecimalCharacter(s, false);
			
			if((theParent.theAirfoil.getElementCount() > 0) && sAppend.equals("1"))
			{
				// some airfoil loaded ..
				String sCurrent = theParent.theAirfoil.toString(getDecimals());
				while(sCurrent.endsWith("\n") || sCurrent.endsWith("\r") || sCurrent.endsWith(" "))
					sCurrent = sCurrent.substring(0, sCurrent.length() - 1);
				// Same append layout as actionFileOpen, with "9999 9999" as the separator line
				// between the current airfoil and the pasted text.
				theCoordinates.setText(sCurrent + "\n9999 9999\n" + s + "\n");
			}
			else
			{
				theCoordinates.setText(s);
			}

			RefreshFromCoordinates();
			bReturn = true;
		} catch (IOException e) {	
		} catch (UnsupportedFlavorException e) {
		}
		return bReturn;
	}
	
	private boolean actionPrint()
	{
		// getPrintJob returns null when the user cancels the dialog. The NullPointerException that
		// follows is caught at the end, so a cancelled print returns false without output.
		boolean bReturn = false;

		try
		{
			Frame theFrame = new Frame("PrintFrame");
			PrintJob thePrinter = Toolkit.getDefaultToolkit().getPrintJob(
					theFrame, GlobalSettings.getLocalString("GEOMETRY"), null);
			NumberFormat theFormat = NumberFormat.getInstance(GlobalSettings.theLocale);
			theFormat.setGroupingUsed(false);

			AirfoilGeometry theAirfoil = theParent.theAirfoil;
			Graphics g = thePrinter.getGraphics();
			int x = 90;
			int y = 40;
			int xShift = 0;
			
			y = GlobalSettings.PrintHeader(g, thePrinter.getPageDimension(), 
					x, y, GlobalSettings.getLocalString("GEOMTITLE"));
			
			g.setColor(Color.black);
			g.setFont(new Font("SansSerif", Font.PLAIN, 16));
			FontMetrics fm = g.getFontMetrics();
			g.drawString(theText[IDX_AIRFOILNAME].getText(), x, y);
			y += fm.getHeight();
			y += 5;
			
			// Fits the canvas to the page width minus 100. For example, a page 612 wide and a
			// canvas 800 by 250 give 512/800 = 0.64, so the image is 512 by 160.
			double dScale = (double)(thePrinter.getPageDimension().width - 100) / theShape.getSize().width;
			Dimension theSize = theShape.getSize();
			theSize.width *= dScale;
			theSize.height *= dScale;
			Rectangle theRect = new Rectangle(50, y, theSize.width, theSize.height);
			theShape.setInvalid();
			theShape.RenderImage(g, theRect, false);
			theShape.setInvalid();
			y += theSize.height + 10;
			
			g.setFont(new Font("SansSerif", Font.PLAIN, 10));
			fm = g.getFontMetrics();

			theFormat.setMinimumFractionDigits(8);
			theFormat.setMaximumFractionDigits(8);

			int xLeft = 50;
			// Each column is as wide as an 8-digit value plus five spaces, and the y column starts
			// where the x column ends.
			int xRight = xLeft + fm.stringWidth("0.00000000     "); // x,y relative to top left corner of page
			int xCenter;
			int yTop = y;

			for(int Element = 0; Element < theAirfoil.getElementCount(); Element++)
			{
				// output a header for the new column
				xCenter = xLeft + fm.stringWidth("0.00000000") / 2 - fm.stringWidth("x") / 2;
				g.drawString("x", xCenter, y);
				xCenter += xRight - xLeft;
				g.drawString("y", xCenter, y);
				y += fm.getHeight();

				for(int i = 0; i<theAirfoil.Element[Element].PointCount; i++)
				{
					g.drawString(theFormat.format(theAirfoil.Element[Element].Points[i].dX), xLeft, y);
					g.drawString(theFormat.format(theAirfoil.Element[Element].Points[i].dY), xRight, y);
					y += fm.getHeight();
					
					// When y passes 60 below the page bottom, printing moves right by two column
					// widths plus 10 and starts again at yTop. Everything stays on one page; no
					// new page is requested.
					if(y > (thePrinter.getPageDimension().height - 60))
					{
						// move right by the width of one column pair
						xShift = 2 * (xRight - xLeft) + 10;

						xLeft += xShift;
						xRight += xShift;
						y = yTop;
						
						// output a header for the new column
						xCenter = xLeft + fm.stringWidth("0.00000000") / 2 - fm.stringWidth("x") / 2;
						g.drawString("x", xCenter, y);
						xCenter += xRight - xLeft;
						g.drawString("y", xCenter, y);
						y += fm.getHeight();
					}
				}
				// Adds a blank line between elements, and each element gets its own x/y header.
				y += fm.getHeight();
			}

			GlobalSettings.PrintFooter(g, thePrinter.getPageDimension());
			thePrinter.finalize();
			bReturn = true;
		}
		catch (NullPointerException e) {}
		
		return bReturn;
	}

	/**
	 * Dispatches by source. After a successful action it records a script command whose name and
	 * arguments match a public method (Clear, CopyText, PasteText, Open, Save, Print, Compare,
	 * Name, Update, CreateAirfoil), so renaming a method or changing its parameters breaks replay
	 * of recorded scripts.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		Object theActor = e.getSource();

		if( theActor == theClearButton )
		{
			if(actionClear())
				theParent.addScript(	this, 
						"Clear");
		}
		else if( theActor == theCopyTextButton )
		{
			if(actionCopyText())
				theParent.addScript(	this, 
						"CopyText");
		}
		else if( theActor == thePasteTextButton )
		{
			if(actionPasteText("0"))
				theParent.addScript(	this, 
						"PasteText");
		}
		else if( theActor == theOpenButton )
		{
			// The list includes image extensions as well as text and XML, and the chosen file goes
			// to actionFileOpen without any distinction.
			String[] sExt = {".txt", ".xml", ".png", ".gif", ".bmp", ".jpg", ".tif", ".wbmp"};
			MyFilter theFilter = new MyFilter(sExt, GlobalSettings.getLocalString("COORDS"));
			FileDialog theDialog = new FileDialog(new Frame(), 
					GlobalSettings.getLocalString("OPENAIRFOIL") + " - (" + 
					theFilter.getFileExtensionString() + ")",
					FileDialog.LOAD);
			theDialog.setFilenameFilter(theFilter);
			theDialog.setVisible(true);
			// the dialog's own frame, and with it the dialog, is released; the choice stays readable
			theDialog.getOwner().dispose();
			
			String sFilePath = theDialog.getFile();
			if(sFilePath != null)
			{
				sFilePath = theDialog.getDirectory() + sFilePath;
				// Each backslash becomes a slash in the recorded path, as for Save.
				if(actionFileOpen(sFilePath, "0"))
					theParent.addScript(this, 
							"Open", 
							"\"" + GlobalSettings.javaScriptifyPath(sFilePath) + "\"");
			}
		}
		else if( theActor == theSaveButton )
		{
			String[] sExt = {".txt", ".xml",".dxf", ".iges", ".igs", ".java"};
			MyFilter theFilter = new MyFilter(sExt, GlobalSettings.getLocalString("COORDS"));
			FileDialog theDialog = new FileDialog(new Frame(), 
					GlobalSettings.getLocalString("SAVEAIRFOIL") + " - (" + 
					theFilter.getFileExtensionString() + ")",
					FileDialog.SAVE);
			theDialog.setFilenameFilter(theFilter);
			theDialog.setVisible(true);
			// the dialog's own frame, and with it the dialog, is released; the choice stays readable
			theDialog.getOwner().dispose();
			
			String sFilePath = theDialog.getFile();
			if(sFilePath != null)
			{
				sFilePath = theDialog.getDirectory() + sFilePath;
				if(actionFileSave(sFilePath))
					theParent.addScript(this, 
							"Save", 
							"\"" + GlobalSettings.javaScriptifyPath(sFilePath) + "\"");
			}
		}
		else if( theActor == thePrintButton )
		{
			if(actionPrint())
				theParent.addScript(	this,
						"Print");
		}
		else if( theActor == theCompareButton )
		{
			FileDialog theDialog = new FileDialog(
					new Frame(), 
					GlobalSettings.getLocalString("OPENAIRFOIL"),
					FileDialog.LOAD);
			String[] sExt = {".txt", ".xml"};
			MyFilter theFilter = new MyFilter(sExt, GlobalSettings.getLocalString("COORDS"));
			theDialog.setFilenameFilter(theFilter);
			// The file name box is preset with the extension list, so the dialog opens showing the
			// filter pattern.
			theDialog.setFile(theFilter.getFileExtensionString());
			theDialog.setVisible(true);
			// the dialog's own frame, and with it the dialog, is released; the choice stays readable
			theDialog.getOwner().dispose();
			
			String filePath = theDialog.getFile();
			if(filePath != null)
			{
				// Only the folder and the extension of the chosen file are used. Picking
				// "/foils/naca.txt" compares against every ".txt" file in "/foils/".
				filePath = theDialog.getDirectory();	// path
				// extension:
				String fileExt = theDialog.getFile();
				int i = fileExt.lastIndexOf('.');
				if(i>-1) {
					fileExt = fileExt.substring(i);
					if(actionFileCompare(filePath, fileExt))
						theParent.addScript(this, 
							"Compare",
							"\"" + GlobalSettings.javaScriptifyPath(filePath) + "\"" + GlobalSettings.sArgSeparator + fileExt);
				}
			}
		}
		else if( theActor == theUpdateButton )
		{
			// actionSetName already refreshes once and actionUpdate refreshes again. Two script
			// lines are recorded, Name and then Update. The name is quoted but not passed through
			// javaScriptifyPath.
			actionSetName(theText[IDX_AIRFOILNAME].getText());
			if(actionUpdate())
			{
				theParent.addScript(this,
						"Name", 
						"\"" + theText[IDX_AIRFOILNAME].getText() + "\"");
				theParent.addScript(this,
						"Update");
			}
		}
		else if( theActor == theDesignButton )
		{
			if(actionDesign(
					Integer.toString(theAirfoilType.getSelectedIndex()),
					theText[IDX_POINTCOUNT].getText(),
					theText[IDX_THICKNESS].getText(), theText[IDX_X_THICKNESS].getText(),
					theText[IDX_CAMBER].getText(), theText[IDX_X_CAMBER].getText(), "0", theText[IDX_PARAM0].getText(), 			
					theText[IDX_PARAM1].getText(), theText[IDX_PARAM2].getText(),
					theCloseCheck.getState() ? "1" : "0"))
			{
				// The arguments follow CreateAirfoil's parameter order, with the literal "0"
				// standing for its dummy parameter. Numeric texts are converted with
				// doubleStringToScript before recording.
				theParent.addScript(this, 
						"CreateAirfoil", 
						Integer.toString(theAirfoilType.getSelectedIndex()) + GlobalSettings.sArgSeparator +
						theText[IDX_POINTCOUNT].getText() + GlobalSettings.sArgSeparator +
						GlobalSettings.doubleStringToScript(theText[IDX_THICKNESS].getText()) + GlobalSettings.sArgSeparator + 
						GlobalSettings.doubleStringToScript(theText[IDX_X_THICKNESS].getText()) + GlobalSettings.sArgSeparator +
						GlobalSettings.doubleStringToScript(theText[IDX_CAMBER].getText()) + GlobalSettings.sArgSeparator +
						GlobalSettings.doubleStringToScript(theText[IDX_X_CAMBER].getText()) + GlobalSettings.sArgSeparator + "0" + GlobalSettings.sArgSeparator +
						GlobalSettings.doubleStringToScript(theText[IDX_PARAM0].getText()) + GlobalSettings.sArgSeparator + 			
						GlobalSettings.doubleStringToScript(theText[IDX_PARAM1].getText()) + GlobalSettings.sArgSeparator + 			
						GlobalSettings.doubleStringToScript(theText[IDX_PARAM2].getText()) + GlobalSettings.sArgSeparator +
						(theCloseCheck.getState() ? "1" : "0"));
			}
		}
		else
			if(!checkSpinnerEvent(e, theActor)) checkTextEvent(e, theActor);
	}

	/**
	 * The action command carries the signed step. For example, a field holding "12" with command
	 * "0.5" becomes 12.5, after which the whole airfoil is rebuilt and the caret is put back. If
	 * the field text cannot be parsed, the field is left as it is and nothing is rebuilt, but true
	 * is still returned because the source was a spinner.
	 */
	private boolean checkSpinnerEvent(ActionEvent e, Object theActor) throws NumberFormatException
	{
		int idx = -1;
		if( theActor == theSpinner[IDX_THICKNESS] )
		{
			idx = IDX_THICKNESS;
		} else if( theActor == theSpinner[IDX_X_THICKNESS] )
		{
			idx = IDX_X_THICKNESS;
		} else if( theActor == theSpinner[IDX_CAMBER] )
		{
			idx = IDX_CAMBER;
		} else if( theActor == theSpinner[IDX_X_CAMBER] )
		{
			idx = IDX_X_CAMBER;
		} else if( theActor == theSpinner[IDX_PARAM0] )
		{
			idx = IDX_PARAM0;
		} else if( theActor == theSpinner[IDX_PARAM1] )
		{
			idx = IDX_PARAM1;
		} else if( theActor == theSpinner[IDX_PARAM2] )
		{
			idx = IDX_PARAM2;
		}

		if(idx > -1) {
			NumberFormat theFormat = 
				NumberFormat.getInstance(GlobalSettings.theLocale);
			theFormat.setGroupingUsed(false);
			try {
				double Step = Double.parseDouble(e.getActionCommand());
				double d = 
					(theFormat.parse(theText[idx].getText())).doubleValue();
				theText[idx].setValue(d + Step);
				
				int i = theText[idx].getCaretPosition();
										
				// notify changes to the geometry
				actionDesign(
						Integer.toString(theAirfoilType.getSelectedIndex()),
						theText[IDX_POINTCOUNT].getText(),
						theText[IDX_THICKNESS].getText(), theText[IDX_X_THICKNESS].getText(),
						theText[IDX_CAMBER].getText(), theText[IDX_X_CAMBER].getText(), "0", theText[IDX_PARAM0].getText(), 			
						theText[IDX_PARAM1].getText(), theText[IDX_PARAM2].getText(),
						theCloseCheck.getState() ? "1" : "0");
				theText[idx].setCaretPosition(i);

			} catch (ParseException e1) { }
		}
		
		if(idx > -1) return true; else return false;
	}
		
	/**
	 * Enter in the name field renames through actionSetName but returns false. Enter in any
	 * numeric field, including the digit count, rebuilds the airfoil and keeps the caret position,
	 * and returns true.
	 */
	private boolean checkTextEvent(ActionEvent e, Object theActor) throws NumberFormatException
	{
		int idx = -1;
		if( theActor == theText[IDX_AIRFOILNAME] )
		{
			actionSetName(theText[IDX_AIRFOILNAME].getText());
		}
		else
		{
			int[] idxList = {IDX_POINTCOUNT, IDX_THICKNESS, IDX_X_THICKNESS, 
					IDX_CAMBER, IDX_X_CAMBER,
					IDX_PARAM0, IDX_PARAM1, IDX_PARAM2, IDX_NDIGITS};
			for(int i = 0; i < idxList.length; i++)
			{
				int ii = idxList[i];
				if( theActor == theText[ii] )
				{
					idx = ii;
					break;
				}
			}
			if(idx > -1)
			{
				int i = theText[idx].getCaretPosition();
										
				// notify changes to the geometry
				actionDesign(
						Integer.toString(theAirfoilType.getSelectedIndex()),
						theText[IDX_POINTCOUNT].getText(),
						theText[IDX_THICKNESS].getText(), theText[IDX_X_THICKNESS].getText(),
						theText[IDX_CAMBER].getText(), theText[IDX_X_CAMBER].getText(), "0", theText[IDX_PARAM0].getText(), 			
						theText[IDX_PARAM1].getText(), theText[IDX_PARAM2].getText(),
						theCloseCheck.getState() ? "1" : "0");
				theText[idx].setCaretPosition(i);
			}
		}
		if(idx > -1) return true; else return false;
	}

	@Override
	public void xyActionPerformed(XYCanvasEvent e)
	{
		if(e.getSource() == theShape)
		{
			double dZoom = 1.5;	// zoom factor

			// Only the event with ID 6 is handled; all others are ignored.
			switch(e.getID()) 
			{
				case 6:
					{
						// zoom in around the mouse position
						double xMin = theShape.getScale(0);
						double xMax = theShape.getScale(1);
						double yMin = theShape.getScale(2);
						double yMax = theShape.getScale(3);
						double xCenter = e.ptMouse.dX;
						double yCenter = e.ptMouse.dY;
						double xRange = (xMax - xMin) / dZoom;
						double yRange = (yMax - yMin) / dZoom;

						// Zooms by 1.5 while keeping the mouse point at the same relative place.
						// With x from −0.1 to 1.1 and the mouse at 0.5, the range becomes 0.8 and
						// xMin becomes 0.5 − 0.6/1.5 = 0.1, so xMax is 0.9 and 0.5 stays centred.
						xMin = xCenter - (xCenter - xMin) / dZoom;
						xMax = xMin + xRange;
						yMin = yCenter - (yCenter - yMin) / dZoom;
						yMax = yMin + yRange;
						
						theShape.setScale(xMin, xMax, yMin, yMax);
						theShape.repaint();
					}
				break;
			}
		}
	}

	/**
	 * Parses the name field and coordinate text into the shared geometry. When no element results,
	 * nothing is redrawn and the view keeps its old drawing.
	 */
	public void RefreshFromCoordinates()
	{
		AirfoilGeometry theAirfoil = theParent.theAirfoil;
		theAirfoil.fromString(theText[IDX_AIRFOILNAME].getText(),
				theCoordinates.getText());
		if(theAirfoil.getElementCount() > 0)
		{
			// Lists every element index so the modify card refreshes all elements, not only the
			// first.
			int[] nElements = new int[theParent.theAirfoil.getElementCount()];
			for(int i = 0; i<nElements.length; i++)
				nElements[i] = i;
			UpdateView(theAirfoil);
			if(theParent.theModifyCard != null)
				theParent.theModifyCard.UpdateView(theAirfoil, nElements);
		}
	}

	/**
	 * Finds the bounding box of all points whose x is below 999, skipping element separator
	 * points. The starting values ±99999.9 are replaced by the first kept point. If every point is
	 * skipped, ptMin stays above ptMax.
	 */
	private void UpdateMinMax(double[] X, double[] Y, DoublePoint ptMin, DoublePoint ptMax)
	{
		int nPoints = X.length;
		ptMin.dX = 99999.9;
		ptMin.dY = 99999.9;
		ptMax.dX = -99999.9;
		ptMax.dY = -99999.9;
		for(int i = 0; i < nPoints; i++)
		{
			// skip element separator points
			if(X[i] < 999.0)
			{
				ptMin.dX = Math.min(ptMin.dX, X[i]);
				ptMin.dY = Math.min(ptMin.dY, Y[i]);
				ptMax.dX = Math.max(ptMax.dX, X[i]);
				ptMax.dY = Math.max(ptMax.dY, Y[i]);
			}
		}
	}

	/**
	 * Redraws every element, then rewrites the point count, coordinate text and name from the
	 * geometry. It reads Element[0], so the geometry needs at least one element;
	 * RefreshFromCoordinates checks this before calling. Rewriting the text replaces the user's
	 * formatting with the geometry's at the current digit count.
	 */
	public void UpdateView(AirfoilGeometry theAirfoil)
	{
		int nElement = 0;
		NumberFormat theFormat = 
			NumberFormat.getInstance(GlobalSettings.theLocale);
		theFormat.setGroupingUsed(false);

		// superimpose airfoil outlines to view
		theShape.setCaption(theAirfoil.getName());
		// Each redraw sets the scale back to −0.1 and 1.1, which replaces any zoom set by
		// xyActionPerformed.
		theShape.setScale(-0.1, 1.1);
		theShape.removeAll();
		for(nElement = 0; nElement < theAirfoil.getElementCount(); nElement++)
		{
			theShape.beginPolygon(2);
			for(int i = 0; i < theAirfoil.Element[nElement].PointCount; i++)
			{
				theShape.addPoint(
						theAirfoil.Element[nElement].Points[i].dX,
						theAirfoil.Element[nElement].Points[i].dY);
			}
			theShape.endPolygon();
		}
		theShape.repaint();

		// update text fields
		nElement = 0;	// use values from the first element
		// Shows the point count of the first element only, even when the airfoil has several
		// elements.
		String sPointCount = theFormat.format(theAirfoil.Element[nElement].PointCount);
		theText[IDX_POINTCOUNT].setText(sPointCount);
		theCoordinates.setText(theAirfoil.toString(getDecimals()));

		theText[IDX_AIRFOILNAME].setText(theAirfoil.getName());
	}

	/**
	 * Enables the clipboard buttons only when clipboard access is available, and Open, Save and
	 * Compare only when file access is allowed. Print is enabled only when a printer is available.
	 */
	public void checkSecurity()
	{
		theCopyTextButton.setEnabled(MHPackageGlobals.isClipboardAvailable());
		thePasteTextButton.setEnabled(MHPackageGlobals.isClipboardAvailable());

		theOpenButton.setEnabled(MHPackageGlobals.isFileIOAllowed());
		theSaveButton.setEnabled(MHPackageGlobals.isFileIOAllowed());
		thePrintButton.setEnabled(MHPackageGlobals.isPrinterAvailable());
		theCompareButton.setEnabled(MHPackageGlobals.isFileIOAllowed());
	}


	/**
	 * Count is 12: the Count tag itself plus eleven data tags. readFromFile accepts only that
	 * value. Neither the family index nor the closed-edge state is written here.
	 */
	public void saveToFile(PrintWriter out)
	{
		out.println("   <GeometryCard>");
		saveTagged(out, "Count", Integer.toString(12));
		saveTagged(out, "Name", theText[IDX_AIRFOILNAME].getText());
		saveTagged(out, "PointCount", theText[IDX_POINTCOUNT].getText());
		saveTagged(out, "Thick", theText[IDX_THICKNESS].getText());
		saveTagged(out, "ThickLoc", theText[IDX_X_THICKNESS].getText());
		saveTagged(out, "Camber", theText[IDX_CAMBER].getText());
		saveTagged(out, "CamberLoc", theText[IDX_X_CAMBER].getText());
		saveTagged(out, "Param0", theText[IDX_PARAM0].getText());
		saveTagged(out, "Param1", theText[IDX_PARAM1].getText());
		saveTagged(out, "Param2", theText[IDX_PARAM2].getText());
		saveTagged(out, "Digits", theText[IDX_NDIGITS].getText());
		saveTagged(out, "Coordinates", theCoordinates.getText());
		out.println("   </GeometryCard>");
	}

	/**
	 * Reads the tags in the order saveToFile writes them, so both lists must change together. When
	 * Count is not 12 the fields are skipped, but endTag still runs to leave the block.
	 */
	public void readFromFile(BufferedReader in)
	{
		if(beginTag(in, "GeometryCard"))
		{
			int i = Integer.valueOf(readTagged(in,"Count"));
			if(i == 12)
			{
				theText[IDX_AIRFOILNAME].setText(readTagged(in,"Name"));
				theText[IDX_POINTCOUNT].setText(readTagged(in,"PointCount"));
				theText[IDX_THICKNESS].setText(readTagged(in,"Thick"));
				theText[IDX_X_THICKNESS].setText(readTagged(in,"ThickLoc"));
				theText[IDX_CAMBER].setText(readTagged(in,"Camber"));
				theText[IDX_X_CAMBER].setText(readTagged(in,"CamberLoc"));
				theText[IDX_PARAM0].setText(readTagged(in,"Param0"));
				theText[IDX_PARAM1].setText(readTagged(in,"Param1"));
				theText[IDX_PARAM2].setText(readTagged(in,"Param2"));
				theText[IDX_NDIGITS].setText(readTagged(in,"Digits"));
				theCoordinates.setText(readTagged(in,"Coordinates"));
				RefreshFromCoordinates();
			}
			endTag(in, "GeometryCard");
		}
	}

	/**
	 * Restores the family, all ten field texts and the closed-edge state, then rebuilds. Any
	 * exception ends the restore silently at the step where it occurred.
	 */
	public void restorePreferences()
	{
		try {
            Preferences p = GlobalSettings.getPreferences();
            theAirfoilType.select(Integer.parseInt(p.get("geometry.airfoiltype", "0")));

            for(int j = 0; j<theText.length; j++)
            {
                	String s = p.get("geometry.text("+j+")", null);
                	if(s!=null)
                        theText[j].setText(s);
            }
            
            // limit the restored point count
            if(Integer.parseInt(theText[IDX_POINTCOUNT].getText()) > 1001)
            	theText[IDX_POINTCOUNT].setText("1001");
            
            theCloseCheck.setState(p.get("geometry.closedTE", "0").equals("1"));
            // Sets up the rows for the restored family and rebuilds the airfoil from the restored
            // field values.
            itemStateChanged(new ItemEvent(
    				theAirfoilType, 
    				ItemEvent.ITEM_STATE_CHANGED, 
    				this, 
    				ItemEvent.SELECTED));
        } catch (Exception e) {}
	}
	
	/**
	 * Writes the same keys restorePreferences reads: geometry.text(0) to geometry.text(9),
	 * geometry.airfoiltype and geometry.closedTE. Any exception is ignored.
	 */
	public void savePreferences()
	{
        try {
            Preferences p = GlobalSettings.getPreferences();
            for(int j = 0; j<theText.length; j++)
                p.put("geometry.text("+j+")", theText[j].getText());
            p.put("geometry.airfoiltype", Integer.toString(theAirfoilType.getSelectedIndex()));
            p.put("geometry.closedTE", theCloseCheck.getState() ? "1" : "0");
        } catch(Exception e) { }
    }
}
