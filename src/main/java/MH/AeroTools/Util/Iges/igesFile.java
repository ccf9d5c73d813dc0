/*
 * Builds the text of an IGES file from the spline entities added to it. toString writes one Start
 * line, the Global parameters wrapped at 72 columns, two Directory lines per entity, each entity's
 * parameters wrapped at 64 columns, and a Terminate line counting the lines of each section; every
 * line is 80 columns wide.
 */
package MH.AeroTools.Util.Iges;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An IGES file of spline entities: Start, Global, Directory, Parameter and Terminate sections in
 * lines of 80 columns.
 */
public class igesFile
{
	private final List<entitySpline> m_Entities = new ArrayList<entitySpline>();

	public void addEntity(entitySpline theEntity)
	{
		m_Entities.add(theEntity);
	}

	private static String hollerith(String s)
	{
		// Hollerith string of length, H and text, so "Airfoil" becomes "7HAirfoil".
		return s.length() + "H" + s;
	}

	// one line: the text in columns 1 to 72, the section letter and the sequence number
	private static void addLine(StringBuilder sb, String sText, char cSection, int nSequence)
	{
		// Text padded to 72 columns, the section letter in column 73 and the right-aligned number
		// in columns 74 to 80.
		sb.append(String.format("%-72s%c%7d\n", sText, cSection, nSequence));
	}

	// breaks the parameters, separated by "," and closed by ";", into lines of at most nWidth columns
	private static List<String> wrap(List<String> theParameters, int nWidth)
	{
		List<String> theLines = new ArrayList<String>();
		String sLine = "";
		for (int i = 0; i < theParameters.size(); i++)
		{
			String sParameter = theParameters.get(i) + (i == theParameters.size() - 1 ? ";" : ",");
			// A parameter that would overflow starts the next line; a parameter is never split
			// across lines.
			if (sLine.length() + sParameter.length() > nWidth)
			{
				theLines.add(sLine);
				sLine = "";
			}
			sLine += sParameter;
		}
		theLines.add(sLine);
		return theLines;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		addLine(sb, "Airfoil splines", 'S', 1);
		String sDate = hollerith(new SimpleDateFormat("yyyyMMdd.HHmmss").format(new Date()));
		List<String> theGlobal = List.of("1H,", "1H;", hollerith("Airfoil"), hollerith("airfoil.igs"),
				hollerith("Airfoil"), hollerith("1.0"), "32", "38", "6", "308", "15", hollerith("Airfoil"), "1.0",
				"2", "2HMM", "1", "1.0", sDate, "1.0E-6", "1000.0", "1H-", "1H-", "11", "0", sDate);
		List<String> theGlobalLines = wrap(theGlobal, 72);
		for (int i = 0; i < theGlobalLines.size(); i++)
			addLine(sb, theGlobalLines.get(i), 'G', i + 1);
		// Parameter lines are gathered apart because the Directory section comes first, yet each
		// directory entry needs the parameter line its entity starts on. With two entities whose
		// first takes 3 lines, entity 0 sits at D1 pointing to P1 and entity 1 at D3 pointing to
		// P4.
		StringBuilder sbParameters = new StringBuilder();
		int nParameterLine = 1;
		for (int n = 0; n < m_Entities.size(); n++)
		{
			entitySpline theEntity = m_Entities.get(n);
			List<String> theLines = wrap(theEntity.getParameters(), 64);
			int nDirectoryLine = 2 * n + 1;
			addLine(sb, String.format("%8d%8d%8d%8d%8d%8d%8d%8d%8s", theEntity.getType(), nParameterLine, 0, 0, 0, 0, 0, 0,
					"00000000"), 'D', nDirectoryLine);
			addLine(sb, String.format("%8d%8d%8d%8d%8d%8s%8s%8s%8d", theEntity.getType(), 0, 0, theLines.size(), 0, "", "",
					"", 0), 'D', nDirectoryLine + 1);
			for (String sLine : theLines)
				addLine(sbParameters, String.format("%-64s%8d", sLine, nDirectoryLine), 'P', nParameterLine++);
		}
		sb.append(sbParameters);
		addLine(sb, String.format("S%7dG%7dD%7dP%7d", 1, theGlobalLines.size(), 2 * m_Entities.size(), nParameterLine - 1),
				'T', 1);
		// Drops the newline after the Terminate line.
		return sb.substring(0, sb.length() - 1);
	}
}
