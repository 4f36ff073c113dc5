/*
 * Keeps the program's settings in static fields with built-in defaults, loads them from a
 * properties file over those defaults, and writes that file back. setup first lets the inherited
 * setup_env resolve the working paths, then reads the ini file into e_prop and overrides each
 * field whose key is present, or writes a fresh file when none exists. It then derives the
 * documents directory, applies any alternate base and sets the licence state through keycheck. The
 * image methods load two images into shared static fields that the display methods later draw, and
 * movie_modes and audio_modes map a mode index to a file extension.
 */
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Properties;

/**
 * All state is static, so every caller shares one set of settings, and fields filled from the file
 * keep their defaults until setup runs.
 */
public class ImOEnvir extends HEnvir {
	private static String CopyRight = "Copyright 1996,1997 Example Media, Inc. All rights reserved.";
	static final String e_home_site = "http://www.vendor.example/wzhome.html"; // what to show for
																												// Home site URL
	static final String e_help_site = "help.html"; // the help document

	/**
	 * Both image fields are set only by setup_images() and stay null until then; display_company
	 * and display_product skip drawing while they are null.
	 */
	static Image e_company_image = null; // the corporate image
	static Image e_product_image = null; // the product image

	/**
	 * Created in setup before the file is read; write() calls put on it, so write must not run
	 * before setup has created this object.
	 */
	static Properties e_prop = null; // current properties

	// limiting values
	static int e_entries_max = 15;
	static int e_tree_max = 1;
	static int e_layers = 1;
	static boolean e_block_same_server = true;
	static boolean e_evaluate = true;
	static int e_image_min = 2000;
	static int e_image_max = 55000;
	static boolean e_movie_needed = false;
	static int e_movie_min = 0;
	static int e_movie_max = 0;
	static boolean e_audio_needed = false;
	/**
	 * Has no initializer, so as a static int it starts at 0, and write() stores that 0 unless
	 * AUDIO.MIN was loaded.
	 */
	static int e_audio_min;
	static int e_audio_max = 300000;
	static String e_default = "default";
	static int e_setplaytype = 0;
	static int e_search_max = 40;
	/**
	 * setup reads TIME.TOTAL through Long.intValue, so only the low 32 bits of the parsed number
	 * reach this long field.
	 */
	static long e_total_timer = 90;
	static int e_site_timer = 4;
	/**
	 * setup strips this name's length off the end of e_media to get e_documents, and abs_path and
	 * change_alt_base insert it as a path segment.
	 */
	static final String e_wdir = "wzmedia";
	/**
	 * An empty or null value means no alternate base; use_alt_base checks exactly those two cases.
	 */
	static String e_alt_base = "";
	static int e_debug_level = 0;
	static int e_system_debug = 0;
	static boolean e_proxy = false;
	static String e_proxy_addr = "";
	static boolean e_stream_mode = false;
	static int e_max_urls = 12;
	static boolean e_sitezinger = false;
	static boolean e_local_server = false;
	static int e_max_threads = 3;
	static String e_pwd = "";
	static boolean e_use_pwd = false;
	static String e_browser = "NEW";
	static String e_documents = "";
	static boolean e_auto_min = false;
	static String e_filesys = "";
	static String e_url_sep = "";
	static boolean e_browser11 = false;
	/**
	 * While this is non-null, setup and setup_applet replace their ini argument with it, and as
	 * initialised it is non-null.
	 */
	static String e_override_ini = "wzinger";
	static boolean e_second_level = false;
	static boolean e_demo = false;
	static String e_force_site = "http://www.vendor.example/wzhome.html";
	static String e_licensee = "DEMO ONLY";
	static int e_max_html = 20000;
	static final int FILTER_DEF = 0;
	static final int FILTER_EASING = 1;
	/**
	 * FILTER.TYPE in the file may set any integer here; setup does not check it against the two
	 * constants.
	 */
	static int e_filter_type = FILTER_EASING;

	// update modes
	static int e_pmode = 0;
	/**
	 * The PMODE keys are read by setup but not put by write(), so they survive a rewrite only when
	 * they were already in the loaded file.
	 */
	static int e_pmode_x = 0;
	static int e_pmode_y = 0;

