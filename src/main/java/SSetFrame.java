import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Event;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;

/**
 * The recorder's settings: the limits the recording honours, one row each, named as in the ini.
 * OK stores them in ImOEnvir, saves them with ImOEnvir.write() and tells the owner through
 * notify(false, 0, notify_base); Cancel or closing the window only hides it.
 */
public class SSetFrame extends PFrame {
	static int		notify_base = 15560;
	static final String	keys[] = { "MAX.SIZE", "URLS.MAX", "MAX.LAYERS", "TIME.TOTAL", "TIME.SITE",
		"MAX.HTML", "IMAGE.MIN", "IMAGE.MAX" };
	HNotify		owner;
	int			x_offset, y_offset;
	TextField	fields[] = new TextField[keys.length];
	Checkbox	block;
	Button		ok, cancel;

	public SSetFrame(Image _image, int _w, int _h, HNotify _owner) {
		super(_image, _w, _h, !HEnvir.os_not_win_mac());
		owner = _owner;
		setTitle("Recorder Settings");
		int values[] = { ImOEnvir.e_entries_max, ImOEnvir.e_max_urls, ImOEnvir.e_layers,
			(int) ImOEnvir.e_total_timer, ImOEnvir.e_site_timer, ImOEnvir.e_max_html,
			ImOEnvir.e_image_min, ImOEnvir.e_image_max };
		int y = 12;
		for (int i = 0; i < keys.length; i++, y += 30) {
			place(new Label(keys[i]), 20, y, 110, 26);
			place(fields[i] = new TextField("" + values[i]), 140, y, 110, 26);
		}
		place(block = new Checkbox("BLOCK.SERVER", ImOEnvir.e_block_same_server), 20, y, 230, 26);
		place(ok = new Button("OK"), 40, y + 38, 80, 28);
		place(cancel = new Button("Cancel"), 150, y + 38, 80, 28);
	}

	void place(Component c, int x, int y, int w, int h) {
		add(c);
		c.move(insets().left + x, insets().top + y);
		c.resize(w, h);
	}

	public void frameset(int mode, int x, int y) {
		framemode = mode;
		x_offset = x;
		y_offset = y;
		repaint();
	}

	public boolean handleEvent(Event evt) {
		if (evt.id == Event.WINDOW_DESTROY) {
			hide();
			return true;
		}
		return super.handleEvent(evt);
	}

	public boolean action(Event evt, Object what) {
		if (evt.target == ok) {
			ImOEnvir.e_entries_max = value(0, ImOEnvir.e_entries_max);
			ImOEnvir.e_max_urls = value(1, ImOEnvir.e_max_urls);
			ImOEnvir.e_layers = value(2, ImOEnvir.e_layers);
			ImOEnvir.e_total_timer = value(3, (int) ImOEnvir.e_total_timer);
			ImOEnvir.e_site_timer = value(4, ImOEnvir.e_site_timer);
			ImOEnvir.e_max_html = value(5, ImOEnvir.e_max_html);
			ImOEnvir.e_image_min = value(6, ImOEnvir.e_image_min);
			ImOEnvir.e_image_max = value(7, ImOEnvir.e_image_max);
			ImOEnvir.e_block_same_server = block.getState();
			ImOEnvir.write();
			hide();
			owner.notify(false, 0, notify_base);
			return true;
		}
		if (evt.target == cancel) {
			hide();
			return true;
		}
		return false;
	}

	/**
	 * The field's number; a field that does not parse, or is negative, keeps the old value.
	 */
	int value(int i, int old) {
		try {
			int n = Integer.parseInt(fields[i].getText().trim());
			return n >= 0 ? n : old;
		} catch (NumberFormatException e) {
			return old;
		}
	}
}
