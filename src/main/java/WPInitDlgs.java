import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.List;

/**
 * The player's opening dialogs: the copyright notice, the legal notice and the choice of a show.
 */
public class WPInitDlgs {
	Frame			owner;
	HNotifyPlus		notify;
	Frame			copyright;
	String			selected = "";

	public WPInitDlgs(Frame _owner, HNotifyPlus _n, boolean _separate) {
		owner = _owner;
		notify = _n;
	}

	/**
	 * The notice shows the company and product pictures, the version, the licensee and where to
	 * pay; a click or closing the window hides it.
	 */
	public boolean showCopyRight() {
		copyright = new Frame("WebPlayer " + ImOEnvir.get_version()) {
			public void paint(Graphics g) {
				Insets in = insets();
				ImOEnvir.display_company(g, in.left + 10, in.top + 10);
				ImOEnvir.display_product(g, in.left + 150, in.top + 10);
				g.drawString(ImOEnvir.get_version(), in.left + 10, in.top + 100);
				g.drawString("Licensed to: " + ImOEnvir.e_licensee, in.left + 10, in.top + 120);
				g.drawString(ImOEnvir.get_pay_address(), in.left + 10, in.top + 140);
			}

			public boolean handleEvent(Event evt) {
				if (evt.id == Event.WINDOW_DESTROY || evt.id == Event.MOUSE_DOWN) {
					hide();
					return true;
				}
				return super.handleEvent(evt);
			}
		};
		copyright.resize(300, 180);
		copyright.move(170, 150);
		copyright.show();
		ImOEnvir.setup_images(copyright.getGraphics(), copyright);
		copyright.repaint();
		return true;
	}

	public boolean showLegal() {
		LegalFrame legal = new LegalFrame(notify);
		legal.move(100, 100);
		legal.show();
		return true;
	}

	/**
	 * Asks for one of the shows and waits for the answer; "" when none is chosen.
	 */
	public String showSelection() {
		final List list = new List(8, false);
		String names[] = HUtil.sort_list(DirCntl.Get());
		for (int i = 0; i < names.length && names[i].length() > 0; i++) list.addItem(names[i]);
		selected = "";
		Dialog d = new Dialog(owner != null ? owner : new Frame(), "Choose a show", true) {
			public boolean handleEvent(Event evt) {
				if (evt.id == Event.ACTION_EVENT && list.getSelectedItem() != null)
					selected = list.getSelectedItem();
				if (evt.id == Event.ACTION_EVENT || evt.id == Event.WINDOW_DESTROY) {
					hide();
					return true;
				}
				return super.handleEvent(evt);
			}
		};
		d.add("Center", list);
		d.add("South", new Button(" Play "));
		d.pack();
		d.show();
		d.dispose();
		return selected;
	}
}
