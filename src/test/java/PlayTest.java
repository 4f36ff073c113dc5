/*
 * Plays a two-page show through WebPlayer and checks what the player draws and how its controls
 * act. playDemo writes the show with a picture on page 1, sets a one-second page time and starts
 * play with the same message the list sends for play. Pages turn on another thread, so each test
 * waits on the control window or the list. An index that can't be read leaves the list up and no
 * play object.
 */
import static org.junit.Assert.*;

import java.awt.Event;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class PlayTest {
	static final String SHOW = "PAGES=2\n"
		+ "PAGE.1.URL=http\\://www.sailing.example/\nPAGE.1.TITLE=Sailing\nPAGE.1.TEXT=Boats and wind\n"
		+ "PAGE.1.IMAGES=pic.gif\n"
		+ "PAGE.2.URL=http\\://www.sailing.example/knots.html\nPAGE.2.TITLE=Knots\nPAGE.2.TEXT=Bowline\n";

	static WebPlayer playDemo() throws Exception {
		File home = TestHome.make(null);
		TestHome.show(home, "demo", SHOW);
		Files.copy(new File("wzcontrol.gif").toPath(), new File(home, "wzmedia/demo/pic.gif").toPath());
		// One second per page keeps the runs short; the speed test later raises it to three.
		PlayEnvir.e_time_flip = 1;
		WebPlayer wp = TestHome.player();
		wp.notify(false, SelectPanel.MSG_PLAY, SelectPanel.notify_base, "demo");
		assertFalse(wp.sp.isVisible());
		assertTrue(TestHome.waitFor(() -> wp.imo_display.controls.isVisible()));
		return wp;
	}

	@Test
	public void showPlaysToItsEndAndTheListComesBack() throws Exception {
		WebPlayer wp = playDemo();
		PlayControlFrame c = wp.imo_display.controls;
		assertTrue(TestHome.waitFor(() -> "http://www.sailing.example/".equals(c.urlLine.text)));
		BufferedImage page = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
		Graphics g = page.getGraphics();
		g.setColor(java.awt.Color.white);
		g.fillRect(0, 0, 320, 240);
		wp.imo_play.display(g);
		int ink = 0;
		// Counts black pixels in the band where the title is drawn; any ink there on the white
		// page means the title was painted.
		for (int x = 10; x < 60; x++) for (int y = 8; y < 21; y++) if ((page.getRGB(x, y) & 0xffffff) == 0) ink++;
		assertTrue("the title", ink > 0);
		assertEquals(0xd8d8d8, page.getRGB(50, 50) & 0xffffff);			// the picture
		assertTrue(TestHome.waitFor(() -> c.urlLine.text.endsWith("knots.html")));
		assertTrue(TestHome.waitFor(() -> wp.sp.isVisible()));
		assertFalse(c.isVisible());
		assertTrue(wp.imo_play.done);
	}

	@Test
	public void controlsPauseResumeSetTheSpeedAndStop() throws Exception {
		WebPlayer wp = playDemo();
		PlayControlFrame c = wp.imo_display.controls;
		c.postEvent(new Event(c.genericpausebutton, Event.ACTION_EVENT, null));
		// While paused the show stays on page 0 well past the one-second page time.
		Thread.sleep(1500);
		assertEquals(0, wp.imo_play.page);
		c.speed.cupdate(3);
		c.postEvent(new Event(c.speed, Event.ACTION_EVENT, null));
		assertEquals(3, PlayEnvir.e_time_flip);
		assertEquals("3 sec", c.speed.text);
		c.postEvent(new Event(c.genericplaybutton, Event.ACTION_EVENT, null));
		// Right after resuming, page 0 still shows, since the page time is now three seconds.
		Thread.sleep(1500);
		assertEquals(0, wp.imo_play.page);
		assertTrue(TestHome.waitFor(() -> wp.imo_play.page == 1));
		c.postEvent(new Event(c.genericstopbutton, Event.ACTION_EVENT, null));
		assertTrue(TestHome.waitFor(() -> wp.sp.isVisible()));
		assertFalse(c.isVisible());
	}

	@Test
	public void unreadableShowBringsTheListBack() throws Exception {
		File home = TestHome.make(null);
		TestHome.show(home, "broken", "not an index\n");
		WebPlayer wp = TestHome.player();
		wp.notify(false, SelectPanel.MSG_PLAY, SelectPanel.notify_base, "broken");
		assertTrue(wp.sp.isVisible());
		assertNull(wp.imo_play);
	}
}
