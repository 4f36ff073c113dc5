import java.awt.Color;
import java.awt.Event;
import java.awt.Font;

/**
 * A ProgressBar the user sets: a click or a drag moves it to a value between low and high and
 * posts an ACTION_EVENT whose target is the bar.
 */
public class ControlBar extends ProgressBar {
	int		low, high;
	int		value;

	public ControlBar(String _text, int _value, int _low, int _high,
		Color back, Color bar, Color fore) {
		super(0, _text, back, bar, fore);
		low = _low;
		high = _high;
		cupdate(_value);
	}

	public void changefont(int size) {
		font = new Font(font.getName(), font.getStyle(), size);
		repaint();
	}

	public void cupdate(int _value) {
		value = _value;
		update(value - low, high - low);
	}

	public int getCurrent() {
		return value;
	}

	public boolean mouseDown(Event evt, int x, int y) {
		return mouseDrag(evt, x, y);
	}

	public boolean mouseDrag(Event evt, int x, int y) {
		int w = size().width;
		if (w <= 0) return true;
		x = Math.max(0, Math.min(x, w));
		cupdate(low + (x * (high - low) + w / 2) / w);
		postEvent(new Event(this, Event.ACTION_EVENT, null));
		return true;
	}
}
