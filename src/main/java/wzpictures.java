import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * The screen pictures, read from the home folder. The buttons of each screen are sections of its
 * picture.
 */
public class wzpictures {
	static Image	ip_entry;			// the list of shows, SelectPanel
	static Image	ip_intro;			// WZIntroFrame
	static Image	ip_record;			// RecordFrame, short form
	static Image	ip_record_big;		// RecordFrame, long form
	static Image	ip_sset;			// SSetFrame
	static Image	ip_control;			// PlayControlFrame

	public static void setup(Applet app) {
		ip_entry = HUtil.getImage("wzentry.gif");
		ip_intro = HUtil.getImage("wzintro.gif");
		ip_record = HUtil.getImage("wzrecord.gif");
		ip_record_big = HUtil.getImage("wzrecbig.gif");
		ip_sset = HUtil.getImage("wzsset.gif");
		ip_control = HUtil.getImage("wzcontrol.gif");
	}

	/**
	 * Returns the picture once it has loaded, or has failed to.
	 */
	public static Image get(Image image) {
		if (image == null) return null;
		MediaTracker	tracker = new MediaTracker(new Canvas());
		tracker.addImage(image, 0);
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			HUtil.status(" Picture wait interrupted:" + e);
		}
		return image;
	}
}
