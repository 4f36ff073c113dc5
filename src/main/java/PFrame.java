import java.applet.Applet;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.net.URL;

/**
 * A frame that paints its picture inside its borders. With a null layout, children are placed by
 * move or reshape.
 */
public class PFrame extends Frame {
	Image		image;
	int			framemode = 0;
	int			setframe_x;			// the size of the area inside the borders
	int			setframe_y;

	public PFrame() {
		setLayout(null);
	}

	/**
	 * A size of 0 by 0 takes the picture's size. _winmac is true on Windows and Mac, as the
	 * callers pass it; the frame is built the same way on every system.
	 */
	public PFrame(Image _image, int _w, int _h, boolean _winmac) {
		this();
		image = wzpictures.get(_image);
		if (_w == 0 && _h == 0 && image != null) {
			_w = image.getWidth(this);
			_h = image.getHeight(this);
		}
		// The peer gives the real insets that a_resize adds to the size.
		addNotify();
		a_resize(_w, _h);
	}

	public PFrame(Applet _a, URL _u, int _w, int _h, boolean _winmac) {
		this(_a.getImage(_u), _w, _h, _winmac);
	}

	public void setImage(Image _image) {
		image = _image;
		repaint();
	}

	/**
	 * Sizes the frame so the area inside its borders is w by h.
	 */
	public void a_resize(int _w, int _h) {
		setframe_x = _w;
		setframe_y = _h;
		Insets in = insets();
		resize(in.left + in.right + _w, in.top + in.bottom + _h);
	}

	/**
	 * Reached only when the frame has a window listener (a text field's input method adds one):
	 * then the old WINDOW_DESTROY is not posted, so the closing is handed on as that event.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) postEvent(new Event(this, Event.WINDOW_DESTROY, null));
		super.processWindowEvent(e);
	}

	public void paint(Graphics g) {
		if (image != null) g.drawImage(image, insets().left, insets().top, this);
		super.paint(g);
	}
}
