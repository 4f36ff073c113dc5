/**
 * HNotify with an object handed back to the owner.
 */
public interface HNotifyPlus extends HNotify {
	public void notify(boolean error, int code, int id, Object ob);
}