	public static String pay = new String("Order at: http://www.vendor.example");
	public static String version = new String("VERSION 4.00");

	private static boolean needslegal = false;

	public static boolean need_legal() {
		return needslegal;
	}; // indicates need to show a legal notice

	public static String get_version() {
		return version;
	};

	public static String get_pay_address() {
		return pay;
	};

	/**
	 * Returns null when e_movie_max is 0 or stream mode is off; otherwise mode 0 gives ".MPG", 1
	 * gives ".AVI" and any other mode null. e_movie_max starts at 0 and setup never reads it, so
	 * with the defaults every mode yields null.
	 */
	public static String movie_modes(int mode) {
		if (e_movie_max == 0)
			return null;
		if (!e_stream_mode)
			return null;
		if (mode == 0)
			return new String(".MPG");
		if (mode == 1)
			return new String(".AVI");
		return null;
	};

	/**
	 * With stream mode off only mode 0 yields ".AU"; with it on, modes 0 to 3 yield ".WAV",
	 * ".MP2", ".AU" and ".RAM". An e_audio_max of 0 returns null for every mode, and so does any
	 * mode outside these ranges.
	 */
	public static String audio_modes(int mode) {
		if (e_audio_max == 0)
			return null;
		if (!e_stream_mode) {
			if (mode == 0)
				return new String(".AU");
			return null;
		}
		if (mode == 0)
			return new String(".WAV");
		if (mode == 1)
			return new String(".MP2");
		if (mode == 2)
			return new String(".AU");
		if (mode == 3)
			return new String(".RAM");
		return null;

	};

	/**
	 * Sets only the separators, a relative media directory and the debug level; unlike setup it
	 * reads no properties file.
	 */
	public static void setup_applet(String ini) {
		if (e_override_ini != null)
			ini = e_override_ini;
		HEnvir.e_sfile = HUtil.getProperty("file.separator", null);
		e_url_sep = filecntl.getURLSep();
		HEnvir.e_media = e_wdir;
		HEnvir.e_eol = "\n";
		e_debug_level = 0;
	}; // setup the sub-envirnoment

