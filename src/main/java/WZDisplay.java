import java.applet.Applet;
import java.awt.Frame;
import java.awt.Graphics;

/**
 * Owns the play controls, a PlayControlFrame, and hands their codes to the show that is playing.
 */
public class WZDisplay {
	PlayControlFrame	controls;
	ImOPlay				play;			// the show playing; ImOPlay sets it

	public WZDisplay(Applet _a, Frame _f, HNotifyPlus _n, Graphics _g) {
		controls = new PlayControlFrame(this, wzpictures.ip_control, 0, 0);
	}

	public void showcontrols() {
		controls.moveto(PlayControlFrame.UPPERRIGHT);
		controls.show();
	}

	public void hidecontrols() {
		controls.hide();
	}

	/**
	 * 2 stop, 3 record, 4 play, 5 pause, 6 online, 8 speed changed.
	 */
	public void sendmessage(int msg) {
		HUtil.status(" WZDisplay message:" + msg);
		if (play != null) play.control(msg);
	}
}
