import java.io.File;
import java.nio.file.Files;

/**
 * Test helper: a new home folder holding the given ini (none for null), with the program's
 * environment set up in it as WebPlayer.imo_setup does. The screen pictures are read from the
 * working folder, home/, where the build runs the tests.
 */
public class TestHome {
	static File make(String ini) throws Exception {
		File dir = Files.createTempDirectory("home").toFile();
		if (ini != null) Files.writeString(new File(dir, "wzinger.ini").toPath(), ini);
		System.setProperty("user.dir", dir.getPath());
		HUtil.set_browser(null, false);
		ImOEnvir.setup("ImaginOn");
		wzpictures.setup(null);
		return dir;
	}
}