	public static void setup(String ini) {
		if (e_override_ini != null)
			ini = e_override_ini;
		// setup_env fills the inherited paths, including e_awork and e_ini_file, which the
		// following lines depend on.
		setup_env(ini, e_wdir, false);
		e_url_sep = filecntl.getURLSep();
		e_prop = new Properties();
		HEnvir.e_media = new String(HEnvir.e_awork);
		File file = new File(HEnvir.e_ini_file);
		if (os_mac()) {
			HUtil.status(" MAC OS ");
		}
		// On non-Windows systems auto-minimise is turned off here, but the file may switch it back
		// on, which is why the check after loading forces it off again.
		if (os_win()) {
			HUtil.status(" WINDOWS OS ");
			e_filesys = "explorer";
		} else {
			e_auto_min = false;
			e_filesys = "";
		}
		HUtil.status(" ------ FILEEXISTS:" + file);
		// With a file present its values override the defaults; without one, write() saves the
		// current defaults as a new file.
		if (SecurityWrapper.exists(file)) {
			InputStream in = null;
			try {
				HUtil.status(" Load Properties ");
				HUtil.status(" E_FILE:" + HEnvir.e_ini_file);
				in = SecurityWrapper.fileInputStream(HEnvir.e_ini_file);
				e_prop.load(in);
				// set time limits first
				String timeout1 = e_prop.getProperty("TIME.TOTAL");
				if (timeout1 != null) {
					// A value that does not parse throws, and control jumps to the catch, so keys
					// handled before it keep their new values while every later key keeps its
					// default.
					e_total_timer = (new Long(timeout1)).intValue();
				}
				String timeout2 = e_prop.getProperty("TIME.SITE");
				if (timeout2 != null) {
					e_site_timer = (new Integer(timeout2)).intValue();
				}
				String layer_size = e_prop.getProperty("MAX.LAYERS");
				if (layer_size != null) {
					e_layers = (new Integer(layer_size)).intValue();
				}
				String block_server = e_prop.getProperty("BLOCK.SERVER");
				if (block_server != null) {
					// The Boolean constructor yields true only for "true" in any letter case; any
					// other text, such as "yes", gives false.
					e_block_same_server = (new Boolean(block_server)).booleanValue();
				}
				String use_proxy = e_prop.getProperty("PROXY");
				if (use_proxy != null) {
					e_proxy = (new Boolean(use_proxy)).booleanValue();
				}
				String proxy_addr = e_prop.getProperty("PROXY.ADDR");
				if (proxy_addr != null) {
					e_proxy_addr = new String(proxy_addr);
				}
				String eval = e_prop.getProperty("EVAL.SITE");
				if (eval != null) {
					e_evaluate = (new Boolean(eval)).booleanValue();
				}
				String demo = e_prop.getProperty("DEMO");
				if (demo != null) {
					e_demo = (new Boolean(demo)).booleanValue();
				}
				String auto_min = e_prop.getProperty("AUTO.MIN");
				if (auto_min != null) {
					e_auto_min = (new Boolean(auto_min)).booleanValue();
				}
				String max_size = e_prop.getProperty("MAX.SIZE");
				if (max_size != null) {
					e_entries_max = (new Integer(max_size)).intValue();
				}
				String max_tree = e_prop.getProperty("MAX.TREE");
				if (max_tree != null) {
					e_tree_max = (new Integer(max_tree)).intValue();
				}
				String image_max = e_prop.getProperty("IMAGE.MAX");
				if (image_max != null) {
					e_image_max = (new Integer(image_max)).intValue();
				}
				String image_min = e_prop.getProperty("IMAGE.MIN");
				if (image_min != null) {
					e_image_min = (new Integer(image_min)).intValue();
				}
				String audio_max = e_prop.getProperty("AUDIO.MAX");
				if (audio_max != null) {
					e_audio_max = (new Integer(audio_max)).intValue();
				}
				String audio_min = e_prop.getProperty("AUDIO.MIN");
				if (audio_min != null) {
					e_audio_min = (new Integer(audio_min)).intValue();
				}
				String play_type = e_prop.getProperty("PLAY.TYPE");
				if (play_type != null) {
					e_setplaytype = (new Integer(play_type)).intValue();
				}
				String db_level = e_prop.getProperty("DEBUG.LEVEL");
				if (db_level != null) {
					e_debug_level = (new Integer(db_level)).intValue();
				}
				String sdb_level = e_prop.getProperty("SYSTEM.DEBUG");
				if (sdb_level != null) {
					e_system_debug = (new Integer(sdb_level)).intValue();
				}
				String urls_max = e_prop.getProperty("URLS.MAX");
				if (urls_max != null) {
					e_max_urls = (new Integer(urls_max)).intValue();
				}
				String search_max = e_prop.getProperty("SEARCH.MAX");
				if (search_max != null) {
					e_search_max = (new Integer(search_max)).intValue();
				}
				String max_threads = e_prop.getProperty("MAX.THREADS");
				if (max_threads != null) {
					e_max_threads = (new Integer(max_threads)).intValue();
				}
				String max_html = e_prop.getProperty("MAX.HTML");
				if (max_html != null) {
					e_max_html = (new Integer(max_html)).intValue();
				}
				String filter_type = e_prop.getProperty("FILTER.TYPE");
				if (filter_type != null) {
					e_filter_type = (new Integer(filter_type)).intValue();
				}
				String adv = e_prop.getProperty("MEDIA.ADV");
				if (adv != null) {
					e_stream_mode = (new Boolean(adv)).booleanValue();
				}
				String lserver = e_prop.getProperty("LOCAL.SERVER");
				if (lserver != null) {
					e_local_server = (new Boolean(lserver)).booleanValue();
				}
				String defaultname = e_prop.getProperty("DEFAULTNAME");
				if (defaultname != null) {
					e_default = new String(defaultname);
				}
				String altbase = e_prop.getProperty("ALTERNATE.BASE");
				if (altbase != null) {
					e_alt_base = new String(altbase);
				}
				String pwdstr = e_prop.getProperty("PWD");
				if (pwdstr != null) {
					e_pwd = new String(pwdstr);
				}
				String browserstr = e_prop.getProperty("BROWSER");
				if (browserstr != null) {
					e_browser = new String(browserstr);
				}
				String filesystr = e_prop.getProperty("FILESYS");
				if (filesystr != null) {
					e_filesys = new String(filesystr);
				}
				String use_pwdstr = e_prop.getProperty("USE.PWD");
				if (use_pwdstr != null) {
					e_use_pwd = (new Boolean(use_pwdstr)).booleanValue();
				}
				String pmode = e_prop.getProperty("PMODE");
				if (pmode != null) {
					e_pmode = (new Long(pmode)).intValue();
				}
				pmode = e_prop.getProperty("PMODE.X");
				if (pmode != null) {
					e_pmode_x = (new Long(pmode)).intValue();
				}
				pmode = e_prop.getProperty("PMODE.Y");
				if (pmode != null) {
					e_pmode_y = (new Long(pmode)).intValue();
				}

				in.close();
			} catch (Exception e) {
				// No file is rewritten after a failed load, so a bad entry stays in place for the
				// next start.
				HUtil.status(" Envir Exception:" + e);
				try { in.close(); } catch (Exception x) {}
			}
		} else {
			HUtil.status(" No Properties File Found");
			// e_prop is still empty here, so the new file holds exactly the keys write() puts.
			write(); // create one
		}
		Debug();
		e_documents = HEnvir.e_media;
		// Assumes e_media ends with e_wdir: for "C:\docs\wzmedia" (15 chars) minus "wzmedia" (7)
		// place is 8, giving "C:\docs\" with its trailing separator; a shorter e_media makes place
		// negative and substring throws.
		int place = e_documents.length() - e_wdir.length();
		e_documents = e_documents.substring(0, place);
		HUtil.status(" E_DOCUMENTS:" + e_documents);
		// Re-applied after loading so a file value cannot turn auto-minimise on outside Windows or
		// on the vendor matched by MicrosoftJava.
		if (!os_win())
			e_auto_min = false;
		if (MicrosoftJava())
			e_auto_min = false;
		// Runs after e_documents is derived, and change_alt_base rewrites e_awork but not e_media,
		// so e_documents still reflects the original media path.
		if (use_alt_base()) {
			change_alt_base(e_alt_base);
		}
		// Runs last, so its result overrides any DEMO value read from the file.
		keycheck();
	}; // setup envies

