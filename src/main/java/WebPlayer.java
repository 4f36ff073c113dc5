/*
 * Runs as an applet, or on its own through main inside a WebPlayerFrame, and plays sessions the
 * user picks from a SelectPanel. start launches a thread whose run calls imo_setup to check
 * browser security and load settings and pictures, then imo_runner to show the panel. A play
 * message hides the panel and calls imo_setup(String), which builds an ImOPlay and starts a 500 ms
 * timer whose callback calls imo_player. When the player reports done the panel is shown again,
 * and a stop message exits outside a browser or otherwise drops the player.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.TextArea;

public class WebPlayer extends Applet implements Runnable, HNotifyPlus {
	
   private static String  CopyRight = 
   "Copyright, 1996,1997 ImaginOn, Inc. All rights reserved.";
/////////////////////////////////////////////////////////////////////////////////
	Thread		m_WebPlayer;
	boolean		m_fStandAlone = false;
	private String	m_filename = "";
	private String 	m_mode = "";

	private final String PARAM_filename = "filename";
	private final String PARAM_mode = "mode";

   	static final 	String IMO_EXIT = " Quit ";
    static final 	String IMO_DELETE = " Delete ";
    static final 	String IMO_UNDELETE = " Restore ";
/////////////////////////////////////////////////////////////////////////////////
	    String GetParameter(String _name, String[] _params) {
   	    // Each argument of the form name=value is matched by a case-insensitive prefix; a later
   	    // match overwrites an earlier one, and one pair of surrounding quotes is removed, so
   	    // FILENAME="a b" gives a b for filename. Without an array the applet parameter is read.
   	    String			on = _name+"=";
   	    String			result = null;

   	    if (_params == null) return getParameter(_name);
   	     for (int i=0; i< _params.length; i++) {
   	    	if (_params[i].length() >= on.length()
   	    		&& on.equalsIgnoreCase(_params[i].substring(0,on.length()))) {  
   	    		result = _params[i].substring(on.length());
   	    		if (result.startsWith("\"")) {
    	    		result = result.substring(1);
   	    			if (result.endsWith("\"")) {
	    				result = result.substring(0,result.length()-1);
				}
			}
		}
	    }
   	    return result;
    }


    
    /**
     * Values not found leave m_filename and m_mode as they were, empty strings by default.
     */
    void GetParameters(String[] _params)  {
    	String	s = GetParameter(PARAM_filename, _params);
   	if (s != null) m_filename = s;

    	s = GetParameter(PARAM_mode, _params);
    	if (s != null) m_mode = s;
    }

/////////////////////////////////////////////////////////////////////////////////
    public static void main(String args[]) {
		WebPlayerFrame frame = new WebPlayerFrame("WebPlayer");
	    // Showing the frame once creates its peer so insets() reports real borders; it is then
	    // sized to a 320 by 240 content area plus borders.
	    frame.show();
	    frame.hide();
	    frame.move(0,0);			
	    frame.resize(frame.insets().left + frame.insets().right + 320,
		frame.insets().top + frame.insets().bottom + 240);
	    
	    WebPlayer applet_WebPlayer = new WebPlayer();
	    
	    frame.add("Center", applet_WebPlayer);
	    // Set before init so init does not read applet parameters, which exist only in a browser.
	    applet_WebPlayer.m_fStandAlone = true;
	    if (args != null)
		applet_WebPlayer.GetParameters(args);
	    applet_WebPlayer.init();
		// Set after init and before start, so the thread's imo_setup builds WPInitDlgs with false
		// and skips the legal dialog.
		applet_WebPlayer.imo_separate = false;
	    applet_WebPlayer.start();
	    frame.show();
    }

    public String getAppletInfo() {
		return "Name: WebPlayer\r\n" +
		       "Author: Dana Moore\r\n" +
		       "Copyright, 1996 ImaginOn Corporation\r\n" +
		       "Created with Microsoft Visual J++ Version 1.0";
    }
    
    public String[][] getParameterInfo() {
	    String[][] info =
	    {
			    {PARAM_filename, "String", "Parameter description"},
			    {PARAM_mode, "String", "Parameter description"},
	    };
		return info;
    }	
