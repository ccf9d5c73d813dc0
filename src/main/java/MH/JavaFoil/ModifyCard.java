package MH.JavaFoil;

import MH.AeroTools.Airfoils.AirfoilGeometry;
import MH.AeroTools.Plot.XYCanvas;
import MH.AeroTools.Util.LayoutPanel;

import java.awt.Color;

/**
 * Card that shows the elements of the shared airfoil that the Geometry card hands it.
 */
public class ModifyCard extends LayoutPanel
{
	static final String CardName = "ModifyCard";

	XYCanvas theShape;

	ModifyCard(Color BackColor)
	{
		super("Modify", GlobalSettings.getLocalString("MODTITLE"), 1, false);
		theShape = new XYCanvas();
		theShape.setPreferredSize(800, 400);
		addConstrained(theShape, 0, nRow);
		nRow++;
		setBackground(BackColor);
	}

	// draws the listed elements of the airfoil, each in its own colour
	public void UpdateView(AirfoilGeometry theAirfoil, int[] nElements)
	{
		theShape.setCaption(theAirfoil.getName());
		theShape.setScale(-0.1, 1.1);
		theShape.removeAll();
		for (int nElement : nElements)
		{
			theShape.beginPolygon(nElement);
			for (int i = 0; i < theAirfoil.Element[nElement].PointCount; i++)
				theShape.addPoint(theAirfoil.Element[nElement].Points[i].dX, theAirfoil.Element[nElement].Points[i].dY);
			theShape.endPolygon();
		}
		theShape.repaint();
	}

	public void onLocaleChanged()
	{
		setCaption(GlobalSettings.getLocalString("MODTITLE"));
	}
}
