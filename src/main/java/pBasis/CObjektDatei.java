/*
 * Writes or reads a sequence of serialized objects through 64 KiB buffered object streams opened
 * in one mode by the constructor. If opening fails, both streams stay null, so writes do nothing
 * and reads return null. Callers write or read repeatedly, then call vSchliessen.
 */
package pBasis;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

// Folge von Objekten mit Java-Serialisierung; wirft nie
public class CObjektDatei<T>
{
	public static final int iRead = 0;
	public static final int iWrite = 1;

	private ObjectInputStream oLeser;
	private ObjectOutputStream oSchreiber;

	public CObjektDatei(CString sName, int iModus)
	{
		FileInputStream oDatei = null;
		try
		{
			// Any mode other than iWrite opens the file for reading.
			if (iModus == iWrite)
				oSchreiber = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(sName.oString()), 1 << 16));
			else
				oLeser = new ObjectInputStream(new BufferedInputStream(oDatei = new FileInputStream(sName.oString()), 1 << 16));
		}
		catch (Exception e)
		{
			try
			{
				if (oDatei != null)
					oDatei.close();
			}
			catch (Exception f)
			{
			}
			oLeser = null;
			oSchreiber = null;
		}
	}

	public void vSchreiben(T o)
	{
		if (oSchreiber == null)
			return;
		try
		{
			oSchreiber.writeObject(o);
			// reset clears the stream's table of written objects, so memory does not grow with the
			// file and an object changed after being written is written again in full rather than
			// as a back-reference.
			oSchreiber.reset();
		}
		catch (Exception e)
		{
			System.err.println("CObjektDatei: " + e);
		}
	}

	// naechstes Objekt, null am Ende oder bei Fehler
	@SuppressWarnings("unchecked")
	public T oLesen()
	{
		if (oLeser == null)
			return null;
		try
		{
			// The end of the file raises an exception and gives null, so a null that was written
			// cannot be told apart from the end.
			return (T) oLeser.readObject();
		}
		catch (Exception e)
		{
			return null;
		}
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
		catch (Exception e)
		{
		}
		oLeser = null;
		oSchreiber = null;
	}
}
