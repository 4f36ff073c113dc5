/**
 * The recorder: a RecordFrame window and the recording it asks for.
 */
public class recorder implements HNotifyPlus, Runnable {
	RecordFrame		frame;
	ImOSrchInfo		isi;
	boolean			stopping = false;

	/**
	 * Opens a recorder window on the recorder's two pictures, short and long form.
	 */
	public static recorder call(ImORecordInfo info) {
		recorder r = new recorder();
		r.frame = new RecordFrame(wzpictures.get(wzpictures.ip_record),
			wzpictures.get(wzpictures.ip_record_big), 0, 0, r, info);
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

	public void run() {
		// TODO the recording
	}
}
