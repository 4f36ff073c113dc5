import java.io.File;
import java.net.URL;

/**
 * The program's environment: its home folder (the working folder), the media folder, the ini file
 * and the operating system.
 */
public class HEnvir {
	static String		e_base = "";			// home folder, no trailing separator
	static URL			e_base_url = null;
	static String		e_abs_base = "";
	static String		e_sfile = File.separator;
	static String		e_ini_file = "";
	static String		e_awork = "";			// e_base + e_sfile + media folder
	static String		e_media = "";
	static String		e_eol = "\n";
	static String		e_vendor = "";

	static boolean os_mac() {
		return HUtil.getProperty("os.name","").toUpperCase().indexOf("MAC") >= 0;
	}

	static boolean os_win() {
		return HUtil.getProperty("os.name","").toUpperCase().indexOf("WINDOWS") >= 0;
	}

	static boolean os_not_win_mac() {
		return !os_win() && !os_mac();
	}

	/**
	 * The ini is named without its extension; ".ini" is added.
	 */
	static void setup_env(String ini, String media, boolean _applet) {
		e_sfile = HUtil.getProperty("file.separator", File.separator);
		e_eol = HUtil.getProperty("line.separator", "\n");
		e_vendor = HUtil.getProperty("java.vendor", "");
		e_base = HUtil.getProperty("user.dir", ".");
		e_abs_base = new File(e_base).getAbsolutePath();
		e_base_url = HUtil.geturl(e_base);
		e_awork = e_base + e_sfile + media;
		e_media = e_awork;
		e_ini_file = e_base + e_sfile + ini + ".ini";
		HUtil.status(" E_BASE:" + e_base + " E_INI:" + e_ini_file);
	}
}
