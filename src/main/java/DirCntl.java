import java.io.File;

/**
 * The shows in the media folder. A show is a folder wzmedia/<name>/ holding its index
 * wzmedia/<name>/<name>.
 */
public class DirCntl {
	static String	names[] = { "" };

	/**
	 * The show names, read from the media folder, ending with "". With no show the array is
	 * empty, which SelectPanel.make_list counts as 0.
	 */
	public static String[] Get() {
		update_dir();
		return names;
	}

	public static void update_dir() {
		File	dir = new File(HEnvir.e_awork);
		String	list[] = dir.list();
		int		count = 0;
		if (list == null) list = new String[0];
		String	out[] = new String[list.length + 1];
		for (int i = 0; i < list.length; i++) {
			if (new File(new File(dir, list[i]), list[i]).isFile()) out[count++] = list[i];
		}
		out[count] = "";
		names = new String[count == 0 ? 0 : count + 1];
		System.arraycopy(out, 0, names, 0, names.length);
		HUtil.status(" DirCntl found:" + count + " in " + dir);
	}
}
