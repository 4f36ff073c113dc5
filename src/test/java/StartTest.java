/*
 * Checks the start from a fresh home and helpers in HUtil. A first start with no ini writes the
 * default settings, runs in demo mode and, with no shows, opens the intro; a later setup reads the
 * ini back. ALTERNATE.BASE moves the working folder but leaves the media and documents in home.
 * The rest cover wrapping, sorting, word picking, the % escapes of Mac paths and which URLs go
 * through the proxy.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Properties;
import org.junit.Test;

public class StartTest {
	@Test
	public void startWritesTheDefaultsReadsThemBackAndRunsInDemoMode() throws Exception {
		File home = TestHome.make(null);
		WebPlayer wp = TestHome.player();
		Properties ini = new Properties();
		ini.load(Files.newInputStream(new File(home, "wzinger.ini").toPath()));
		assertEquals("15", ini.getProperty("MAX.SIZE"));
		assertTrue(ImOEnvir.e_demo);
		assertEquals("DEMO ONLY", ImOEnvir.e_licensee);
		assertNotNull(wp.imo_display);
		assertFalse(wp.imo_display.controls.isVisible());
		boolean intro = false;
		for (Frame f : Frame.getFrames()) intro |= f instanceof WZIntroFrame && f.isVisible();
		assertTrue("no shows opens the intro", intro);

		// The next start reads what is there; the licence check still refuses a DEMO=false.
		ImOEnvir.e_entries_max = 3;
		// write saves 3; setting 99 afterward shows the 3 seen after setup came from the file.
		assertTrue(ImOEnvir.write());
		// Appended after write, so the file itself asks for DEMO=false.
		Files.writeString(new File(home, "wzinger.ini").toPath(), "DEMO=false\n", java.nio.file.StandardOpenOption.APPEND);
		ImOEnvir.e_entries_max = 99;
		ImOEnvir.setup("ImaginOn");
		assertEquals(3, ImOEnvir.e_entries_max);
		assertTrue(ImOEnvir.e_demo);
	}

	@Test
	public void alternateBaseMovesTheWorkingFolderButNotTheMedia() throws Exception {
		File alt = Files.createTempDirectory("alt").toFile();
		File home = TestHome.make("ALTERNATE.BASE=" + alt.getPath() + "\n");
		assertEquals(alt.getPath(), HEnvir.e_base);
		assertEquals(alt.getPath() + File.separator + "wzmedia", HEnvir.e_awork);
		assertEquals(home.getPath() + File.separator + "wzmedia", HEnvir.e_media);
		assertEquals(home.getPath() + File.separator, ImOEnvir.e_documents);
		// e_alt_base is static, so it is cleared for later tests.
		ImOEnvir.e_alt_base = "";
	}

	@Test
	public void wrapstringBreaksAtSpacesAndKeepsGivenBreaks() {
		assertEquals("hello\nworld foo\nbar", HUtil.wrapstring("hello world foo bar", 10, "\n"));
		// A word longer than the width is cut every 10 characters.
		assertEquals("abcdefghij\nklmnopqrst\nuvwxyz", HUtil.wrapstring("abcdefghijklmnopqrstuvwxyz", 10, "\n"));
		assertEquals("short", HUtil.wrapstring("short", 10, "\n"));
		assertEquals("ab\ncd", HUtil.wrapstring("ab\ncd", 10, "\n"));
		// A given break restarts the count: cdefghij fits after it, then the rest wraps at spaces.
		assertEquals("ab\ncdefghij\nklmnop\nqrstuv", HUtil.wrapstring("ab\ncdefghij klmnop qrstuv", 10, "\n"));
	}

	@Test
	public void sortListAndGetword() {
		// Sorting ignores case and puts the empty string last.
		assertArrayEquals(new String[] { "a", "B", "c", "" }, HUtil.sort_list(new String[] { "c", "B", "a", "" }));
		assertArrayEquals(new String[] { "a", "b" }, HUtil.sort_list(new String[] { "b", "a" }));
		// Runs of spaces count as one gap; null comes back past the last word or when there are
		// only blanks.
		assertEquals("two", HUtil.getword("  one  two three", 2));
		assertEquals("one", HUtil.getword("one two", 0));
		assertNull(HUtil.getword("one two", 3));
		assertNull(HUtil.getword("   ", 1));
	}

	/**
	 * The timeout fails the case if some escape leaves the parsing looping.
	 */
	@Test(timeout = 5000)
	public void macStrings() {
		assertEquals("Macintosh HD/a b", HUtil.setMacString("Macintosh%20HD/a%20b"));
		assertEquals("a%20b%20c", HUtil.getInvMacString("a b c"));
		assertEquals("x/y~z", HUtil.getMacString("x%2fy%7ez"));
		assertEquals('/', HUtil.getMacSpecial("%2f"));
		assertEquals('0', HUtil.getMacSpecial("2f"));
		assertEquals('0', HUtil.getMacSpecial("%"));
		// Escapes with no mapping, bad hex and a trailing % come back as written.
		assertEquals("a%30b", HUtil.getMacString("a%30b"));
		assertEquals("5%zz 5%", HUtil.getMacString("5%zz 5%"));
	}

	@Test
	public void proxyPrefixesHttpUrlsOnly() throws Exception {
		URL page = new URL("http://www.sailing.example/a.html?q=1");
		HUtil.useProxy(true, "http://localhost:8099/");
		assertEquals("http://localhost:8099/http://www.sailing.example/a.html?q=1", HUtil.getProxy(page).toString());
		URL file = new URL("file:/tmp/a.html");
		// Only http URLs are prefixed; a file URL, a proxy address that is not a URL, or proxy off
		// all return the same object.
		assertSame(file, HUtil.getProxy(file));
		HUtil.useProxy(true, "no proxy");
		assertSame(page, HUtil.getProxy(page));
		HUtil.useProxy(false, "http://localhost:8099/");
		assertSame(page, HUtil.getProxy(page));
	}
}