	/**
	 * Called by setup after loading, printing a subset of the settings as one status line each.
	 */
	public static void Debug() {
		HUtil.status(" Properties:");
		HUtil.status(" e_entries_max:" + e_entries_max);
		HUtil.status(" e_image_min:" + e_image_min);
		HUtil.status(" e_image_max:" + e_image_max);
		HUtil.status(" e_debug_level:" + e_debug_level);
		HUtil.status(" e_media:" + HEnvir.e_media);
		HUtil.status(" e_setplaytype:" + e_setplaytype);
		HUtil.status(" e_search_max:" + e_search_max);
		HUtil.status(" e_audio_min:" + e_audio_min);
		HUtil.status(" e_audio_max:" + e_audio_max);
		HUtil.status(" e_evaluate:" + e_evaluate);
		HUtil.status(" e_demo:" + e_demo);
		HUtil.status(" e_layers:" + e_layers);
		HUtil.status(" e_total_timer:" + e_total_timer);
		HUtil.status(" e_site_timer:" + e_site_timer);
		HUtil.status(" e_block_same_server:" + e_block_same_server);
		HUtil.status(" e_proxy:" + e_proxy);
		HUtil.status(" e_proxy_addr:" + e_proxy_addr);
		HUtil.status(" e_stream_mode:" + e_stream_mode);
		HUtil.status(" e_local_server:" + e_local_server);
		HUtil.status(" e_max_urls:" + e_max_urls);
		HUtil.status(" e_max_threads:" + e_max_threads);
		HUtil.status(" e_max_html:" + e_max_html);
		HUtil.status(" e_filter_type:" + e_filter_type);
		HUtil.status(" e_use_pwd:" + e_use_pwd);
		// the password itself is never logged
		HUtil.status(" e_pwd:" + ((e_pwd != null && e_pwd.length() > 0) ? "****" : ""));
		HUtil.status(" e_browser:" + e_browser);
		HUtil.status(" e_filesys:" + e_filesys);
		HUtil.status(" e_auto_min:" + e_auto_min);
		HUtil.status(" System Properties:");
	}; // debug

