/*
 * Drives the recorder against the web server StandInWeb starts from ../stubs/web and reads back
 * each show's index to check what was kept. Each test first writes a home ini naming the proxy,
 * the page and picture limits and the time limits. Recordings run on their own thread, so the
 * tests poll is_done or is_status through await before checking results. StandInWeb.delay is set
 * back in finally blocks and the proxy is switched off after the class.
 */
import static org.junit.Assert.*;

import java.awt.Event;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Recordings through the recorder window against the stand-in web, reached through the program's
 * own PROXY settings.
 */
public class RecordTest {
	static int	port;

	@BeforeClass
	public static void web() throws Exception {
		// The port start returns is written into every home's PROXY.ADDR by home().
		port = StandInWeb.start(0, "../stubs/web");
	}

	@AfterClass
	public static void offline() {
		ImOEnvir.e_proxy = false;
	}

	/**
	 * Every limit a case leans on is named, since the settings are statics shared by all tests.
	 */
	static File home(String more) throws Exception {
		// The lines are joined with newlines and more is appended last, so a case can add lines;
		// TestHome.make writes the text as wzinger.ini before setup reads it.
		return TestHome.make("PROXY=true\nPROXY.ADDR=http://localhost:" + port + "/\nMAX.LAYERS=1\n"
			+ "BLOCK.SERVER=true\nMAX.SIZE=15\nURLS.MAX=12\nTIME.TOTAL=60\nTIME.SITE=4\nMAX.HTML=20000\n"
			+ "IMAGE.MIN=2000\nIMAGE.MAX=55000\nALTERNATE.BASE=\n" + more);
	}

	static recorder start(int mode, String search, String url, String name) {
		// Passes true first, so the recording starts without a press, unlike the calls that pass
		// false and press Record themselves.
		return Launcher.launch_recorder(true, false, search, url, name, mode);
	}

	static void await(BooleanSupplier c) throws Exception {
		// Polls every 100 ms for up to 300 tries, about thirty seconds, then asserts so a timeout
		// fails the test.
		for (int i = 0; i < 300 && !c.getAsBoolean(); i++) Thread.sleep(100);
		assertTrue(c.getAsBoolean());
	}

	static recorder record(int mode, String search, String url, String name) throws Exception {
		recorder r = start(mode, search, url, name);
		await(() -> r.isi.is_done);
		r.frame.dispose();
		return r;
	}

	static Properties index(File home, String name) throws Exception {
		Properties p = new Properties();
		FileInputStream in = new FileInputStream(new File(home, "wzmedia/" + name + "/" + name));
		p.load(in);
		in.close();
		return p;
	}

	static boolean listed(String name) {
		return Arrays.asList(DirCntl.Get()).contains(name);
	}

	@Test
	public void searchRecordsPagesAndPicturesInRangeAndBlocksTheEngine() throws Exception {
		File home = home("");
		recorder r = record(RecordFrame.eWEBCRAWLER, "sailing", null, null);
		Properties p = index(home, "sailing");
		// With BLOCK.SERVER=true the engine's more=1 link is not followed, which the toString
		// check confirms; the run with it off records one page more.
		assertEquals(3, r.isi.is_site_count);
		assertEquals("3", p.getProperty("PAGES"));
		assertEquals("Sailing for Beginners", p.getProperty("PAGE.2.TITLE"));
		assertTrue(p.getProperty("PAGE.2.TEXT").startsWith("Sailing for Beginners Sailing is the art"));
		assertFalse(p.toString().contains("more=1"));
		File show = new File(home, "wzmedia/sailing");
		assertTrue(new File(show, p.getProperty("PAGE.3.FILE")).isFile());
		// pictures: 1483 and 63235 bytes are out of 2000..55000, 9320 and 26624 are in
		assertEquals("icon.gif is not kept, dinghy.gif is", "dinghy.gif", p.getProperty("PAGE.1.IMAGES"));
		assertEquals("harbour.gif", p.getProperty("PAGE.2.IMAGES"));
		assertEquals("", p.getProperty("PAGE.3.IMAGES"));
		assertFalse(new File(show, "icon.gif").exists() || new File(show, "chart.png").exists());
		assertEquals(26624, new File(show, "harbour.gif").length());
		assertTrue(listed("sailing"));

		// BLOCK.SERVER off: the engine's own link is followed too
		ImOEnvir.e_block_same_server = false;
		r = record(RecordFrame.eEXCITE, "sailing", null, "open");
		assertEquals(4, r.isi.is_site_count);
		assertTrue(index(home, "open").toString().contains("search.gw?search=sailing&more=1"));
	}

