package MH;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.File;
import javax.print.PrintServiceLookup;

/**
 * What the runtime allows the program to do: the cards enable their buttons from these answers.
 */
public class MHPackageGlobals
{
	public static boolean isClipboardAvailable()
	{
		try
		{
			return !GraphicsEnvironment.isHeadless() && Toolkit.getDefaultToolkit().getSystemClipboard() != null;
		} catch (Exception e)
		{
			return false;
		}
	}

	public static boolean isFileIOAllowed()
	{
		try
		{
			return new File(System.getProperty("user.home")).canRead();
		} catch (SecurityException e)
		{
			return false;
		}
	}

	// true where a print service exists
	public static boolean isPrinterAvailable()
	{
		return PrintServiceLookup.lookupPrintServices(null, null).length > 0;
	}
}
