import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.io.DataInputStream;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Plays a show recorded by the recorder: its pages turn every PlayEnvir.e_time_flip seconds, each
 * drawn as its picture, title and text. The show's index, wzmedia/<name>/<name>, is a properties
 * file: PAGES=n, then PAGE.i.URL, PAGE.i.TITLE, PAGE.i.TEXT, PAGE.i.FILE and PAGE.i.IMAGES (the
 * pictures' files in the show's folder, separated by spaces) for i from 1 to n.
 */
public class ImOPlay implements Runnable {
	String			name;
	HNotifyPlus		notify;
	Applet			applet;
	WZDisplay		wzd;
	int				pages = 0;
	String			urls[], titles[], texts[];
	Image			images[];
	int				page = 0;
	boolean			paused = false;
	boolean			stopped = false;
	boolean			done = false;
	Thread			thread;

	public ImOPlay(String _name, HNotifyPlus _n, Applet _a, String play_dir,
		boolean standalone, WZDisplay _wzd) throws PROGRAMException {
		name = _name;
		notify = _n;
		applet = _a;
		wzd = _wzd;
		Properties index = new Properties();
		DataInputStream in = HUtil.openFile(play_dir);
		try {
			index.load(in);
			in.close();
			pages = Integer.parseInt(index.getProperty("PAGES").trim());
		} catch (Exception e) {
			PROGRAMException.exception(" Unreadable show index:", play_dir);
		}
		if (pages <= 0) PROGRAMException.exception(" Show without pages:", play_dir);
		String folder = play_dir.substring(0, play_dir.lastIndexOf(HEnvir.e_sfile) + 1);
		if (standalone) folder = HEnvir.e_base + HEnvir.e_sfile + folder;
		urls = new String[pages];
		titles = new String[pages];
		texts = new String[pages];
		images = new Image[pages];
		for (int i = 0; i < pages; i++) {
			String key = "PAGE." + (i + 1) + ".";
			urls[i] = index.getProperty(key + "URL", "");
			titles[i] = index.getProperty(key + "TITLE", "");
			texts[i] = index.getProperty(key + "TEXT", "");
			String picture = HUtil.getword(index.getProperty(key + "IMAGES", ""), 1);
			if (picture != null) images[i] = HUtil.getImage(folder + picture);
		}
		if (wzd != null) wzd.play = this;
	}

	/**
	 * Shows the controls and starts the show, or resumes it.
	 */
	public void play() {
		paused = false;
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
		if (wzd != null) wzd.showcontrols();
	}

	public void run() {
		for (; page < pages && !stopped; page++) {
			if (wzd != null) wzd.controls.setURL(urls[page]);
			applet.repaint();
			// The wait is read again each tenth of a second, so a new speed counts at once.
			for (int waited = 0; !stopped && waited < PlayEnvir.e_time_flip * 1000;) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					stopped = true;
				}
				if (!paused) waited += 100;
			}
		}
		done = true;
		if (wzd != null) wzd.hidecontrols();
		applet.repaint();
		notify.notify(false, 4, 10);
	}

	/**
	 * The control codes of WZDisplay.sendmessage.
	 */
	public void control(int msg) {
		if (msg == 2) stopped = true;
		if (msg == 3) {
			paused = true;
			recorder.call(new ImORecordInfo());
		}
		if (msg == 4) paused = false;
		if (msg == 5) paused = true;
		if (msg == 6 && page < pages) {
			paused = true;
			new WebUtil().showDocument(applet, HUtil.assignURL(urls[page]), "_blank");
		}
		if (msg == 8) HUtil.status(" New speed:" + PlayEnvir.e_time_flip);
	}

	/**
	 * Draws the current page: its title, its picture and its text below.
	 */
	public void display(Graphics g) {
		int p = page;
		if (done || p >= pages) return;
		int y = 20;
		g.setColor(Color.black);
		g.drawString(titles[p], 10, y);
		y += 10;
		if (images[p] != null) {
			HUtil.drawImage(g, images[p], 10, y, applet);
			int h = PlayEnvir.e_display_y > 0 ? PlayEnvir.e_display_y : images[p].getHeight(applet);
			if (h > 0) y += h;
		}
		int chars = Math.max(20, applet.size().width / 7);
		StringTokenizer lines = new StringTokenizer(HUtil.wrapstring(texts[p], chars, "\n"), "\n");
		while (lines.hasMoreTokens() && y < applet.size().height) {
			y += 15;
			g.drawString(lines.nextToken(), 10, y);
		}
	}

	public void showstate() {
		HUtil.status(" ImOPlay " + name + " page " + (page + 1) + " of " + pages + " paused:" + paused
			+ " done:" + done);
	}
}
