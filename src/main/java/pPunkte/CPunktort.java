/*
 * Holds a Punktort read from a key/value line or given as coordinates, and can write it back as a
 * point-list row. vTrafo converts UTM32 coordinates to Gauss-Krueger with proj4j. The datum
 * parameters come from the "towgs84" line of a file or from the built-in default, and the result
 * is then shifted by residuals at control points, weighted by inverse squared distance. Transforms
 * and parameter strings are cached in static maps behind synchronized methods, so each file is
 * read and each transform built once per key. On failure R and H become 0.
 */
package pPunkte;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringSpalten;
import pBasis.CTextDatei;

/**
 * Punktort (AX_PunktortAU/AG/TA). Zeile der Punktliste (xsl5) wie TAB: OP|OA|OID|KEY|VALUE|...
 * mit den Schluesseln istTeilVon, CRS, E, N, GST, VWL, DEP, KDS.
 */
public class CPunktort
{
	/** Standard-Parameter DHDN -> ETRS89 (7 Parameter, Deutschland) */
	private static final String sTOWGS84 = "598.1,73.7,418.2,0.202,0.045,-2.455,6.7";
	/**
	 * Maps a parameter-file path to its towgs84 string; a failed read also stores the default.
	 */
	private static final Map<String, String> mBeta = new HashMap<>();
	/**
	 * Keyed by zone number plus parameter string, so different parameter files never share a
	 * transform.
	 */
	private static final Map<String, CoordinateTransform> mTrafo = new HashMap<>();

	private CString oOA, oOID, oIstTeilVon, oCRS, oGST, oVWL, oDEP, oKDS;
	private double dR, dH;
	private boolean bZugeordnet;

	public CPunktort(CString sZeile)
	{
		CStringSpalten sp = new CStringSpalten(sZeile);
		if (sp.iAnzahl() < 3)
			return;
		CMap<CString> m = sp.oMap2(3);
		oOA = sp.oElement(1);
		oOID = sp.oElement(2);
		oIstTeilVon = m.oElement("istTeilVon");
		oCRS = m.oElement("CRS");
		oGST = m.oElement("GST");
		oVWL = m.oElement("VWL");
		oDEP = m.oElement("DEP");
		oKDS = m.oElement("KDS");
		// A missing E or N leaves the coordinate at 0.
		dR = m.oElement("E") == null ? 0 : m.oElement("E").dWert();
		dH = m.oElement("N") == null ? 0 : m.oElement("N").dWert();
	}

	/** nur Koordinaten (Ostwert mit oder ohne Zonenkennung 32) */
	public CPunktort(double dR, double dH)
	{
		this.dR = dR;
		this.dH = dH;
	}

	public CPunktort(CString oOA, CString oOID, CString oIstTeilVon, CString oCRS, CString oGST, CString oKDS, double dE, double dN)
	{
		this.oOA = oOA;
		this.oOID = oOID;
		this.oIstTeilVon = oIstTeilVon;
		this.oCRS = oCRS;
		this.oGST = oGST;
		this.oKDS = oKDS;
		dR = dE;
		dH = dN;
	}

	public boolean bValid()
	{
		return CString.bValide(oOID) && CString.bValide(oIstTeilVon);
	}

	public CString oIstTeilVon()
	{
		return oIstTeilVon;
	}

	public CString oObjektArt()
	{
		return oOA;
	}

	public CString oCRS()
	{
		return oCRS;
	}

	public CString oGST()
	{
		return oGST;
	}

	public CString oVWL()
	{
		return oVWL;
	}

	public CString oDEP()
	{
		return oDEP;
	}

	public CString oKDS()
	{
		return oKDS;
	}

	public void vSetZugeordnet()
	{
		bZugeordnet = true;
	}

	public boolean bZugeordnet()
	{
		return bZugeordnet;
	}

	public double dR()
	{
		return dR;
	}

	public double dH()
	{
		return dH;
	}

	/** OA|OID|CRS|R|H|GST|VWL|DEP|KDS ohne Zeilenende */
	public void vWritePunktliste(CTextDatei oDatei)
	{
		oDatei.vSchreiben(sText(oOA) + "|" + sText(oOID) + "|" + sText(oCRS) + "|" + new CString(dR, 3).oString() + "|" + new CString(dH, 3).oString() + "|"
				+ sText(oGST) + "|" + sText(oVWL) + "|" + sText(oDEP) + "|" + sText(oKDS));
	}

	static String sText(CString s)
	{
		return s == null ? "" : s.oString();
	}

