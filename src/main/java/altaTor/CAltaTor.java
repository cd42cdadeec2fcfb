package altaTor;

// Start des Programms: ein Kommando je Aufgabe
public class CAltaTor
{
	static final String sAufruf =
		"Aufruf: java -cp \"target/classes:target/lib/*\" altaTor.CAltaTor <Kommando> <Argumente...>\n" +
		"Kommandos:";

	public static void main(String[] args)
	{
		System.out.println(sAufruf);
	}
}