/////////////////////////////////////////////////////////////////////////////////
    public void init() {
	if (!m_fStandAlone)
	    GetParameters(null);
    	// With a null layout every child is placed by move or reshape.
    	resize(640, 480);
	    setLayout(null);
    }
	public void destroy() {
	 
    } 
    public void paint(Graphics g) {
		ImOPlay play = imo_play;	// a notify on another thread may clear the field meanwhile
		if (play != null) {	
			play.display(g);
			// On Mac the display is drawn twice more with 100 ms pauses.
			if (HEnvir.os_mac()) {
				try {Thread.sleep(100);} catch (Exception e) {}
				play.display(g);
				try {Thread.sleep(100);} catch (Exception e) {}
				play.display(g);
			}	
		}
    }
    public void start() {

		if (m_WebPlayer == null) {
	    	m_WebPlayer = new Thread(this);
	    	m_WebPlayer.start();
		}
    }
    public void stop() {
		if (m_WebPlayer != null) {
	    	m_WebPlayer.stop();
	    	// Clearing the field lets a later start create a new thread.
	    	m_WebPlayer = null;
		}
    }
     
     public void run() {
		  
	     imo_setup();
	     // oktogo is false only when checkSecurity failed; a false return because the legal dialog
	     // is shown still lets imo_runner run.
	     if (!oktogo) {
	     	System.out.println(" oktogo is false, security issues "); 
	     	return;      	
	     }
  		 imo_runner();
    }
//////////////////////////////////////////////////////////////////////////////
	boolean	                    imo_looping = true;	
	WPInitDlgs                  imo_id;
	WZDisplay                   imo_display;
	/**
	 * Set true in imo_setup unless the legal dialog is shown; then the LegalFrame notify sets it,
	 * and imo_run waits for it.
	 */
	boolean                     imo_legal = false;
 	boolean						imo_separate = true;
    Button						editbutton;
    boolean 					oktogo = true;
	SelectPanel					sp;
	Button                      exitbutton;
//////////////////////////////////////////////////////////////////////////////
   public  boolean imo_setup() {

	int		   vendor = HUtil.vendor();
	HUtil.status(" Vendor:"+vendor);
	// The vendor is stored on SecurityWrapper before checkSecurity runs.
	SecurityWrapper.browser = vendor;
	if (!SecurityWrapper.checkSecurity()) {
		oktogo = false;
	}
	if (!oktogo) return false;

// Play modes use Applet Context for showing pages

	HUtil.set_browser(this,!m_fStandAlone);
	HUtil.set_output();

	ImOEnvir.setup("ImaginOn");
	PlayEnvir.setup("imoplay.ini",false);
	wzpictures.setup(this);
    PlayEnvir.Debug();
	
    imo_id = new WPInitDlgs(null, this,imo_separate);
    imo_id.showCopyRight();
	imo_display = new WZDisplay(this, null, this, getGraphics());
	imo_display.hidecontrols();
	imo_legal = true;
    // The legal dialog appears only when needed, outside SiteZinger mode and with imo_separate;
    // imo_legal then stays false and false is returned.
    if (ImOEnvir.need_legal() && !ImOEnvir.e_sitezinger && imo_separate) {
	    imo_legal = false;
   		imo_id.showLegal();
		return false;
	}
	return true;
   }
