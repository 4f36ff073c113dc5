import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The recorder: a RecordFrame window and the recording it asks for. The recording reads the
 * engine's results page for the words (or the start URL), follows its links breadth-first and
 * keeps each page's URL, title, text and pictures in wzmedia/<name>/, with the index ImOPlay reads.
 */
public class recorder implements HNotifyPlus, Runnable {
	RecordFrame		frame;
	ImOSrchInfo		isi;
	boolean			stopping = false;

	/**
	 * The engines' results pages, by engine code: 0 Lycos, 1 Excite, 2 WebCrawler. The words,
	 * joined by '+', follow.
	 */
	static final String	engines[] = { "http://www.lycos.com/cgi-bin/pursuit?query=",
		"http://www.excite.com/search.gw?search=",
		"http://www.webcrawler.com/cgi-bin/WebQuery?searchText=" };

	static final int	CI = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;
	static final Pattern	TITLE = Pattern.compile("<title[^>]*>(.*?)</title", CI);
	static final Pattern	HIDDEN = Pattern.compile("<(script|style|title)\\b.*?</\\1\\s*>|<!--.*?-->", CI);
	static final Pattern	LINK = Pattern.compile("<a\\s[^>]*?href\\s*=\\s*[\"']?([^\"'\\s>]+)", CI);
	static final Pattern	IMG = Pattern.compile("<img\\s[^>]*?src\\s*=\\s*[\"']?([^\"'\\s>]+)", CI);

	File			folder;
	Properties		index = new Properties();
	HashMap<String, String>	pictures = new HashMap<String, String>();	// URL to file, "" if not kept

	/**
	 * Opens a recorder window on the recorder's two pictures, short and long form.
	 */
	public static recorder call(ImORecordInfo info) {
		recorder r = new recorder();
		r.frame = new RecordFrame(wzpictures.ip_record, wzpictures.ip_record_big, 0, 0, r, info);
		r.frame.move(50, 50);
		r.frame.show();
		return r;
	}

	public void notify(boolean error, int code, int id) {
		HUtil.status(" recorder.notify:" + id);
	}

