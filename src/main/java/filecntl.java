public class filecntl {
	/**
	 * URLs separate their parts with "/" on every system.
	 */
	public static String getURLSep() {
		return "/";
	}
}