	/**
	 * Drawing at -1000,-1000 with no observer starts loading the images without showing them;
	 * returns false when either image could not be obtained.
	 */
	public static boolean setup_images(Graphics g) {
		boolean images = setup_images();
		if (images) {
			g.drawImage(e_company_image, -1000, -1000, null);
			g.drawImage(e_product_image, -1000, -1000, null);
		}
		return images;
	}; // setup image envirnoment

	/**
	 * Both images share tracker ID 0, so waitForID blocks until both finish; an exception returns
	 * false even though the image fields stay set.
	 */
	public static boolean setup_images(Graphics g, Component owner) {
		boolean rval = setup_images();
		if (rval) {
			MediaTracker track = new MediaTracker(owner);
			track.addImage(e_company_image, 0);
			track.addImage(e_product_image, 0);
			try {
				track.waitForID(0);
			} catch (Exception e) {
				return false;
			}
		}
		return rval;
	}; // setup_images and wait for them

	/**
	 * The company image is fetched first; if it is null the product image is not fetched and keeps
	 * any earlier value.
	 */
	public static boolean setup_images() {
		e_company_image = HUtil.getdocImage("imaglog3.gif");
		if (e_company_image == null)
			return false;
		e_product_image = HUtil.getdocImage("wbzing2.gif");
		HUtil.status(" EPI:" + e_product_image);
		if (e_product_image == null)
			return false;
		return true;
	}; // setup_images

	/**
	 * Checks only the product image, so a missing company image alone still gives true.
	 */
	public static boolean use_corp_images() {
		if (e_product_image == null)
			return false;
		return true;
	}; // use_corp_images       

	/**
	 * Returns true whether or not anything was drawn, as display_product does.
	 */
	public static boolean display_company(Graphics g, int x, int y) {
		if (e_company_image != null)
			g.drawImage(e_company_image, x, y, null);
		return true;
	};

	public static boolean display_product(Graphics g, int x, int y) {
		if (e_product_image != null)
			g.drawImage(e_product_image, x, y, null);
		return true;
	};

	/**
	 * The vendor string is upper-cased before the search, so the match ignores letter case;
	 * e_vendor must be non-null.
	 */
	public static boolean MicrosoftJava() {
		if (HEnvir.e_vendor.toUpperCase().indexOf("MICROSOFT") >= 0)
			return true;
		return false;
	}; // is this a microsoft java vm

	public static boolean EditMedia() {
		HUtil.status(" Edit Media:" + HEnvir.e_media);
		return EditDir(HEnvir.e_media);
	}; // edit any media

	/**
	 * Hands the directory to the command named by e_filesys through HUtil.send_system and reports
	 * true whatever that call does.
	 */
	public static boolean EditDir(String dir) {
		HUtil.send_system(e_filesys, dir);
		return true;
	}; // edit a directory

