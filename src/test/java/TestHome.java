import java.io.File;
import java.nio.file.Files;

/**
 * Test helpers: a new home folder with the program's environment set up in it, shows written in
 * the recorder's format, and a started WebPlayer. The screen pictures are read from the working
 * folder, home/, where the build runs the tests.
 */
public class TestHome {
	/**
	 * A home folder holding the given ini (none for null), set up as WebPlayer.imo_setup does.
	 */
	static File make(String ini) throws Exception {
		File dir = Files.createTempDirectory("home").toFile();
		if (ini != null) Files.writeString(new File(dir, "wzinger.ini").toPath(), ini);
		System.setProperty("user.dir", dir.getPath());
		HUtil.set_browser(null, false);
		ImOEnvir.setup("ImaginOn");
		wzpictures.setup(null);
		return dir;
	}

	/**
	 * A show folder wzmedia/<name>/ holding its index.
	 */
	static void show(File home, String name, String index) throws Exception {
		File dir = new File(home, "wzmedia/" + name);
		dir.mkdirs();
		Files.writeString(new File(dir, name).toPath(), index);
	}

	/**
	 * WebPlayer as main and its thread start it, with the setup and the list run on this thread.
	 */
	static WebPlayer player() {
		WebPlayerFrame frame = new WebPlayerFrame("WebPlayer");
		WebPlayer wp = new WebPlayer();
		frame.add("Center", wp);
		wp.m_fStandAlone = true;
		wp.init();
		wp.imo_separate = false;
		frame.resize(660, 520);
		frame.show();
		wp.imo_setup();
		wp.imo_runner();
		return wp;
	}

	/**
	 * Waits up to ten seconds for the condition.
	 */
	static boolean waitFor(java.util.function.BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(100);
		return condition.getAsBoolean();
	}
}
