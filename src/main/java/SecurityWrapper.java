import java.applet.Applet;
import java.awt.Image;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Every file, property, picture, URL and command the program uses passes through here, so a
 * browser's security manager refuses it in one place.
 */
public class SecurityWrapper {
	static int		browser = 0;		// vendor code from HUtil.vendor

	/**
	 * False where a security manager forbids reading files or properties.
	 */
	public static boolean checkSecurity() {
		SecurityManager	sm = System.getSecurityManager();
		if (sm == null) return true;
		try {
			sm.checkPropertiesAccess();
			sm.checkRead(".");
		} catch (SecurityException e) {
			HUtil.status(" Security Exception:" + e);
			return false;
		}
		return true;
	}

	/**
	 * Runs the command on the argument; false for an empty command or when it cannot be run.
	 */
	public static boolean send_system(String cmd, String arg) {
		if (cmd == null || cmd.trim().length() == 0) return false;
		try {
			Runtime.getRuntime().exec(new String[] { cmd.trim(), arg });
		} catch (Exception e) {
			HUtil.status(" Send System Exception:" + e);
			return false;
		}
		return true;
	}

	public static Image getImage(Applet app, URL base, String name) {
		return app.getImage(base, name);
	}

	public static InputStream getURLStream(URL u) throws Exception {
		return u.openStream();
	}

	public static InputStream fileInputStream(String name) throws Exception {
		return new FileInputStream(name);
	}

	public static OutputStream fileOutputStream(String name) throws Exception {
		return new FileOutputStream(name);
	}

	public static boolean exists(File f) {
		return f.exists();
	}

	public static String readSystemProperty(String key, String def) {
		try {
			return System.getProperty(key, def);
		} catch (SecurityException e) {
			return def;
		}
	}
}
