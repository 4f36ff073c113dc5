import java.net.URL;
import java.util.Date;

/**
 * One recording: the request the recorder window makes and the progress the recording reports
 * back to it.
 */
public class ImOSrchInfo {
	RFrameInterface	is_rframe;
	String			is_main = "";			// the words searched for
	String			is_super = "";
	String			is_name = "";			// the show's name
	int				is_engine = 0;			// RecordFrame engine code
	URL				is_url;					// start page in URL mode
	boolean			is_valid = false;

	Date			is_time_start = new Date();
	long			is_run_time = 0;		// ms
	int				is_time_max = 0;		// ms
	int				is_site_count = 0;		// pages recorded
	int				is_site_max = 0;
	int				is_visits = 0;			// pages fetched
	int				is_visits_max = 0;
	long			is_size = 0;			// bytes saved
	String			is_status = "";
	boolean			is_done = false;

	/**
	 * Milliseconds as m:ss.
	 */
	public String printTime(int ms) {
		int		secs = ms / 1000;
		int		s = secs % 60;
		return (secs / 60) + ":" + (s < 10 ? "0" : "") + s;
	}

	public void Debug() {
		HUtil.status(" ImOSrchInfo name:" + is_name + " main:" + is_main + " engine:" + is_engine
			+ " url:" + is_url + " valid:" + is_valid);
		HUtil.status("   sites:" + is_site_count + "/" + is_site_max + " visits:" + is_visits
			+ "/" + is_visits_max + " size:" + is_size + " done:" + is_done + " status:" + is_status);
	}
}
