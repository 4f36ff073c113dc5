/**
 * Opens a recorder window set up with the given values.
 */
public class Launcher {
	public static recorder launch_recorder(boolean auto, boolean ignore, String search,
		String url, String name, int mode) {
		ImORecordInfo info = new ImORecordInfo();
		info.ir_auto = auto;
		info.ir_ignore = ignore;
		info.ir_search = search;
		info.ir_url = url;
		info.ir_name = name;
		info.ir_mode = mode;
		return recorder.call(info);
	}
}
