/*
 * Shows a panel over a background image with a list of sorted names from DirCntl and five image
 * buttons: settings, help, stop, record and play. Stop and play are passed to the HNotifyPlus
 * owner as notify calls with id notify_base and code MSG_STOP or MSG_PLAY. Play also fires on a
 * double-click or Enter in the list, and its call carries the selected name. The list is filled
 * while constructing, then refreshed by HTimer callbacks into notify, first after 10000 ms and
 * then every 90000 ms.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.List;
import java.net.URL;

////////////////////////////////////////////////////////////////
///
///
//////////////////////////////////////////////////////////////////

public class SelectPanel extends PPanel implements HNotify {
	
	private static String  CopyRight = 
	"Copyright, 1996,1997 ImaginOn, Inc. All rights reserved.";

	/**
	 * Single-select AWT list of names. On Mac outside a browser the items hold strings made by
	 * HUtil.setMacString in make_list, so pushed_play passes the selection through
	 * HUtil.getInvMacString before sending it.
	 */
	List			Selection;
/////////////////////////////////////////////////////////////////////////

	PButtonSection  stopButton;
	PButtonSection	helpButton;
	PButtonSection  recordButton;
	PButtonSection  playButton;
	PButtonSection 	settingsButton;

	/**
	 * Number of items added by the last make_list call; WebPlayer reads it through get_list_count
	 * and opens the intro frame when it is 0.
	 */
	public  int			   list_count;
	
	HNotifyPlus		notify;
	HTimer			updatetimer;
	/**
	 * notify_base is the id on each notify call this panel sends, and MSG_STOP and MSG_PLAY are
	 * its codes; WebPlayer.notify compares against these same static fields.
	 */
	static int		notify_base = 12324;
	static int		MSG_STOP=1;
	static int		MSG_PLAY=2;
///////////////////////////////////////////////////////////////////////////////
	public SelectPanel(HNotifyPlus n, Applet _a, URL _u, 
		int _ix, int _iy,	Graphics g) {
		super(_a,_u,_ix,_iy, g);
		notify = n;
		HUtil.debugo(" Select Panel Constructor(URL):"+_ix+" Y:"+_iy);
		init();
	}
///////////////////////////////////////////////////////////////////////////////////
	public SelectPanel(HNotifyPlus n, Image _ip, 
		int _ix, int _iy, Graphics _g) {
		super(_ip,_ix,_iy,_g);
		notify = n;
		HUtil.debugo(" Select Panel Constructor (Image):"+_ix+" Y:"+_iy);
		init();
	}	
///////////////////////////////////////////////////////////////////////////////////
	private void init() {
		size();
		Selection = new List(5,false);
		add(Selection);
		Selection.reshape(10,120,180,180);
		Selection.setBackground(Color.white);
// SETTINGS BUTTON

		settingsButton = 
			new PButtonSection(image, 112, 28, g, 210, 204,112, 28);
  		// Each button is built with the same position and size it is then moved to; settings sits
  		// at 210,204 and is 112 by 28, so it spans x 210 to 322 and y 204 to 232.
  		settingsButton.setinvert(true);		
		settingsButton.move(210, 204);
		add(settingsButton);
		settingsButton.repaint();
// HELP BUTTON

		helpButton = 
			new PButtonSection(image,70, 46, g, 380, 8,70, 46);
  		helpButton.setinvert(true);		
		helpButton.move(380, 8);
		add(helpButton);
		helpButton.repaint();
// STOP BUTTON

		stopButton = 
			new PButtonSection(image,40, 45, g, 322, 8,40, 45);
  		stopButton.setinvert(true);		
		stopButton.move(322, 8);
		add(stopButton);
		stopButton.repaint();
// RECORD BUTTON
		
		recordButton = 
			new PButtonSection(image, 119, 30, g, 209, 123,119, 30);
  		recordButton.setinvert(true);		
		recordButton.move(209, 123);
		add(recordButton);
		recordButton.repaint();
// PLAY BUTTON

		playButton = 
			new PButtonSection(image, 197, 29, g, 209, 164,197, 29);
  		playButton.setinvert(true);		
		playButton.move(209, 164);
		add(playButton);
		playButton.repaint();		
		// The list is filled before the timer starts, so the first refresh comes 10000 ms after a
		// complete list exists.
		update();
		usetimer();
	}
/////////////////////////////////////////////////////////////////////////////
////	EVENT HANDLER
////
////
////////////////////////////////////////////////////////////////////////
	public boolean handleEvent(Event ee) {
	 
	   	if (ee.id==Event.ACTION_EVENT && ee.target == helpButton) {
			pushed_help();
			return true;
		}
		if (ee.id==Event.ACTION_EVENT && ee.target == stopButton) {
			pushed_stop();
			return true;
		}	
		if (ee.id==Event.ACTION_EVENT && ee.target == playButton) {
			pushed_play();
			return true;
		}
		// An AWT List sends ACTION_EVENT on a double-click or Enter, so that acts the same as the
		// play button.
		if (ee.id==Event.ACTION_EVENT && ee.target == Selection) {
			pushed_play();
			return true;
		}
		if (ee.id==Event.ACTION_EVENT && ee.target == recordButton) {
			pushed_record();
			return true;
		}
		if (ee.id==Event.ACTION_EVENT && ee.target == settingsButton) {
			pushed_settings();
			return true;
		}
		return super.handleEvent(ee);
	}
