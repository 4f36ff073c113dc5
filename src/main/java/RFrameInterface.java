/**
 * What the recording calls on the recorder's window. end_search, handed to the recorder, stops a
 * recording.
 */
public interface RFrameInterface {
	static final String end_search = "end_search";

	public boolean update_status(ImOSrchInfo isi);

	public boolean update_clock(ImOSrchInfo isi);

	public boolean shutdown();
}
