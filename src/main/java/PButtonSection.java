import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A button drawn from a section of its owner's picture. A click posts an ACTION_EVENT whose target
 * is the button. A sticky button stays down once pressed until setstate puts it up.
 */
public class PButtonSection extends Canvas {
	static final int	UP = 1;
	static final int	DOWN = 3;

	Image		image;
	int			sx, sy, sw, sh;			// the section of the picture
	boolean		sticky = false;
	boolean		invert = false;			// a button that is down is drawn inverted
	int			state = UP;

	public PButtonSection(Image _image, int _w, int _h, Graphics _g,
		int _x, int _y, int _sw, int _sh) {
		image = _image;
		sx = _x;
		sy = _y;
		sw = _sw;
		sh = _sh;
		resize(_w, _h);
	}

	public void setSticky(boolean _b) {
		sticky = _b;
	}

	public void setinvert(boolean _b) {
		invert = _b;
	}

	public void setstate(int _state) {
		state = _state;
		repaint();
	}

	public void paint(Graphics g) {
		Dimension d = size();
		if (image != null)
			g.drawImage(image, 0, 0, d.width, d.height, sx, sy, sx + sw, sy + sh, this);
		if (state == DOWN && invert) {
			g.setXORMode(Color.white);
			g.fillRect(0, 0, d.width, d.height);
			g.setPaintMode();
		}
		// The edge shows where the button is, up or down.
		g.setColor(Color.gray);
		g.draw3DRect(0, 0, d.width - 1, d.height - 1, state != DOWN);
	}

	public boolean mouseDown(Event evt, int x, int y) {
		setstate(DOWN);
		return true;
	}

	public boolean mouseUp(Event evt, int x, int y) {
		if (!sticky) setstate(UP);
		postEvent(new Event(this, Event.ACTION_EVENT, null));
		return true;
	}
}
