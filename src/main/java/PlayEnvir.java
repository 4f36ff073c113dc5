import java.net.URL;
import java.util.Properties;

/**
 * The player's settings, read from its own ini in the home folder.
 */
public class PlayEnvir {
	static int			e_time_flip = 5;		// seconds a page shows
	static int			e_display_x = 0;		// picture size; 0 keeps the picture's own
	static int			e_display_y = 0;
	static boolean		e_edit = false;
	static URL			e_return_url = null;

	/**
	 * Keys missing from the file, or a file that is missing, keep the defaults.
	 */
	public static void setup(String ini, boolean _write) {
		Properties	p = HUtil.get_props(HEnvir.e_base + HEnvir.e_sfile + ini);
		if (p == null) return;
		try {
			String s = p.getProperty("TIME.FLIP");
			if (s != null) e_time_flip = Integer.parseInt(s.trim());
			s = p.getProperty("DISPLAY.X");
			if (s != null) e_display_x = Integer.parseInt(s.trim());
			s = p.getProperty("DISPLAY.Y");
			if (s != null) e_display_y = Integer.parseInt(s.trim());
			s = p.getProperty("EDIT");
			if (s != null) e_edit = Boolean.valueOf(s.trim()).booleanValue();
			s = p.getProperty("RETURN.URL");
			if (s != null) e_return_url = HUtil.assignURL(s.trim());
		} catch (Exception e) {
			HUtil.status(" PlayEnvir Exception:" + e);
		}
	}

	public static void Debug() {
		HUtil.status(" Player Properties:");
		HUtil.status(" e_time_flip:" + e_time_flip);
		HUtil.status(" e_display_x:" + e_display_x);
		HUtil.status(" e_display_y:" + e_display_y);
		HUtil.status(" e_edit:" + e_edit);
		HUtil.status(" e_return_url:" + e_return_url);
	}
}
