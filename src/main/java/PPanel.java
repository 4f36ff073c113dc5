import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.net.URL;

/**
 * A panel that paints its picture. With a null layout, children are placed by move or reshape.
 */
public class PPanel extends Panel {
	Image		image;
	Graphics	g;

	public PPanel() {
		setLayout(null);
	}

	public PPanel(Image _image, int _w, int _h, Graphics _g) {
		this();
		image = _image;
		g = _g;
		resize(_w, _h);
	}

	/**
	 * The panel is placed at xm, ym in its owner.
	 */
	public PPanel(Image _image, int _w, int _h, Graphics _g, int _xm, int _ym) {
		this(_image, _w, _h, _g);
		move(_xm, _ym);
	}

	public PPanel(Applet _a, URL _u, int _w, int _h, Graphics _g) {
		this(_a.getImage(_u), _w, _h, _g);
	}

	public void paint(Graphics _g) {
		if (image != null) _g.drawImage(image, 0, 0, this);
	}
}
