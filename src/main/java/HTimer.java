/**
 * Waits ms milliseconds on its own thread, then calls notify(false, code, 8750) on its owner;
 * again every ms milliseconds when it repeats.
 */
public class HTimer extends Thread {
	static final int	notify_base = 8750;
	HNotify				owner;
	int					ms;
	boolean				repeat;
	int					code = 0;

	public HTimer(HNotify _owner, int _ms, boolean _repeat) {
		owner = _owner;
		ms = _ms;
		repeat = _repeat;
		setDaemon(true);
	}

	public HTimer(HNotify _owner, int _ms, boolean _repeat, int _code) {
		this(_owner, _ms, _repeat);
		code = _code;
	}

	public void run() {
		do {
			try {
				sleep(ms);
			} catch (InterruptedException e) {
				return;
			}
			owner.notify(false, code, notify_base);
		} while (repeat);
	}
}