////////////////////////////////////////////////////////////////////////////////////

	public void pushed_settings() {
		HUtil.debugo(" Pushed Settings");
		// update reads DirCntl.Get(), so it is called after DirCntl.update_dir and before the
		// media editor opens.
		DirCntl.update_dir();
		update();
		ImOEnvir.EditMedia();
	}

/////////////////////////////////////////////////////////////////////////////////////
	public void pushed_record() {
		HUtil.debugo(" Pushed Record");
		recorder.call(new ImORecordInfo());
	}
///////////////////////////////////////////////////////////////////////////////
	public void pushed_stop() {
		HUtil.debugo(" Pushed Stop");
		if (notify != null) {
			notify.notify(false, MSG_STOP, notify_base, null);
		}
	}
////////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////
	public void pushed_play() {
		HUtil.debugo(" Pushed Play");
		String s = Selection.getSelectedItem();	
// adjust selection for MAC
		if (HEnvir.os_mac() && !HUtil.usebrowser()) {
			s = HUtil.getInvMacString(s);		
		}
		HUtil.debugo(" GetSelection:"+s);
		// With no selection nothing is sent to the owner.
		if (s==null) {
			return;
		}
		if (notify != null) {
			notify.notify(false, MSG_PLAY, notify_base, s);
		}
	}

//////////////////////////////////////////////////////////////////////////////////
//	Display the associated help document
//
/////////////////////////////////////////////////////////////////////////////////
    public boolean pushed_help() {
		HUtil.debugo(" Help Button ");
        WebUtil wu = new WebUtil();
        URL newurl = null;

        try {
            // help.html is resolved against the document base; if building the URL throws, false
            // is returned and no page opens, otherwise it opens in a new window through target
            // _blank.
            newurl = new URL(HUtil.getDocumentBase(),"help.html");
        } catch (Exception ex) {
			return false;
		}
        wu.showDocument(HUtil.getApplet(),newurl,"_blank");
		return true;
    }
/////////////////////////////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////////
	private boolean update() {	 
		String 			selection = null;			

// get the  the current selection. null means none

		if (Selection != null) { 
			// The earlier selection is selected again below while it is still listed.
			selection = Selection.getSelectedItem();  
		}		
	   	// names is replaced on every refresh with the sorted DirCntl entries, and make_list reads
	   	// it.
	   	names =HUtil.sort_list(DirCntl.Get());    	
		if (Selection!= null) {
			Selection.clear();
		}
		
		// Trace: if b was selected and the new list is a, b, c, item 0 is selected first and then
		// index 1 replaces it, since the list is single-select; if b is gone, item 0 stays
		// selected.
		if (selection != null) {
			list_count = make_list();
			if (list_count > 0) Selection.select(0);
			for (int i = 0; i < list_count; i++)
				if (selection.equals(Selection.getItem(i))) Selection.select(i);
		} else {
			// With no earlier selection the first item is selected whenever the list is not empty.
			list_count = make_list();	
			if (list_count > 0) Selection.select(0);
		}
		HUtil.status(" list_count:"+list_count);

		return true;
	}
   		
///////////////////////////////////////////////////////////////////////////////////////	
 

	private String  names[];
///////////////////////////////////////////////////////////////////////////////////////////   
   private int make_list() {
    	int count        = 0;
      	try {
      		// The first name is added before any check, so the loop ends at the first empty string
      		// after it, or when an exception is caught. Example: a, b, "" returns 2, and an array
      		// of just a, b throws at names[2] after adding b and still returns 2. A null array
      		// returns 0.
      		do {
		   		if (HEnvir.os_mac()) {
			    	if (!HUtil.usebrowser()) {
			  			String ss = HUtil.setMacString(names[count]);		
				 		Selection.addItem(ss);
				 	} else {				
						Selection.addItem(names[count]);
				 	}
				} else {
					Selection.addItem(names[count]);
				}
				count++;
			} while (names[count].length() > 0);
			HUtil.status(" Found Entries::"+count);
		} catch (Exception ex) {
			HUtil.status("Ex Found Entries:" +count);
		}
    	return count;
    }
//////////////////////////////////////////////////////////////////////////////////////
//	Notify from timed events
//
//////////////////////////////////////////////////////////////////////////////////
	public void notify(boolean error, int code, int id) {
		
		// HTimer.notify_base is the id that timer callbacks are checked against here and in
		// WebPlayer. After each refresh a new timer is started with the longer 90000 interval, so
		// refreshes keep chaining. The first one uses 10000, in usetimer.
		if (id == HTimer.notify_base) {
			update();
			updatetimer = new HTimer(this,90000, false);  
			updatetimer.start();
		}
	}
/////////////////////////////////////////////////////////////////////////////////////////
	public void usetimer() {
		// The timer is given this panel, so its callback arrives in notify above, which schedules
		// the following ones.
		updatetimer = new HTimer(this,10000, false);  
		updatetimer.start();
	}
/////////////////////////////////////////////////////////////////////////////////////////
	public int get_list_count() {
		return list_count; 
	}
}