///////////////////////////////////////////////////////////////////////////////
   public  void imo_run() {

	
	// Polls every 3 seconds until the legal notify sets imo_legal.
	while (!imo_legal) {
    	try {
        	Thread.sleep(3000);
    	} catch (Exception e) {}
        HUtil.status(" Sleeping..");
	}
// QUIT button
	Component button = null;
	    int buttonwidth = 70;
	    int buttonheight = 25;
        Dimension d   = size();
	    // With the 640 width from init the left edge is 640 - 70 - 50 = 520.
	    int x = d.width-buttonwidth-50;
	    button = new Button(IMO_EXIT);

   	 show();
	    button.show();
	    button.reshape(x,130,buttonwidth,buttonheight);
	    add(button);
	    button.hide();

// setup the TEXTBOX
		PageTextBox.reshape(2,2,d.width-4,100);
		show_edit_button();
	   	String 		selected = null;
		int			done = 1;
	    while (done != 0) {
		 
	   	 String		play_dir = null;
	   	 imo_looping = true;
	   	 // play_dir is set to null just above, so this branch runs on every pass.
	   	 if (play_dir == null) {
		 	if (PlayEnvir.e_edit) editbutton.show();
		 	else editbutton.hide();
	   	 	if (!ImOEnvir.e_sitezinger) {	   	 
	   	 		Image       image = wzpictures.get(wzpictures.ip_entry);
				HUtil.debugo(" IMAGE BACKGROUND:"+image);
				if (PageTextBox != null) PageTextBox.hide();
				sp = new SelectPanel(this, image,600,500, getGraphics());
				add(sp);
				sp.move(0,0);
				sp.repaint();
				sp.show();
		   		selected = imo_id.showSelection();
				HUtil.status(" Selected:"+selected.length());
				// An empty answer from showSelection becomes null, which ends the session below.
				if (selected.length() <= 0) selected = null;			
			} else {
				selected = "SiteZinger";
			}
			HUtil.status(" Selected Continues:"+selected);	
	   	    HUtil.debugo(" 1.E_WDIR:wzmedia");		   								
	   		// No selection ends the session; the browser goes to the return URL when one is set.
	   		if (selected == null) {
		 		if (editbutton!=null) editbutton.hide();
		   		HUtil.status(" Wrapped Up Play Session and Return to:"+PlayEnvir.e_return_url);
			 	if (PlayEnvir.e_return_url != null) {
			 		getAppletContext().showDocument(PlayEnvir.e_return_url);
			 	}
		   		return;
		   	}
		   	if (selected.length() > 0) 	{
			   	// The work directory, the name and the name again are joined by HEnvir.e_sfile; w,
			   	// / and demo give w/demo/demo.
			   	play_dir = ImOEnvir.e_wdir+HEnvir.e_sfile+selected+HEnvir.e_sfile+ selected;
			   	HUtil.status(" PLAY_DIR:"+play_dir);
		 	}   
	   	 }

	 try
		 {		   		 	
		   	button.show();
		 	imo_play = new ImOPlay(selected, 
				this, this, play_dir, m_fStandAlone, null);		
		 } catch (PROGRAMException e) {
		 	System.err.println(e.toString());
		    System.exit(0);		 
		 }
		 imo_play.play();
		 int ticks = 0;
		 // Waits in one-second steps until imo_looping is cleared, showing the player's state
		 // every 100 ticks; an interrupt ends the outer loop and stops the thread.
		 while (imo_looping) {
	     	try {
		     	Thread.sleep(1000);
		     	ticks = ticks +1;
		     	if (ticks >= 100) {
			     	ticks = 0;
			     	if (imo_play!=null) imo_play.showstate();
				}
	     	}
		 	catch (InterruptedException e) {
				done = 0;			 
			stop();
		 	}
		 }
		 button.hide();

		 // In SiteZinger mode only one session is played.
		 if (ImOEnvir.e_sitezinger) done = 0;
		 }
		HUtil.status(" Bottom Exit and Return to:"+PlayEnvir.e_return_url);
	 	if (PlayEnvir.e_return_url != null) {
	 		getAppletContext().showDocument(PlayEnvir.e_return_url);
	 	}
   }
//////////////////////////////////////////////////////////////////////////////
////
//////////////////////////////////////////////////////////////////////////
    public boolean mouseDown(Event evt, int x, int y) {
		// Returning true marks the mouse event as handled, so it is not passed on.
		return true;
    }
/////////////////////////////////////////////////////////////////////////
 /////////////////////////////////////////////////////////////////////////