	@Test
	public void settingsMaxSizeTwoStopsTheNextRecordingAtTwoPages() throws Exception {
		File home = home("");
		recorder r = Launcher.launch_recorder(false, false, "sailing", null, "two", RecordFrame.eLYCOS);
		r.frame.postEvent(new Event(r.frame.settingsButton, Event.ACTION_EVENT, null));
		SSetFrame settings = r.frame.ssf;
		assertTrue(settings.isVisible());
		// The text in fields[0] becomes e_entries_max and MAX.SIZE in the ini; "many" is not a
		// number, and e_max_urls keeps the ini's 12.
		settings.fields[0].setText("2");
		settings.fields[1].setText("many");
		settings.postEvent(new Event(settings.ok, Event.ACTION_EVENT, null));
		assertEquals(2, ImOEnvir.e_entries_max);
		assertEquals(12, ImOEnvir.e_max_urls);
		assertTrue(Files.readString(new File(home, "wzinger.ini").toPath()).contains("MAX.SIZE=2"));
		r.frame.postEvent(new Event(r.frame.recordButton, Event.ACTION_EVENT, null));
		await(() -> r.isi != null && r.isi.is_done);
		r.frame.dispose();
		assertEquals(2, r.isi.is_site_count);
		assertEquals("2", index(home, "two").getProperty("PAGES"));
	}

	@Test
	public void urlModeRefusesABadUrlAndEndSearchKeepsWhatWasRecorded() throws Exception {
		File home = home("");
		recorder r = start(RecordFrame.eURL, null, "no url here", "bad");
		// A text that is not a URL is refused before any page is fetched, so no show folder is
		// made.
		await(() -> r.isi.is_status.startsWith("Refused"));
		r.frame.dispose();
		assertEquals(0, r.isi.is_visits);
		assertFalse(new File(home, "wzmedia/bad").exists());

		// The delay keeps the recording running when end_search is sent; it is static, so the
		// finally block sets it back to 0.
		StandInWeb.delay = 300;
		try {
			recorder s = start(RecordFrame.eURL, null, "http://www.sailing.example/", "stopped");
			await(() -> s.isi.is_site_count > 0);
			// The same id and object SelectTest sends through the frame's notify; what was
			// recorded so far is kept as a smaller show.
			s.notify(false, 0, 15550, RFrameInterface.end_search);
			await(() -> s.isi.is_done);
			s.frame.dispose();
			// the start site and the one it links to hold 5 pages within MAX.LAYERS 10
			assertTrue(s.isi.is_site_count < 5);
			Properties p = index(home, "stopped");
			assertEquals("" + s.isi.is_site_count, p.getProperty("PAGES"));
			assertEquals("http://www.sailing.example/", p.getProperty("PAGE.1.URL"));
			assertTrue(listed("stopped") && !listed("bad"));
		} finally {
			StandInWeb.delay = 0;
		}
	}

	/**
	 * Presses a button as the mouse does: down, then up, which posts its action.
	 */
	static void press(PButtonSection b) {
		b.mouseDown(null, 0, 0);
		b.mouseUp(null, 0, 0);
	}

	@Test
	public void aRefusedRequestLeavesRecordUpAndACorrectedOneRecords() throws Exception {
		File home = home("");
		recorder r = Launcher.launch_recorder(false, false, "", null, "words", RecordFrame.eLYCOS);
		press(r.frame.recordButton);
		// An empty find text is refused: no recording info is made and the button comes back up.
		assertNull(r.isi);
		assertEquals(PButtonSection.UP, r.frame.recordButton.state);
		r.frame.findField.setText("sailing boats");
		press(r.frame.recordButton);
		await(() -> r.isi != null && r.isi.is_done);
		r.frame.dispose();
		assertTrue(r.isi.is_site_count > 0 && listed("words"));

		recorder u = Launcher.launch_recorder(false, false, "roses", "not a url", "garden", RecordFrame.eURL);
		press(u.frame.recordButton);
		await(() -> u.isi != null && "Refused: bad URL".equals(u.isi.is_status));
		assertFalse("find text does not make a bad URL valid", u.isi.is_valid);
		assertEquals(PButtonSection.UP, u.frame.recordButton.state);
		// The same recorder is used again after a refusal: correcting the URL field and pressing
		// Record starts it.
		u.frame.URLField.setText("http://www.garden.example/");
		press(u.frame.recordButton);
		await(() -> u.isi.is_done);
		u.frame.dispose();
		assertEquals("Roses by the Sea", index(home, "garden").getProperty("PAGE.2.TITLE"));
	}

	@Test
	public void closingTheRecorderHidesItAndStopsTheRecordingWithWhatItHad() throws Exception {
		File home = home("");
		StandInWeb.delay = 300;
		try {
			ImORecordInfo info = new ImORecordInfo();
			info.ir_auto = true;
			info.ir_mode = RecordFrame.eURL;
			info.ir_url = "http://www.sailing.example/";
			info.ir_name = "closed";
			// recorder.call takes the request as one ImORecordInfo instead of separate arguments.
			recorder r = recorder.call(info);
			await(() -> r.isi.is_site_count > 0);
			// WINDOW_CLOSING is posted on the system queue, as closing the window does, so the
			// frame's own close handling runs.
			Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(r.frame, WindowEvent.WINDOW_CLOSING));
			await(() -> r.isi.is_done);
			assertFalse(r.frame.isShowing());
			// Fewer than the five pages reachable from the start site, and the index counts
			// exactly what was kept.
			assertTrue(r.isi.is_site_count < 5);
			assertEquals("" + r.isi.is_site_count, index(home, "closed").getProperty("PAGES"));
		} finally {
			StandInWeb.delay = 0;
		}
	}
}
