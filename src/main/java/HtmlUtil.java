public class HtmlUtil {
	/**
	 * Replaces every occurrence of from in str by to.
	 */
	public static String replace(String str, String from, String to) {
		StringBuffer	out = new StringBuffer();
		int				n1 = 0;
		int				n2;
		while ((n2 = str.indexOf(from, n1)) >= 0) {
			out.append(str.substring(n1, n2)).append(to);
			n1 = n2 + from.length();
		}
		return out.append(str.substring(n1)).toString();
	}
}