	/**
	 * notify(true, 0, 15550, ImOSrchInfo) starts a recording; notify(false, 0, 15550, end_search)
	 * stops it.
	 */
	public void notify(boolean start, int code, int id, Object ob) {
		if (id != 15550) return;
		if (start && ob instanceof ImOSrchInfo) {
			isi = (ImOSrchInfo) ob;
			stopping = false;
			new Thread(this).start();
		} else if (RFrameInterface.end_search.equals(ob)) {
			stopping = true;
		}
	}

////////////////////////////////////////////////////////////////////////////////
//
// the recording
//
////////////////////////////////////////////////////////////////////////////////
	public void run() {
		boolean url_mode = isi.is_engine == RecordFrame.eURL;
		if (!isi.is_valid) {
			isi.is_status = url_mode ? "Refused: bad URL" : "Refused: no words to find";
			isi.is_rframe.update_status(isi);
			return;
		}
		isi.is_time_start = new Date();
		isi.is_site_max = ImOEnvir.e_entries_max;
		isi.is_visits_max = ImOEnvir.e_max_urls;
		isi.is_time_max = (int) ImOEnvir.e_total_timer * 1000;
		HUtil.useProxy(ImOEnvir.e_proxy, ImOEnvir.e_proxy_addr);
		new Thread() {
			public void run() {
				while (!isi.is_done) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						return;
					}
					if (!isi.is_done) isi.is_rframe.update_clock(isi);
				}
			}
		}.start();
		record(url_mode);
		isi.is_done = true;
		isi.is_status = isi.is_site_count > 0 ? "Done" : "Done: nothing recorded";
		isi.is_rframe.update_status(isi);
		isi.is_rframe.shutdown();
	}

	/**
	 * Breadth-first from the start page. In engine mode the results page (depth 0) is read but not
	 * recorded.
	 */
	void record(boolean url_mode) {
		URL start = isi.is_url;
		if (!url_mode) {
			start = HUtil.assignURL(engines[isi.is_engine] + URLEncoder.encode(isi.is_main.trim().replaceAll("\\s+", " "),
				StandardCharsets.UTF_8));
		}
		// a URL launch asks for the start site itself, so only an engine's own server is blocked
		boolean block = ImOEnvir.e_block_same_server && !url_mode;
		String host = start.getHost();
		folder = new File(HEnvir.e_awork, isi.is_name);
		ArrayList<URL> urls = new ArrayList<URL>();
		ArrayList<Integer> depths = new ArrayList<Integer>();
		HashSet<String> seen = new HashSet<String>();
		urls.add(start);
		depths.add(0);
		seen.add(start.toString());
		for (int i = 0; i < urls.size() && !over(); i++) {
			URL url = urls.get(i);
			int depth = depths.get(i);
			isi.is_visits++;
			String html;
			try {
				html = new String(fetch(url, ImOEnvir.e_max_html), StandardCharsets.UTF_8);
			} catch (Exception e) {
				HUtil.status(" Fetch failed:" + url + " " + e);
				continue;
			}
			if (depth < ImOEnvir.e_layers) {
				Matcher m = LINK.matcher(html);
				while (m.find()) {
					try {
						URL u = new URL(url, entities(m.group(1)));
						u = new URL(u.getProtocol(), u.getHost(), u.getPort(), u.getFile());
						if (!u.getProtocol().equals("http")) continue;
						if (block && u.getHost().equalsIgnoreCase(host)) continue;
						if (seen.add(u.toString())) {
							urls.add(u);
							depths.add(depth + 1);
						}
					} catch (Exception e) {
						HUtil.status(" Bad link:" + m.group(1));
					}
				}
			}
			if (depth > 0 || url_mode) {
				try {
					save(url, html);
				} catch (Exception e) {
					HUtil.status(" Save failed:" + url + " " + e);
				}
			}
		}
	}

	boolean over() {
		return stopping || isi.is_site_count >= isi.is_site_max || isi.is_visits >= isi.is_visits_max
			|| new Date().getTime() - isi.is_time_start.getTime() >= isi.is_time_max;
	}

	/**
	 * At most max bytes, through the proxy, giving up after TIME.SITE seconds.
	 */
	byte[] fetch(URL url, int max) throws Exception {
		URLConnection con = HUtil.getProxy(url).openConnection();
		con.setConnectTimeout(ImOEnvir.e_site_timer * 1000);
		con.setReadTimeout(ImOEnvir.e_site_timer * 1000);
		InputStream in = con.getInputStream();
		try {
			return in.readNBytes(max);
		} finally {
			in.close();
		}
	}

	/**
	 * Records one page: its HTML, its pictures within the size range, and the index again.
	 */
	void save(URL url, String html) throws Exception {
		folder.mkdirs();
		int n = isi.is_site_count + 1;
		Matcher m = TITLE.matcher(html);
		String title = m.find() ? clean(m.group(1)) : "";
		if (title.length() == 0) title = url.toString();
		LinkedHashSet<String> images = new LinkedHashSet<String>();
		for (m = IMG.matcher(html); m.find() && !stopping;) {
			String file = picture(url, entities(m.group(1)));
			if (file.length() > 0) images.add(file);
		}
		write(new File(folder, "page" + n + ".html"), html.getBytes(StandardCharsets.UTF_8));
		String key = "PAGE." + n + ".";
		index.setProperty(key + "URL", url.toString());
		index.setProperty(key + "TITLE", title);
		index.setProperty(key + "TEXT", clean(HIDDEN.matcher(html).replaceAll(" ")));
		index.setProperty(key + "FILE", "page" + n + ".html");
		index.setProperty(key + "IMAGES", String.join(" ", images));
		index.setProperty("PAGES", "" + n);
		OutputStream out = new FileOutputStream(new File(folder, isi.is_name));
		index.store(out, "show " + isi.is_name);
		out.close();
		isi.is_site_count = n;
		isi.is_status = "Recorded: " + title;
		isi.is_rframe.update_status(isi);
	}

	/**
	 * The picture's file in the show, or "" when it cannot be read or its size is out of range.
	 */
	String picture(URL base, String src) {
		URL u;
		try {
			u = new URL(base, src);
		} catch (Exception e) {
			return "";
		}
		String key = u.toString();
		if (pictures.containsKey(key)) return pictures.get(key);
		pictures.put(key, "");
		try {
			byte b[] = fetch(u, ImOEnvir.e_image_max + 1);
			if (b.length < ImOEnvir.e_image_min || b.length > ImOEnvir.e_image_max) return "";
			String name = u.getPath().substring(u.getPath().lastIndexOf('/') + 1).replaceAll("[^\\w.-]", "_");
			if (name.length() == 0 || pictures.containsValue(name) || name.equals(isi.is_name))
				name = "img" + pictures.size() + "_" + name;
			write(new File(folder, name), b);
			pictures.put(key, name);
		} catch (Exception e) {
			HUtil.status(" Picture failed:" + u + " " + e);
		}
		return pictures.get(key);
	}

	void write(File f, byte b[]) throws Exception {
		OutputStream out = new FileOutputStream(f);
		out.write(b);
		out.close();
		isi.is_size += b.length;
	}

	/**
	 * Tags removed, entities decoded, white space collapsed.
	 */
	static String clean(String s) {
		return entities(s.replaceAll("<[^>]*>", " ")).replaceAll("\\s+", " ").trim();
	}

	static String entities(String s) {
		return s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
			.replace("&#39;", "'").replace("&amp;", "&");
	}
}
