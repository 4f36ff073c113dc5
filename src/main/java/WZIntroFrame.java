/*
 * Shows an introduction window with yes and no image buttons taken from one picture. Yes disposes
 * of the window and starts the recorder through Launcher.launch_recorder with the fixed term
 * "sailing". No, or closing the window, only disposes of it. launch builds the frame, applies the
 * display mode offsets and shows it at 100,100.
 */
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

//////////////////////////////////////////////////////////////////
//
// Intro Dialog
//
////////////////////////////////////////////////////////////////
public class    WZIntroFrame 	     extends PFrame {
	private String  	        SEARCHTERM = "sailing";
	private String				SEARCHNAME;

   	/**
   	 * Button geometry inside the picture: both are 42 square, yes at x 66 and no at x 263, both at
   	 * y 218.
   	 */
   	int                         bh = 42;
    int                         bw1 = 42;
    int                         bw2 = 42;
    int                         bx1 = 66;
	int                         bx2 = 263;
    int                         by1 = 218;			// button group y offset

    int                         x_offset;
    int                         y_offset;

	/**
	 * left and top add the frame insets to the mode offsets stored by frameset; the buttons are
	 * placed with these.
	 */
	public int left() { return x_offset+insets().left; }
    public int top() { return y_offset+insets().top; }

	HNotify						notify;
	static int					notify_base = 23211;

	Graphics                    g;
    PButtonSection              yesbutton;
    PButtonSection              nobutton;

//////////////////////////////////////////////////////////////////
//
//	pass the image to hold at the frameset function
//
/////////////////////////////////////////////////////////////////
	public WZIntroFrame(HNotify _n, Image _image, int _x,
		int _y) {
		// On Windows and Mac, where os_not_win_mac is false, the frame is first moved to
		// -500,-500, off the screen, until launch moves it to 100,100 and shows it.
		super(_image,_x,_y, !HEnvir.os_not_win_mac());			
		notify = _n;
		if (!HEnvir.os_not_win_mac())
			move(-500,-500);
		g = getGraphics();
		init();
	}
////////////////////////////////////////////////////////////////////////////////
	public WZIntroFrame() {;}
////////////////////////////////////////////////////////////////////////////////
//
// Create the yes and no buttons
//
////////////////////////////////////////////////////////////////////////////////
	public boolean init() {
		setTitle("Introduction to WebZinger");

    yesbutton = new PButtonSection(image,bw1,bh, 
          g,bx1,by1,bw1,bh);                        
    yesbutton.setinvert(true);  
	yesbutton.setSticky(false);  //// NON-STICKY BUTTON
    // init runs inside the constructor before frameset, so x_offset and y_offset are still 0 here;
    // with a left inset of 4 the yes button lands at x 70. A later frameset call stores new
    // offsets and repaints without moving the buttons.
    yesbutton.move(left()+bx1, top()+by1);
		add(yesbutton);
		yesbutton.repaint();

	nobutton = new PButtonSection(image,bw2,bh, 
		        g,bx2,by1,bw2,bh);                        
        nobutton.setinvert(true);  
		nobutton.setSticky(false);  //// NON-STICKY BUTTON
        nobutton.move(left()+bx2, top()+by1);
        add(nobutton);
        nobutton.repaint();
		return true;
	}
///////////////////////////////////////////////////////////////////////////////////
	public void frameset(int _pmode, int _pmode_x, int _pmode_y) {
	 
		// Stores the mode and offsets, then repaints; framemode is not declared in this class.
		framemode = _pmode;
		x_offset = _pmode_x;
		y_offset = _pmode_y;
		this.repaint();
	}	
///////////////////////////////////////////////////////////////////////////////////////
//	
//	Process events
//
/////////////////////////////////////////////////////////////////////////////
	public boolean handleEvent(Event ee) {
	   	// Yes disposes of the frame first, then starts the recorder with the fixed search term.
	   	if (ee.id==Event.ACTION_EVENT && ee.target==yesbutton) {
			dispose();						
			Launcher.launch_recorder(true, false, SEARCHTERM,
				null, SEARCHNAME, RecordFrame.eWEBCRAWLER);
			
			return true;
		}
	   	if (ee.id==Event.ACTION_EVENT && ee.target==nobutton) {
			dispose();
			return true;
		}
		// Closing the window disposes of the frame, the same as No.
		if (ee.id==Event.WINDOW_DESTROY) {	
			dispose();
			return true;
		}
		return super.handleEvent(ee);
	}

////////////////////////////////////////////////////////////////////////////////
	static boolean launch(HNotify _n) {
		HUtil.status(" Launch WZIntroFrame ");
		WZIntroFrame        frame;
		frame = new WZIntroFrame(_n, 
			wzpictures.ip_intro,0,0);
		if (frame == null) return false;
		frame.frameset(ImOEnvir.e_pmode,ImOEnvir.e_pmode_x,
			ImOEnvir.e_pmode_y);
		frame.move(100,100);
		// An explicit repaint before show is requested only on systems that are neither Mac nor
		// Windows.
		if (!HEnvir.os_mac() && !HEnvir.os_win())
			frame.repaint();
		frame.show();		
		return true;
	}
///////////////////////////////////////////////////////////////////////////////////
}
