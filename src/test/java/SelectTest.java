/*
 * Checks the show list and the intro window without WebPlayer: OWNER takes and drops every
 * notification, so each panel works on its own. The list is read from the show folders under
 * wzmedia, the settings and help buttons run the commands named in ImOEnvir, and the intro's yes
 * button opens a recorder. last returns the last frame of a class in Frame.getFrames, and lines
 * counts a file's lines or gives 0 if it can't be read.
 */
import static org.junit.Assert.*;

import java.awt.Event;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class SelectTest {
	static final HNotifyPlus OWNER = new HNotifyPlus() {
		public void notify(boolean e, int c, int id) { }
		public void notify(boolean e, int c, int id, Object ob) { }
	};

	@Test
	public void listIsSortedAndKeepsItsSelectionAcrossARefresh() throws Exception {
		File home = TestHome.make(null);
		for (String name : new String[] { "gamma", "Alpha", "beta" }) TestHome.show(home, name, "PAGES=1\n");
		// A folder with no index named after it is not a show and stays out of the list.
		new File(home, "wzmedia/notashow").mkdirs();
		SelectPanel sp = new SelectPanel(OWNER, wzpictures.get(wzpictures.ip_entry), 600, 500, null);
		assertArrayEquals(new String[] { "Alpha", "beta", "gamma" }, sp.Selection.getItems());
		assertEquals("Alpha", sp.Selection.getSelectedItem());
		sp.Selection.select(2);
		TestHome.show(home, "delta", "PAGES=1\n");
		// After the refresh the selection follows the name: gamma moves from index 2 to 3 and
		// stays chosen.
		sp.notify(false, 0, 8750);				// the refresh timer
		assertArrayEquals(new String[] { "Alpha", "beta", "delta", "gamma" }, sp.Selection.getItems());
		assertEquals("gamma", sp.Selection.getSelectedItem());
	}

	@Test
	public void settingsAndHelpRunTheirCommands() throws Exception {
		File home = TestHome.make(null);
		File script = new File(home, "record.sh");
		// One script serves as both commands and appends its first argument to ran.txt, so the two
		// runs show as two lines.
		Files.writeString(script.toPath(), "#!/bin/sh\necho \"$1\" >> \"" + home + "/ran.txt\"\n");
		script.setExecutable(true);
		ImOEnvir.e_filesys = script.getPath();
		ImOEnvir.e_browser = script.getPath();
		SelectPanel sp = new SelectPanel(OWNER, wzpictures.get(wzpictures.ip_entry), 600, 500, null);
		sp.postEvent(new Event(sp.settingsButton, Event.ACTION_EVENT, null));
		sp.postEvent(new Event(sp.helpButton, Event.ACTION_EVENT, null));
		File ran = new File(home, "ran.txt");
		assertTrue(TestHome.waitFor(() -> ran.exists() && ran.length() > 0 && lines(ran) == 2));
		String out = Files.readString(ran.toPath());
		assertTrue(out, out.contains(HEnvir.e_media + "\n"));
		assertTrue(out, out.contains(HUtil.geturl(home.getPath()) + "help.html\n"));
	}

	@Test
	public void introYesOpensARecorderOnSailingThatStartsByItself() throws Exception {
		TestHome.make(null);
		WZIntroFrame.launch(OWNER);
		WZIntroFrame intro = (WZIntroFrame) last(WZIntroFrame.class);
		intro.postEvent(new Event(intro.yesbutton, Event.ACTION_EVENT, null));
		assertFalse(intro.isVisible());
		RecordFrame rf = (RecordFrame) last(RecordFrame.class);
		assertTrue(rf.isVisible());
		assertEquals("sailing", rf.findField.getText());
		assertEquals(RecordFrame.eWEBCRAWLER, rf.getEngine());
		assertTrue(rf.recording);
		// Ends the recording that started on its own, so it does not run on into later tests.
		rf.notify.notify(false, 0, 15550, RFrameInterface.end_search);
	}

	static Frame last(Class<?> c) {
		Frame found = null;
		for (Frame f : Frame.getFrames()) if (c.isInstance(f)) found = f;
		return found;
	}

	static int lines(File f) {
		try {
			return Files.readAllLines(f.toPath()).size();
		} catch (Exception e) {
			return 0;
		}
	}
}
