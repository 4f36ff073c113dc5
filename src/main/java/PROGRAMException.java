/**
 * Checked error; exception() throws one whose message joins both strings.
 */
public class PROGRAMException extends Exception {
	public PROGRAMException(String s) {
		super(s);
	}

	public static void exception(String s, String s1) throws PROGRAMException {
		throw new PROGRAMException(s + s1);
	}
}
