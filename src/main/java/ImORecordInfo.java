/**
 * How a recorder window starts: its search, start URL, show name and engine, and whether it
 * records at once.
 */
public class ImORecordInfo {
	boolean		ir_auto = false;		// start recording at once
	boolean		ir_ignore = false;		// ignore the rest of this info
	String		ir_search = null;
	String		ir_url = null;
	String		ir_name = null;
	int			ir_mode = RecordFrame.eWEBCRAWLER;	// RecordFrame engine code

	public void Debug() {
		HUtil.status(" ImORecordInfo auto:" + ir_auto + " ignore:" + ir_ignore + " search:"
			+ ir_search + " url:" + ir_url + " name:" + ir_name + " mode:" + ir_mode);
	}
}
