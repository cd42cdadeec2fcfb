package gk180zuutm;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Passpunkte der Transformation ETRS89/UTM32 -> DHDN Gauss-Krueger.
 * Datei (ISO-8859-1): je Zeile "E_UTM N_UTM R_GK H_GK" (Blank, Tab oder | getrennt);
 * '#'-Zeilen und andere Zeilen (z. B. "towgs84 ...") werden hier uebergangen.
 */
public class ppunkte
{
	/** je Passpunkt {E, N (UTM32 ohne Zone), R (mit Kennziffer), H} */
	public double[][] pps = new double[0][];

	public ppunkte(String sDateiname)
	{
		List<double[]> a = new ArrayList<>();
		try
		{
			for (String s : Files.readAllLines(Paths.get(sDateiname), StandardCharsets.ISO_8859_1))
			{
				String[] as = s.trim().split("[\\s|]+");
				if (as.length < 4 || s.trim().startsWith("#"))
					continue;
				try
				{
					double[] d = new double[4];
					for (int i = 0; i < 4; i++)
						d[i] = Double.parseDouble(as[i]);
					if (d[0] > 1e6)
						d[0] -= 32000000;
					a.add(d);
				}
				catch (NumberFormatException e)
				{
				}
			}
		}
		catch (IOException | RuntimeException e)
		{
		}
		pps = a.toArray(new double[0][]);
	}
}
