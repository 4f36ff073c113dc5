import java.applet.Applet;
import java.net.URL;

public class WebUtil {
	/**
	 * In a browser the applet context shows the page; standalone the BROWSER setting is run on
	 * the URL.
	 */
	public boolean showDocument(Applet app, URL url, String target) {
		HUtil.status(" Show Document:" + url);
		if (HUtil.usebrowser()) {
			app.getAppletContext().showDocument(url, target);
			return true;
		}
		return HUtil.send_system(ImOEnvir.e_browser, url.toString());
	}
}
