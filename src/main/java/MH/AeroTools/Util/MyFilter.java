package MH.AeroTools.Util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * A file name filter for a list of extensions like ".txt" or "*.txt", matched without regard to
 * case.
 */
public class MyFilter implements FilenameFilter
{
	private final String[] m_Extensions;

	// the description is not used: the callers write their own dialog titles
	public MyFilter(String[] sExtensions, String sDescription)
	{
		m_Extensions = new String[sExtensions.length];
		for (int i = 0; i < sExtensions.length; i++)
			m_Extensions[i] = sExtensions[i].trim().replace("*", "").toLowerCase(Locale.ROOT);
	}

	// sPattern: one or more extensions separated by ';', like "*.txt;*.xml"
	public MyFilter(String sPattern, String sDescription)
	{
		this(sPattern.split(";"), sDescription);
	}

	@Override
	public boolean accept(File dir, String sName)
	{
		String s = sName.toLowerCase(Locale.ROOT);
		for (String sExt : m_Extensions)
			if (s.endsWith(sExt))
				return true;
		return false;
	}

	// like "*.txt;*.xml"
	public String getFileExtensionString()
	{
		return "*" + String.join(";*", m_Extensions);
	}
}
