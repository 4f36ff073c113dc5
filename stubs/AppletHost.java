import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * STAND-IN for the browser that hosts the applet, since no browser here can run one. It does the
 * browser's part and no more: a window holding a WebPlayer applet, whose document base and code
 * base are the working folder and whose parameters are the name=value arguments; getImage loads
 * the picture, and showDocument and showStatus print what they were asked.
 * Run it in the home folder: java -cp ../target/classes AppletHost filename=... mode=...
 */
public class AppletHost extends Frame implements AppletStub, AppletContext {
	Applet			applet;
	URL				base;
	Properties		params = new Properties();

	public AppletHost(Applet _applet, String args[]) throws Exception {
		super("Applet Host");
		applet = _applet;
		base = new File(System.getProperty("user.dir")).toURI().toURL();
		for (int i = 0; i < args.length; i++) {
			int n = args[i].indexOf('=');
			if (n > 0) params.put(args[i].substring(0, n).toLowerCase(), args[i].substring(n + 1));
		}
		applet.setStub(this);
		add("Center", applet);
		addNotify();
		resize(insets().left + insets().right + 640, insets().top + insets().bottom + 480);
		applet.init();
		applet.start();
		show();
	}

	public static void main(String args[]) throws Exception {
		new AppletHost(new WebPlayer(), args);
	}

	public boolean handleEvent(Event evt) {
		if (evt.id == Event.WINDOW_DESTROY) System.exit(0);
		return super.handleEvent(evt);
	}

	public boolean isActive() { return true; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return params.getProperty(name.toLowerCase()); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int w, int h) { }

	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() {
		Vector<Applet> v = new Vector<Applet>();
		v.addElement(applet);
		return v.elements();
	}
	public void showDocument(URL url) { showDocument(url, "_self"); }
	public void showDocument(URL url, String target) {
		System.out.println("AppletHost showDocument: " + url + " target: " + target);
	}
	public void showStatus(String status) { System.out.println("AppletHost showStatus: " + status); }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return new Vector<String>().iterator(); }
}