	/**
	 * Keys not put here, such as PROXY, DEMO, DEBUG.LEVEL, PLAY.TYPE and MAX.TREE, are saved only
	 * if they were already in the loaded e_prop.
	 */
	public static boolean write() {
		HUtil.status(" Write Properties ");
		e_prop.put("TIME.TOTAL", (new Long(e_total_timer)).toString());
		e_prop.put("TIME.SITE", (new Integer(e_site_timer)).toString());
		e_prop.put("MAX.SIZE", (new Integer(e_entries_max)).toString());
		e_prop.put("IMAGE.MAX", (new Integer(e_image_max)).toString());
		e_prop.put("IMAGE.MIN", (new Integer(e_image_min)).toString());
		e_prop.put("SEARCH.MAX", (new Integer(e_search_max)).toString());
		e_prop.put("DEFAULTNAME", e_default);
		e_prop.put("ALTERNATE.BASE", e_alt_base);
		e_prop.put("URLS.MAX", (new Integer(e_max_urls)).toString());
		e_prop.put("MAX.THREADS", (new Integer(e_max_threads)).toString());
		e_prop.put("MAX.HTML", (new Integer(e_max_html)).toString());
		e_prop.put("FILTER.TYPE", (new Integer(e_filter_type)).toString());
		e_prop.put("MAX.LAYERS", (new Integer(e_layers)).toString());
		e_prop.put("BLOCK.SERVER", (new Boolean(e_block_same_server)).toString());
		e_prop.put("EVAL.SITE", (new Boolean(e_evaluate)).toString());
		e_prop.put("AUDIO.MIN", (new Integer(e_audio_min)).toString());
		e_prop.put("AUDIO.MAX", (new Integer(e_audio_max)).toString());
		e_prop.put("MEDIA.ADV", (new Boolean(e_stream_mode)).toString());
		e_prop.put("LOCAL.SERVER", (new Boolean(e_local_server)).toString());
		e_prop.put("USE.PWD", (new Boolean(e_use_pwd)).toString());
		e_prop.put("AUTO.MIN", (new Boolean(e_auto_min)).toString());
		e_prop.put("BROWSER", e_browser);
		e_prop.put("FILESYS", e_filesys);
		e_prop.put("PWD", e_pwd);
		OutputStream out = null;
		try {
			HUtil.status(" Write Output File");
			out = SecurityWrapper.fileOutputStream(HEnvir.e_ini_file);
			e_prop.save(out, "#" + ImOEnvir.CopyRight);
			out.close();
			return true;
		} catch (Exception e) {
			HUtil.status(" Envir Exception:" + e);
			// Any failure while opening or saving returns false after trying to close the stream.
			try { out.close(); } catch (Exception x) {}
			return false;
		}
	}; // write the properties file

	/**
	 * For e_abs_base "/home/u", separator "/" and file "a.gif" this yields
	 * "/home/u/wzmedia/a.gif".
	 */
	public static String abs_path(String file) {
		return HEnvir.e_abs_base + HEnvir.e_sfile + e_wdir + HEnvir.e_sfile + file;
	}; // abs_path

	public static boolean use_alt_base() {
		if (e_alt_base == null)
			return false;
		if (e_alt_base.length() <= 0)
			return false;
		HUtil.status(" ALTERNATE BASE:" + e_alt_base);
		return true;
	}; // use_alt_base

	/**
	 * The old base and URL are saved first so that a base whose URL cannot be built is rolled back
	 * and false returned; e_awork is rebuilt only on success, as base plus separator plus e_wdir.
	 */
	public static boolean change_alt_base(String e_base) {
		String old_base = new String(HEnvir.e_base);
		URL old_url = HUtil.geturl(HEnvir.e_base);
		HEnvir.e_base = e_base;
		HEnvir.e_base_url = HUtil.geturl(HEnvir.e_base);
		if (HEnvir.e_base_url == null) {
			HEnvir.e_base = old_base;
			HEnvir.e_base_url = old_url;
			return false;
		}
		HEnvir.e_awork = HEnvir.e_base + HEnvir.e_sfile + e_wdir;
		HUtil.status(" ((((( ALTERNATE WORKING DIRECTORIES:)))))");
		HUtil.status(" ALT E_BASE:" + HEnvir.e_base);
		HUtil.status(" ALT E_URL:" + HEnvir.e_base_url);
		HUtil.status(" ALT E_WORKING:" + HEnvir.e_awork);
		return true;
	}; // change alternate base

	/**
	 * A passing product check on "wz.dat" clears demo mode and takes the licensee name from who();
	 * a failing one forces demo mode and the fixed demo label.
	 */
	private static void keycheck() {
		product pcheck = new product();
		if (pcheck.check("wz.dat")) {
			e_demo = false;
			e_licensee = pcheck.who();
		} else {
			e_demo = true;
			e_licensee = "DEMO ONLY";
		}
		HUtil.status(" LIC:" + e_licensee);
	};
} // end of class ImOenvir
