/*
 * Builds a packed frame with a read-only text area holding the licence text, version, licensee and
 * payment address, above one Accept button; closing the window is not handled here.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.awt.TextArea;

/**
 * The legal notice; accepting it tells the owner through notify(false, 0, notify_base).
 */
public class LegalFrame extends Frame {
	static int		notify_base = 31313;
	static final String	IMO_ACCEPT = " Accept ";
	HNotify			notify;

	public LegalFrame(HNotify _n) {
		super("Legal Notice");
		notify = _n;
		TextArea text = new TextArea("This program is licensed, not sold. Use it only under the terms"
			+ " of its licence.\n" + ImOEnvir.get_version() + "\nLicensed to: " + ImOEnvir.e_licensee
			+ "\n" + ImOEnvir.get_pay_address(), 8, 50);
		text.setEditable(false);
		add("Center", text);
		add("South", new Button(IMO_ACCEPT));
		pack();
	}

	public boolean action(Event evt, Object w) {
		// For a Button, AWT passes its label as w, so the label string alone identifies Accept;
		// other actions return false.
		if (IMO_ACCEPT.equals(w)) {
			hide();
			notify.notify(false, 0, notify_base);
			return true;
		}
		return false;
	}
}