///// LOG AND CONSUME KEYDOWN EVENTS
////
///////////////////////////////////////////////////////////////////////////

	public boolean keyDown(Event ee, int ch) {
		HUtil.status("\t\t>>> WebPlayer KEYDOWN:"+ee+" KEY:"+ch);
		return true;
	}

///////////////////////////////////////////////////////////////////////////////
    public boolean mouseUp(Event evt, int x, int y) {
		return true;
    }
    public boolean mouseDrag(Event evt, int x, int y) {
		return true;
    }	
    public boolean mouseMove(Event evt, int x, int y) {
	    return true;
    }
	public boolean mouseEnter(Event evt, int x, int y) {
	    return true;
    }
    public boolean mouseExit(Event evt, int x, int y) {
		return true;
    }

    TextArea		PageTextBox;
    Component	    MediaViewer;

///////////////////////////////////////////////////////////////////////////////

    public void notify(boolean error, int code, int id, Object ob) {
	    

// select panel returns

   		if (id ==SelectPanel.notify_base) {
	   		HUtil.debugo(" Select Panel returns:"+code);
	   		// Outside a browser stop exits; in a browser it ends the wait loop, drops the player
	   		// and hides the panel.
	   		if (code == SelectPanel.MSG_STOP) {
		  		HUtil.debugo(" Stop MSG");
		  		if (PageTextBox != null) {
   		 			PageTextBox.hide();
			   	}
		   		if (!HUtil.usebrowser()) {
		   		 	System.exit(0);
				} else {
		 	  		imo_looping = false;
		 	  		imo_play = null;
					if (sp != null) sp.hide();
					HUtil.gc();
				}
	   		}
	   		if (code == SelectPanel.MSG_PLAY) {
		   		String s = (String) ob;
		   		HUtil.debugo(" Selection:"+s);
		   		if (s == null) return;
	   			if (sp != null) sp.hide();
		  		HUtil.debugo(" Play MSG");
		  		// If the player cannot be built the panel is shown again so another entry can be
		  		// chosen.
		  		if (!imo_setup(s)) {
			  		if (sp != null) sp.show();
				}
	   		}
	   		// Other ids reaching this overload are ignored.
	   		return;
		}

//////////////////////////////////////////////////////////////////////////////
	}

/////////////////////////////////////////////////////////////////////////
    public void notify(boolean error, int code, int id) {

// Player done

		if (id == 10) {
			// Under id 10 only code 4 acts: the text box is hidden and removed and the selection
			// panel shown again.
			if (code == 4) {
				HUtil.debugo(" DONE WITH PLAYER ");
				if (PageTextBox != null) PageTextBox.hide();
				if (PageTextBox != null) remove(PageTextBox);
				validate();
				repaint();
				if (sp != null) sp.show();
			}
			return;
		}

// Run Timer

		if (id == HTimer.notify_base) {
			// The run timer from imo_setup(String) carries RUN_TIMER as its code, so its callback
			// starts playback here.
			if (code == RUN_TIMER) {
				HUtil.status(" Run Timer returns");
				imo_player();
				}
			return;
		}
      if (id == LegalFrame.notify_base) {
      		// Lets imo_run leave its wait loop.
      		imo_legal = true;
      		return;
      }
///////////////////////////////////////////////////////////////////////////
///		STANDARD SHUTDOWN PROCESSING
////
////////////////////////////////////////////////////////////////////////////
    		if (PageTextBox != null) PageTextBox.hide();
    		if (!HUtil.usebrowser()) {
   	 			System.exit(0);  
   	 			return;
   	 		} 
	 		imo_looping = false;
	 		imo_play = null;
	   		System.gc();
	}
///////////////////////////////////////////////////////////////////////////////
    public boolean action(Event evt, Object w) {
	    // Button actions arrive with the label as the object, so the labels, spaces included, must
	    // match exactly; Quit exits only outside a browser.
	    if (w.equals(IMO_EXIT) && !HUtil.usebrowser()) {
	    	System.exit(0);  
   	    }
        if (w.equals(IMO_DELETE)) { 
	    	edit_pushed(true);
   	    }
        if (w.equals(IMO_UNDELETE)) { 
	    	edit_pushed(false);
   	    }
		return true;
    }
	public boolean imageUpdate(Image img, int infoflags,
        int x, int y, int width, int height) {
		HUtil.debugo(" +++APPLET IMAGE UPDATE +++ ");

		return true;
	}