	/**
	 * UTM32 -> Gauss-Krueger (DHDN): Projektion mit Datumsuebergang (towgs84 aus der Datei sBeta, sonst Standard),
	 * danach Verbesserung mit den Restklaffen der Passpunkte (gewichtet mit 1/Abstand^2).
	 * Nur fuer Koordinaten ohne CRS oder in ETRS89_UTM32, danach CRS DE_DHDN_3GK<Zone>; bei Fehler R=H=0.
	 */
	public void vTrafo(double[][] aPasspunkte, CString sBeta, CTextDatei oProtokoll)
	{
		// Points in any other CRS keep their coordinates and CRS unchanged.
		if (oCRS != null && !oCRS.oString().startsWith("ETRS89_UTM32"))
			return;
		// An easting above 1e6 is taken to carry the zone prefix 32; for example, 32447000 becomes
		// 447000.
		double e = dR > 1e6 ? dR - 32000000 : dR, n = dH;
		try
		{
			// Zone: des naechsten Passpunkts, sonst nach der Laenge
			int iZone = 0;
			// Each control point row is {UTM E, UTM N, GK R, GK H}; its zone is R/1e6, so R
			// 3447000 belongs to zone 3.
			double dMin = Double.MAX_VALUE;
			// A null control-point array counts as empty.
			for (double[] p : aPasspunkte == null ? new double[0][] : aPasspunkte)
				if (Math.hypot(p[0] - e, p[1] - n) < dMin)
				{
					dMin = Math.hypot(p[0] - e, p[1] - n);
					iZone = (int) (p[2] / 1e6);
				}
			String sParameter = sTowgs84(sBeta);
			// With no control point, the zone comes from the DHDN longitude: for example, 7.6
			// degrees gives round(2.53) = zone 3.
			if (iZone <= 0)
			{
				ProjCoordinate g = oTrafo(0, sParameter).transform(new ProjCoordinate(e, n), new ProjCoordinate());
				iZone = (int) Math.round(g.x / 3);
			}
			double[] r = adGK(e, n, iZone, sParameter);
			double sw = 0, sx = 0, sy = 0;
			for (double[] p : aPasspunkte == null ? new double[0][] : aPasspunkte)
			{
				// Only control points in the chosen zone add to the correction, because residuals
				// from another zone's grid would not fit.
				if ((int) (p[2] / 1e6) != iZone)
					continue;
				double[] q = adGK(p[0], p[1], iZone, sParameter);
				// Points 10 m and 20 m away get weights 0.01 and 0.0025, so the nearer one counts
				// four times as much. The 1e-6 floor stops a division by zero when a point
				// coincides with the Punktort.
				double d2 = Math.pow(p[0] - e, 2) + Math.pow(p[1] - n, 2), w = 1 / Math.max(d2, 1e-6);
				sw += w;
				sx += w * (p[2] - q[0]);
				sy += w * (p[3] - q[1]);
			}
			// With no usable control points sw stays 0, and the result is the plain projection.
			dR = r[0] + (sw > 0 ? sx / sw : 0);
			dH = r[1] + (sw > 0 ? sy / sw : 0);
			// A NaN is thrown into the catch below, so it ends up as R=H=0 instead of being
			// stored.
			if (Double.isNaN(dR) || Double.isNaN(dH))
				throw new IllegalStateException();
			// The CRS changes only after success; on failure the old CRS stays with R and H set to
			// 0.
			oCRS = new CString("DE_DHDN_3GK" + iZone);
			if (oProtokoll != null)
				oProtokoll.vSchreibenZeile(sText(oOID) + "|" + e + "|" + n + "|" + new CString(dR, 3).oString() + "|" + new CString(dH, 3).oString());
		}
		catch (RuntimeException ex)
		{
			dR = 0;
			dH = 0;
		}
	}

	/** GK-Koordinaten {R, H} in Zone iZone */
	private static double[] adGK(double e, double n, int iZone, String sParameter)
	{
		ProjCoordinate g = oTrafo(iZone, sParameter).transform(new ProjCoordinate(e, n), new ProjCoordinate());
		return new double[] { g.x, g.y };
	}

	/** Transformation UTM32 -> GK-Zone (iZone 0: geographisch DHDN) */
	private static synchronized CoordinateTransform oTrafo(int iZone, String sParameter)
	{
		// computeIfAbsent runs inside the synchronized method, so concurrent callers never build
		// the same transform twice.
		return mTrafo.computeIfAbsent(iZone + sParameter, k -> {
			CRSFactory f = new CRSFactory();
			CoordinateReferenceSystem u = f.createFromParameters("UTM32", "+proj=utm +zone=32 +ellps=GRS80 +towgs84=0,0,0,0,0,0,0 +units=m +no_defs");
			String sDhdn = "+ellps=bessel +towgs84=" + sParameter + " +no_defs";
			CoordinateReferenceSystem g = iZone == 0 ? f.createFromParameters("DHDN", "+proj=longlat " + sDhdn)
					: f.createFromParameters("GK" + iZone, "+proj=tmerc +lat_0=0 +lon_0=" + (3 * iZone) + " +k=1 +x_0=" + (iZone * 1000000 + 500000) + " +y_0=0 +units=m " + sDhdn);
			return new CoordinateTransformFactory().createTransform(u, g);
		});
	}

	/** Datumsparameter aus der Zeile "towgs84 ..." der Datei sBeta */
	private static synchronized String sTowgs84(CString sBeta)
	{
		// A null file name skips the cache and returns the default at once.
		if (sBeta == null)
			return sTOWGS84;
		return mBeta.computeIfAbsent(sBeta.oString(), k -> {
			try
			{
				// The first line starting with "towgs84" wins; the keyword is cut off and spaces
				// are removed, so "towgs84 1, 2, 3" gives "1,2,3".
				for (String s : Files.readAllLines(Paths.get(k), StandardCharsets.ISO_8859_1))
					if (s.trim().startsWith("towgs84"))
						return s.trim().substring(7).trim().replace(" ", "");
			}
			catch (IOException | RuntimeException e)
			{
			}
			// A missing file, a read error or a file without such a line all give the default.
			return sTOWGS84;
		});
	}
}
