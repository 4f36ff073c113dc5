import java.awt.Image;

/**
 * The recorder's settings: the limits the recording honours.
 */
public class SSetFrame extends PFrame {
	HNotify		owner;
	int			x_offset, y_offset;

	public SSetFrame(Image _image, int _w, int _h, HNotify _owner) {
		super(_image, _w, _h, !HEnvir.os_not_win_mac());
		owner = _owner;
	}

	public void frameset(int mode, int x, int y) {
		framemode = mode;
		x_offset = x;
		y_offset = y;
		repaint();
	}
}
