/*
 * update and setText store new state, then request a repaint; paint reads the fields each time, so
 * the bar shows the latest call.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A bar filled to current out of max, with its text drawn over it.
 */
public class ProgressBar extends Canvas {
	int			current;
	int			max = 100;
	String		text;
	Color		backColor, barColor, textColor;
	Font		font = new Font("Dialog", Font.PLAIN, 10);

	public ProgressBar(int value, String _text, Color back, Color bar, Color fore) {
		current = value;
		text = _text;
		backColor = back;
		barColor = bar;
		textColor = fore;
	}

	public void setText(String _text) {
		text = _text;
		repaint();
	}

	public void update(int _current, int _max) {
		current = _current;
		max = _max;
		repaint();
	}

	public void paint(Graphics g) {
		Dimension d = size();
		g.setColor(backColor);
		g.fillRect(0, 0, d.width, d.height);
		if (max > 0) {
			// Example: width 200, current 30, max 120 gives 50 pixels; a max of 0 or less skips
			// the bar, avoiding division by zero.
			int w = d.width * current / max;
			g.setColor(barColor);
			g.fillRect(0, 0, Math.max(0, Math.min(w, d.width)), d.height);
		}
		if (text != null) {
			g.setColor(textColor);
			g.setFont(font);
			FontMetrics fm = g.getFontMetrics();
			// Centred across by text width, and down by ascent alone, ignoring descent.
			g.drawString(text, (d.width - fm.stringWidth(text)) / 2, (d.height + fm.getAscent()) / 2 - 1);
		}
	}
}
