/*
 * A floating AWT control panel that lays out play, pause, stop, online and record image buttons, a
 * hidden URL status line and a control bar for the flip interval. handleEvent routes each press to
 * the WZDisplay as a numeric message and toggles the play and pause buttons so they stay opposite.
 * The constructor parks the frame off-screen and takes its Graphics before init runs, because
 * every button is built with that context. Child positions are computed from left() and top(),
 * which add the frame offset to the insets.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

public class PlayControlFrame extends PFrame{

    /**
     * Each button passes the same x/y pair to its constructor and to move(). Play, pause and stop
     * use height button_lh (35); online and record use button_h (28).
     */
    int 
    button_x_1 = 10, 
    button_x_2 = 78,
    button_x_3 = 142,
    button_y_1 = 23, 
    button_y_2 = 68,
    button_y_3 =152,

    button_w = 64, 
    button_h = 28,
    button_lh = 35;

    /**
     * Set only by frameset. init places its children before its closing frameset call, so those
     * positions use offsets of zero, and a later frameset does not move children already added.
     */
    int x_offset,y_offset;
    
    int x_speed= 130, y_speed=117;

    // for setting frame to...
    public static int UPPERRIGHT = 1;
    public static int CENTER = 2;
    /**
     * moveto treats any value other than UPPERRIGHT or CENTER the same as DEFAULT.
     */
    public static int DEFAULT = 0;    

    PButtonSection genericstopbutton;
    PButtonSection genericpausebutton;
    PButtonSection genericplaybutton;
    PButtonSection genericonlinebutton;
    PButtonSection genericrecordbutton;

    ImOStatusLine urlLine;

    ControlBar speed;
    WZDisplay wzd;

    /**
     * Captured in the constructor before init and handed to every button.
     */
    Graphics g;

    public PlayControlFrame(WZDisplay wzd, Image image, int width, int height){
       // The third argument is true unless HEnvir.os_not_win_mac() returns true.
       super(image, width, height, (!HEnvir.os_not_win_mac()));
        this.wzd = wzd;
        // Starts off-screen; moveto places it later.
        move(-500, -500);
        g = getGraphics();
        init();
    }
    
    /**
     * Builds nothing: wzd, the buttons and speed stay null and init is not run. setURL tolerates
     * this because it checks urlLine for null.
     */
    public PlayControlFrame(){
    	
    }

    /**
     * Example: with x_offset 0 and a left inset of 4, the pause button lands at x = 4 + 78 = 82.
     */
    public int left() {
        return x_offset + insets().left;
      }
    
      public int top() {
        return y_offset + insets().top;
      }
    
      public int right() {
        return insets().right;
      }
    
      public int bottom() {
        return insets().bottom;
      }

    void init() {
        // GENERIC PAUSE BUTTON
        genericpausebutton =
        new PButtonSection(image, button_w, button_lh, g, button_x_2, button_y_1, button_w, button_lh);
        genericpausebutton.setSticky(true);
        genericpausebutton.move(left() + button_x_2, top() + button_y_1);
        add(genericpausebutton);
        genericpausebutton.repaint();

        // GENERIC ONLINEBUTTON
        genericonlinebutton =
        new PButtonSection(
            image,
            button_w,
            button_h,
            g,
            button_x_1,
            button_y_2,
            button_w,
            button_h);
        genericonlinebutton.setSticky(false);
        genericonlinebutton.move(left() + button_x_1, top() + button_y_2);
        add(genericonlinebutton);
        genericonlinebutton.repaint();

        // GENERIC Play BUTTON
        genericplaybutton =
        new PButtonSection(image, button_w, button_lh, g, button_x_1, button_y_1, button_w, button_lh);
        genericplaybutton.setSticky(true);
        genericplaybutton.move(left() +button_x_1, top() + button_y_1);
        // Play starts pressed, so the panel opens in the playing state.
        genericplaybutton.setstate(PButtonSection.DOWN);
        add(genericplaybutton);
        genericplaybutton.repaint();

        // GENERIC Stop BUTTON
        genericstopbutton =
        new PButtonSection(image, button_w, button_lh, g, button_x_3, button_y_1, button_w, button_lh);
        genericstopbutton.setSticky(true);
        genericstopbutton.move(left() + button_x_3, top() + button_y_1);
        add(genericstopbutton);
        genericstopbutton.repaint();

        
        // GENERIC Record BUTTON
        genericrecordbutton =
        new PButtonSection(
            image,
            button_w,
            button_h,
            g,
            button_x_1,
            button_y_3,
            button_w,
            button_h);
        genericrecordbutton.setSticky(false);
        genericrecordbutton.move(left() + button_x_1, top() + button_y_3);
        add(genericrecordbutton);
        genericrecordbutton.repaint();
         
        urlLine =
        new ImOStatusLine(
            "",
            new Color(38, 63, 114),
            Color.white);

        urlLine.resize(
            270,
            20);

        urlLine.setmaxchars(50);

        urlLine.move(
            left() + button_x_2 +5,
        	top() + button_y_2 +3);

        add(urlLine);
        urlLine.repaint();
        // Stays hidden until setURL receives a non-null string.
        urlLine.hide();
        
        // REPLAY TIME BOX
        speed =  new ControlBar(null, PlayEnvir.e_time_flip, 2, 12,
        new Color(38, 63, 114), new Color(102, 153, 255), Color.white);
        speed.resize(125,20);
        speed.changefont(14);
        speed.move(left() + x_speed, top() + y_speed);
        // Fills the label before the bar is added, so it first appears with the current value.
        setSpeed();
        add(speed);
        
        setBackground(Color.lightGray);
        frameset(
        		ImOEnvir.e_pmode,
        		ImOEnvir.e_pmode_x, ImOEnvir.e_pmode_y);

        repaint();
        }
		
		private void setSpeed()
		{
	    	// The label shows the interval, e.g. 5 becomes "5 sec".
	    	speed.setText(PlayEnvir.e_time_flip + " sec");
	    	speed.cupdate(PlayEnvir.e_time_flip);    	
	    	speed.repaint();
		}


    /**
     * Sends pause 5, online 6, record 3, stop or window close 2, play 4 and speed change 8. Any
     * other event falls through to the superclass.
     */
    public boolean handleEvent(Event evt) {

        // Pause and play each put the other up. Online and record also put play up and pause
        // down.
        if (evt.id==Event.ACTION_EVENT && evt.target ==genericpausebutton) {
        	
        	wzd.sendmessage(5);
            genericplaybutton.setstate(PButtonSection.UP);

            return true;
        }
        else if (evt.id==Event.ACTION_EVENT && evt.target ==genericonlinebutton) {
            
            wzd.sendmessage(6);
            genericplaybutton.setstate(PButtonSection.UP);
            genericpausebutton.setstate(PButtonSection.DOWN);
            
            return true;
        }
        else if (evt.id==Event.ACTION_EVENT && evt.target ==genericrecordbutton) {
            
            wzd.sendmessage(3);
            genericplaybutton.setstate(PButtonSection.UP);
            genericpausebutton.setstate(PButtonSection.DOWN);
            
            return true;
        }

        else if (evt.id == Event.WINDOW_DESTROY
            ||
            evt.id==Event.ACTION_EVENT && evt.target == genericstopbutton) {
            // Closing the window counts as stop. The frame is only hidden, so it can be shown
            // again with its state intact.
            wzd.sendmessage(2);
            hide();
            return true;
        }
        else if (evt.id==Event.ACTION_EVENT && evt.target ==genericplaybutton) {
            wzd.sendmessage(4);
            genericpausebutton.setstate(PButtonSection.UP);
            return true;
        }
        else if (evt.id==Event.ACTION_EVENT && evt.target ==speed) {//speed
        	// Writes the shared static first, so the label and any reader of PlayEnvir see the new
        	// value before WZDisplay is notified.
        	PlayEnvir.e_time_flip = speed.getCurrent();
        	setSpeed();        	
            wzd.sendmessage(8);
            return true;
        }

        return super.handleEvent(evt);
    }
    
    public int getFlipSpeed(){
    	return speed.getCurrent();
    }

    public void display() {
    }

    public void paint(Graphics g) {
        super.paint(g);

    }
	/**
	 * Example with a 1280x1024 screen and a 300x200 frame: UPPERRIGHT gives (1280-300-5, 5) =
	 * (975, 5), and CENTER gives (640-150, 512-100) = (490, 412) using integer division.
	 */
	public void moveto(int loc) {
		
		Dimension desktop_d= null;
		Dimension current_d;
		int DH, DW, CH, CW, MOVEX=0, MOVEY = 0;
		//get desktop size
		desktop_d =  Toolkit.getDefaultToolkit().getScreenSize();
		DH = desktop_d.height;
		DW =	desktop_d.width;
		HUtil.debugo(" DH:" + DH);
		HUtil.debugo(" DW:" + DW);
		current_d =size();
		CH = current_d.height;
		CW = current_d.width;
		HUtil.debugo(" CH:" + CH);
		HUtil.debugo(" CW:" + CW);

		
		if(loc ==UPPERRIGHT){
			MOVEX = DW - CW - 5;
			MOVEY =	5;
			HUtil.debugo(" MOVE TO :" + MOVEX + " Y:" + MOVEY);
			move(MOVEX, MOVEY);
			
		}
		else if(loc == CENTER){
			MOVEX = DW/2 - CW/2;
			MOVEY =	DH/2 - CH/2;
			HUtil.debugo(" MOVE TO :" + MOVEX + " Y:" + MOVEY);
			move(MOVEX, MOVEY);
			
		}else{
			MOVEX = 5;
			MOVEY =	 5;
			HUtil.debugo(" MOVE TO :" + MOVEX + " Y:" + MOVEY);
			move(MOVEX, MOVEY);
		}

		
	}

	/**
	 * A null string hides the line; any other string replaces its text and shows it.
	 */
	void setURL(String str) {
		if (urlLine == null) {
			return;
			}
				
			if (str == null)
			{
				urlLine.hide();
				return;
			}
			urlLine.setText(str);
			urlLine.show();
	}
	
	/**
	 * Stores the offsets and framemode, then repaints. Children already placed are not moved.
	 */
	public void frameset(int t, int x, int y) {

        x_offset=x;
        y_offset=y;
        framemode =t;

		repaint();
	}
  
  /**
   * A null title keeps the current one.
   */
  public void frameset(String title, int t, int x, int y) {
        if (title != null) {
            setTitle(title);
        }

         frameset(t, x, y);
    }



}
