/*
 * Runs WebPlayer inside AppletHost with mode=play against a home holding one show, and checks the
 * applet side: the list fills once the startup thread ends, help goes to showDocument, whose
 * printed line is caught, stop hides the list, and the log opens through the page's web server.
 */
import static org.junit.Assert.*;

import java.awt.Event;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.URL;
import org.junit.Test;

public class AppletTest {
	@Test
	public void appletListsTheShowsHelpGoesToTheBrowserAndStopHidesTheList() throws Exception {
		File home = TestHome.make(null);
		TestHome.show(home, "demo", "PAGES=1\n");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped so the line AppletHost prints for showDocument can be read; the
		// finally block puts it back.
		System.setOut(new PrintStream(printed, true));
		try {
			AppletHost host = new AppletHost(new WebPlayer(), new String[] { "mode=play" });
			WebPlayer wp = (WebPlayer) host.applet;
			assertTrue(TestHome.waitFor(() -> !wp.m_WebPlayer.isAlive() && wp.sp.get_list_count() == 1));
			assertTrue(HUtil.usebrowser());
			wp.sp.postEvent(new Event(wp.sp.helpButton, Event.ACTION_EVENT, null));
			assertTrue(printed.toString().contains("showDocument: " + home.toURI() + "help.html target: _blank"));
			wp.sp.postEvent(new Event(wp.sp.stopButton, Event.ACTION_EVENT, null));
			assertFalse(wp.sp.isVisible());
			assertFalse(wp.imo_looping);
			wp.imo_looping = true;
			wp.notify(false, 0, 0);
			assertFalse("an id no branch takes ends the play loop", wp.imo_looping);
			// Port 0 lets the system pick a free port, so the base URL points at a live listener.
			ServerSocket web = new ServerSocket(0);
			HEnvir.e_base_url = new URL("http://localhost:" + web.getLocalPort() + "/");
			assertNotNull("the log is written through the page's web server", HUtil.openWriteFile("debug.txt"));
			web.close();
			host.dispose();
		} finally {
			System.setOut(out);
			HUtil.set_browser(null, false);
		}
	}
}
