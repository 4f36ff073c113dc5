/**
 * Callback from a timer, a frame or a dialog to its owner.
 */
public interface HNotify {
	public void notify(boolean error, int code, int id);
}
