import java.awt.Event;
import java.awt.Frame;

/**
 * The standalone program's window; closing it ends the program.
 */
public class WebPlayerFrame extends Frame {
	public WebPlayerFrame(String title) {
		super(title);
	}

	public boolean handleEvent(Event evt) {
		if (evt.id == Event.WINDOW_DESTROY) {
			dispose();
			System.exit(0);
		}
		return super.handleEvent(evt);
	}
}
