/*
 * Reads or writes a text file line by line using ISO-8859-1, which maps each byte to one char and
 * back, so bytes pass through unchanged. The mode is fixed at construction, and any mode other
 * than iWrite opens the file for reading. If opening fails, both streams stay null, so reads
 * return null and writes do nothing. Writes are buffered, so vSchliessen is needed to flush the
 * rest.
 */
package pBasis;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

// zeilenweise Textdatei, Bytes unveraendert als ISO-8859-1; wirft nie
public class CTextDatei
{
	public static final int iRead = 0;
	public static final int iWrite = 1;

	private final CString oName;
	private InputStreamReader oLeser;
	private BufferedWriter oSchreiber;
	/**
	 * The read buffer and the iPos/iLen cursor keep unread chars between calls, so a line can span
	 * several buffer fills.
	 */
	private final char[] acPuffer = new char[1 << 16];
	private int iPos, iLen;

	public CTextDatei(CString sName, int iModus)
	{
		oName = new CString(sName);
		try
		{
			if (iModus == iWrite)
				oSchreiber = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(oName.oString()), StandardCharsets.ISO_8859_1), 1 << 16);
			else
				oLeser = new InputStreamReader(new FileInputStream(oName.oString()), StandardCharsets.ISO_8859_1);
		}
		catch (IOException e)
		{
			oLeser = null;
			oSchreiber = null;
		}
	}

	public CString oDateiname()
	{
		return oName;
	}

	// naechste Zeile ohne Zeilenende (\n oder \r\n), null am Ende
	public CString oLesenZeile()
	{
		if (oLeser == null)
			return null;
		try
		{
			StringBuilder b = new StringBuilder();
			while (true)
			{
				// Refills once every char in the buffer has been used; iPos is reset to the start.
				if (iPos >= iLen)
				{
					iLen = oLeser.read(acPuffer);
					iPos = 0;
					if (iLen < 0)
					{
						iLen = 0;
						// Returns null at end of file only when nothing was collected. A final
						// line without a line break is still returned, and a file ending in "\n"
						// yields no extra empty line.
						if (b.length() == 0)
							return null;
						break;
					}
				}
				int i = iPos;
				while (i < iLen && acPuffer[i] != '\n')
					i++;
				b.append(acPuffer, iPos, i - iPos);
				// Steps past the '\n'. If none was found, i equals iLen, so iPos ends up beyond
				// iLen and the next loop refills the buffer.
				iPos = i + 1;
				if (i < iLen)
					break;
			}
			// Removes one trailing '\r', so "\r\n" line endings give the same text as "\n".
			if (b.length() > 0 && b.charAt(b.length() - 1) == '\r')
				b.setLength(b.length() - 1);
			return new CString(b.toString());
		}
		catch (IOException e)
		{
			// A read error is reported like end of file.
			return null;
		}
	}

	public void vSchreiben(String s)
	{
		if (oSchreiber == null || s == null)
			return;
		try
		{
			oSchreiber.write(s);
		}
		catch (IOException e)
		{
			// After a write error the file is closed, so all later writes do nothing.
			vSchliessen();
		}
	}

	public void vSchreiben(CString s)
	{
		vSchreiben(s == null ? null : s.oString());
	}

	public void vSchreibenZeile(String s)
	{
		vSchreiben(s);
		// Uses the platform line separator, not a fixed "\n".
		vSchreiben(CString.oLineFeed);
	}

	public void vSchreibenZeile(CString s)
	{
		vSchreibenZeile(s == null ? null : s.oString());
	}

	public void vSchreibenZeile()
	{
		vSchreiben(CString.oLineFeed);
	}

	public void vSchliessen()
	{
		try
		{
			if (oLeser != null)
				oLeser.close();
			if (oSchreiber != null)
				oSchreiber.close();
		}
		catch (IOException e)
		{
		}
		// Setting the streams to null makes a second vSchliessen call harmless and stops all later
		// reads and writes.
		oLeser = null;
		oSchreiber = null;
	}
}
