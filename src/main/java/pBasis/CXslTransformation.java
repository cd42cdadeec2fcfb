/*
 * Applies an XSLT stylesheet file to an XML file with the JDK TransformerFactory and writes the
 * result to a file, compiling the stylesheet anew on each call.
 */
package pBasis;

import java.io.File;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

// XSLT 1.0 mit dem JDK
public class CXslTransformation
{
	// Stylesheet sXsl auf sXml anwenden, Ergebnis nach sAusgabe; wirft nie
	public static void vTrafo(CString sXml, CString sXsl, CString sAusgabe, boolean bUnbenutzt)
	{
		try
		{
			Transformer t = TransformerFactory.newInstance().newTransformer(new StreamSource(new File(sXsl.oString())));
			t.transform(new StreamSource(new File(sXml.oString())), new StreamResult(new File(sAusgabe.oString())));
		}
		catch (Exception | Error e)
		{
			// Failures, Errors included, only reach stderr; callers cannot tell success from
			// failure.
			System.err.println("XSLT " + sXsl + " auf " + sXml + ": " + e);
		}
	}
}
