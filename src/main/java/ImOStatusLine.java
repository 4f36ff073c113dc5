import java.awt.Color;

/**
 * A StatusLine that shows at most maxchars characters of its text.
 */
public class ImOStatusLine extends StatusLine {
	int		maxchars = 0;		// 0 shows the whole text

	public ImOStatusLine(String Label, Color fcolor, Color bcolor) {
		super(Label, fcolor, bcolor);
	}

	public void setmaxchars(int n) {
		maxchars = n;
		setText(text);
	}

	public void setText(String Label) {
		if (Label != null && maxchars > 0 && Label.length() > maxchars)
			Label = Label.substring(0, maxchars);
		super.setText(Label);
	}
}