/////////////////////////////////////////////////////////////////////////////    
 //////////////////////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////
    public boolean show_edit_button() {
	    int buttonwidth = 70;
	    int buttonheight = 25;
	    
            Dimension d   = size();
	    // With the 640 width it sits at x 520 and y 160 + 25 = 185, below Quit at 130; it is added
	    // hidden, and imo_run shows it when PlayEnvir.e_edit is set.
	    int x = d.width-buttonwidth-50;
	    editbutton = new Button(IMO_DELETE);
     	show();
	     editbutton.show();
        editbutton.reshape(x,160+buttonheight,buttonwidth,buttonheight);
	     add(editbutton);
	    editbutton.hide();

// setup the TEXTBOX
		PageTextBox.reshape(2,2,d.width-4,100);
		return true;
    }
/////////////////////////////////////////////////////////////////////////////
////
////
////////////////////////////////////////////////////////////////////////////
    private boolean edit_pushed(boolean _v) {
		HUtil.status(" EDIT_PUSHED:"+_v);

      	// Only the label changes: after Delete it reads Restore, after Restore it reads Delete;
      	// the argument is returned as given.
      	if (_v) { editbutton.setLabel(IMO_UNDELETE); } 
      	else { editbutton.setLabel(IMO_DELETE); }

       	show();

		return _v;
    }
////////////////////////////////////////////////////////////////////////////////////
//////	NON APPLET //////////////////////////////////
////////////////////////////////////////////////////////////////////////////////////	
	HTimer					  imo_runtimer;
	ImOPlay					  imo_play;
	static final int		  RUN_TIMER = 1;
////////////////////////////////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////////
   public  boolean imo_runner() {
   		Image               image = wzpictures.get(wzpictures.ip_entry);

		HUtil.debugo(" IMAGE BACKGROUND:"+image);
		size();
// setup play panel
		sp = new SelectPanel(this, image,600,500, getGraphics());

		add(sp);
		sp.move(0,0);
		sp.repaint();
		sp.show();			
		// The panel fills its list while being constructed, so the count is ready here; an empty
		// list opens the intro frame.
		if (sp.get_list_count() == 0) {
			WZIntroFrame.launch(this);		
		}	
		return true;
	}

/////////////////////////////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////////
	public boolean imo_setup(String _play) {
		String  PLAY_DIR = "";
    
    	PLAY_DIR = ImOEnvir.e_wdir+HEnvir.e_sfile+_play+HEnvir.e_sfile;
    	PLAY_DIR += _play;
		HUtil.debugo(" PLAY_DIR:"+PLAY_DIR);
    	try {
		
			// The player runs standalone when not in a browser and draws through imo_display;
			// playback starts later from the 500 ms timer's callback. If the constructor throws,
			// false is returned and no timer starts.
			imo_play = new ImOPlay(_play, this, 
				this, PLAY_DIR,!HUtil.usebrowser(),imo_display);
		} catch (Exception e) {
			HUtil.status(" ImaginOn Player Setup Exception:"+e);
			return false;
		}
		imo_runtimer = new HTimer(this,500, 
			false, RUN_TIMER);  
		imo_runtimer.start();

		return true;
    }
/////////////////////////////////////////////////////////////////////////////
////
////
//////////////////////////////////////////////////////////////////////////////
	public boolean imo_player() {

	    try { 
		 	// An error from play is logged and the panel is shown again; true is returned either way.
		 	if (imo_play!=null) imo_play.play();
		 } catch (Exception e) {
		 	HUtil.status(" ImaginOn Player Run Exception:"+e);
		 	if (sp != null) sp.show();
		 }
	    return true;
	}
//////////////////////////////////////////////////////////////////////////////
}
