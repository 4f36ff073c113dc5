/*
 * Builds and runs an AWT recorder window over a background image. It holds a search text, an
 * engine choice, an optional start URL, a name field, a progress bar, status lines and
 * image-section buttons. A record request is packed into an ImOSrchInfo and passed to the
 * HNotifyPlus listener, and progress comes back through update_status and update_clock. The
 * longform flag switches between a short and a long layout: it moves the bottom button row and
 * adds or removes five detail status lines, while recording blocks repeat requests. Construction
 * runs init to build the widgets, then i_init to store the info and run setup, which may start
 * recording at once.
 */
import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.TextField;
import java.net.URL;
import java.util.Date;

public class RecordFrame extends PFrame implements RFrameInterface, HNotify {

  /**
   * Set by frameset; left() and top() add these to the insets, so every component placed from
   * top() shifts with them.
   */
  int x_offset, y_offset;
  Image small_image,big_image;
  SSetFrame ssf;
  /**
   * True when HEnvir.os_not_win_mac() holds, which makes the text fields 30 px tall instead of 20.
   */
  boolean larger = false;
  /**
   * Stays true until init finishes; pushed_details refuses to toggle the layout while it is set.
   */
  boolean doing_setup = true;
  boolean recording = false;
  /**
   * URLMode holds -1, the same value as eURL, so setup can compare recorder_info.ir_mode against
   * the engine codes.
   */
  static int URLMode = -1;
  static int SE0Mode = 0;
  static int SE1Mode = 1;
  static int SE2Mode = 2;

  TextField findField, URLField, playField;
  Label statusField; 

  ProgressBar progress;
  ImOStatusLine statusLine,summaryLine;

  Choice searchChoice;

  public RecordFrame() {
    larger = false;
    doing_setup = true;
    recording = false;
  }

  boolean longform = false;
  ImOStatusLine timeCurrent, timeMax, sitesCurrent, sitesMax, sizeCurrent;
  PButtonSection settingsButton, helpButton, aboutButton;

  /**
   * left() and top() include the frameset offsets; right() and bottom() return the bare insets,
   * and the buttons add right() to their x positions.
   */
  public int left() { return x_offset + insets().left; }
  public int top()  { return y_offset + insets().top; }
  public int right() { return insets().right; }
  public int bottom() { return insets().bottom; }

  PButtonSection recordButton, playButton;

  public RecordFrame(Applet applet, URL url, int width, int height) {
    // The base gets true as its last argument only on Windows or Mac, the reverse of the larger
    // flag set below.
    super(applet, url, width, height,!HEnvir.os_not_win_mac());
    larger = false;
    if (HEnvir.os_not_win_mac()) { HUtil.status(" Set to Non Win Mac1 "); larger = true; }
    init(width,height);
  }

  public RecordFrame(Image iImage, int width, int height) {
    super(iImage, width, height,!HEnvir.os_not_win_mac());
    larger = false;
    if (HEnvir.os_not_win_mac()) { HUtil.status(" Set to Non Win Mac2 "); larger = true; }
    init(width,height);
  }

  /**
   * field_x is the left edge of the input column; delta_size is the height change between layouts,
   * matching lower_long - lower_short = 370 - 230 = 140.
   */
  private final int field_x = 79;
  private final int delta_size = 140;

  private final int lower_long = 370;
  private final int lower_short = 230;
  int lower_row = lower_long;

  private void init(int width, int height) {

    // longform is false on a fresh frame, so the first layout always uses lower_short, 230.
    if (longform) lower_row = lower_long;
    else lower_row = lower_short;

    setTitle(main_title);
    size();
    HUtil.debugo(" Insets top:" + insets().top);
    HUtil.debugo(" Insets left:" + insets().left);

    findField = new TextField();
    if (larger) {  findField.resize(field_x + 119,30); }
    else  findField.resize(field_x + 119,20);
    // Rows in the input column sit at top()+5 (find), +38 (engine choice), +65 (URL) and +90
    // (name, +97 when larger).
    findField.move(insets().left + field_x, top() + 5); add(findField);

    URLField = new TextField();
    if (larger) { URLField.resize(field_x + 119,30); }
    else URLField.resize(field_x + 119,20);
    URLField.move(insets().left + field_x, top() + 65);
    // The URL field stays hidden until setEngine selects eURL.
    URLField.hide();
    add(URLField);

    playField = new TextField();
    if (larger) { 
      playField.resize(field_x + 119,30);
      playField.move(insets().left + field_x, top() + 90 + 7); add(playField);
    }
    else { 
      playField.resize(field_x + 119,20);
      playField.move(insets().left + field_x, top() + 90); add(playField);
    }

    // The item order matters: getEngine maps indices 0..3 to the codes eWEBCRAWLER, eEXCITE,
    // eLYCOS and eURL.
    searchChoice = new Choice();
    searchChoice.addItem(" WebCrawler ");
    searchChoice.addItem(" Excite ");
    searchChoice.addItem(" Lycos ");
    searchChoice.addItem(" Start at URL ");
    add(searchChoice);
    searchChoice.reshape(insets().left + field_x, top() + 38, field_x + 119,20);
    setEngine(eWEBCRAWLER);

    progress = new ProgressBar(0, null,
			       new Color(38,63,114),
			       new Color(102,153,255), Color.white);
    progress.resize(198,25);
    progress.move(insets().left+79, top() + 147);
    add(progress);
    progress.repaint();

    // Detail lines stack at status_y + k*24, so they sit at top()+213, 237, 261, 285 and 309; they
    // are always created, but only added in long form so changeform can add or remove them later.
    int status_x = 130, status_y = 213, status_width = 70, status_height=15, status_spacing = 24;

    timeCurrent = new ImOStatusLine(" ",Color.darkGray, Color.white);
    timeCurrent.resize(status_width,status_height); timeCurrent.move(status_x + insets().left,top() + status_y); 
    if (longform) { add(timeCurrent); }
    timeCurrent.repaint();
    timeMax = new ImOStatusLine(" ",Color.darkGray, Color.white);
    timeMax.resize(status_width,status_height); 
    timeMax.move(status_x + insets().left,top() + status_y + status_spacing); 
    if (longform) add(timeMax);
    timeMax.repaint();
    sitesCurrent = new ImOStatusLine(" ",Color.darkGray, Color.white);
    sitesCurrent.resize(status_width,status_height); sitesCurrent.move(status_x + insets().left,top() + status_y + (status_spacing*2));
    if (longform) add(sitesCurrent);
    sitesCurrent.repaint();
    sitesMax = new ImOStatusLine(" ",Color.darkGray, Color.white);
    sitesMax.resize(status_width,status_height); sitesMax.move(status_x + insets().left,top() + status_y + (status_spacing*3));
    if (longform) add(sitesMax);
    sitesMax.repaint();
    sizeCurrent = new ImOStatusLine(" ",Color.darkGray, Color.white);
    sizeCurrent.resize(status_width,status_height); sizeCurrent.move(status_x + insets().left,top() + status_y + (status_spacing*4));
    if (longform) add(sizeCurrent);
    sizeCurrent.repaint();

    Graphics g = getGraphics();

    // Runs before the Record and Play buttons are built; its frameset call resets x_offset and
    // y_offset, so those buttons are placed with the updated top().
    set_lower_buttons();
    // Each PButtonSection cuts a rectangle from the frame image and is moved to the same spot,
    // here 69x35 at (7,148), so the button lines up with the background drawing; sticky keeps it
    // down after a press.
    recordButton = new PButtonSection(image, 
				      69, 35, g,
				      7,           // x location
				      148,           // y location
				      69, 35 );  // x,y dims
    recordButton.setSticky(true);
    recordButton.move(right() + 7,top() + 148);
    add(recordButton); 
    recordButton.repaint();  

    playButton = new PButtonSection(image, 
				    67, 43, g,
				    280,     // x,y upper locations
				    142,     // x,y upper locations
				    67, 43 );  // x,y dims
    playButton.setSticky(true);
    playButton.move(right() + 280,top() + 142);
    add(playButton); 
    playButton.repaint();  

    // Progress and detail lines stay hidden until the first record request calls show_extras.
    hide_extras();
    repaint();
    doing_setup = false;
  }

  public boolean handleEvent(Event evt) {
    if (evt.id == Event.WINDOW_DESTROY ) {
      hide();

      // The VM exits only outside a browser and when FrameCount is at most zero; in either case
      // end_search is then sent to the listener and the frame is disposed.
      if (!HUtil.usebrowser() && RecordFrame.FrameCount <= 0) {
	System.exit(0);
      }
      notify.notify(false, 0, 15550, RFrameInterface.end_search);
      HUtil.dispose(this);
      return true;
    }
    else if (evt.id == Event.ACTION_EVENT && evt.target == helpButton) { 
      pushed_help(); return true; 
    }
    else if (evt.id == Event.ACTION_EVENT && evt.target == findField) { 
      // Enter in the find field starts recording only when the trimmed text has at least two
      // characters.
      if (findField == null) return true;
      if (findField.getText().trim().length() < 2) return true;
      pushed_record(); return true; 
    }
    else if (evt.id == Event.ACTION_EVENT && evt.target == searchChoice) { 
      // Re-applying the selected engine shows or hides the URL field to match the choice.
      setEngine(getEngine()); return true; 
    }
    else if (evt.id == Event.ACTION_EVENT && evt.target == aboutButton) { 
      pushed_details(); return true; 
    }
    else if (evt.id == Event.ACTION_EVENT && evt.target == recordButton) { 
      pushed_record(); return true; 
    }
    else if (evt.id == Event.ACTION_EVENT && evt.target == playButton) { 
      pushed_play(); return true; 
    }
    else if (evt.id == Event.ACTION_EVENT && evt.target == settingsButton) { 
      pushed_settings(); return true; 
    }
    else return super.handleEvent(evt);
  }

  private static String CopyRight = "Copyright, 1996,1997 Sample Corp. All rights reserved.";
  HNotifyPlus notify;
  SrchPanel srchpanel; StatPanel statpanel;

  public static int FrameCount = 0;

  public static String DEFAULTNAME = "Default";

  public ImORecordInfo recorder_info;
  
  public static String main_title = "WebZinger Recorder";

  /**
   * Engine codes as returned by getEngine; note that eLYCOS is 0 while its choice index is 2.
   */
  static int eWEBCRAWLER = 2, eEXCITE = 1, eLYCOS = 0; static int eURL = -1;

  /**
   * Must run after init, because setup writes into the widgets that init creates; each call raises
   * the shared FrameCount by one.
   */
  private void i_init(HNotifyPlus ihnotify, ImORecordInfo info) {
    recorder_info = info;
    HUtil.debugo(" In RecordFrame Constructer RECORDER INFO:"+recorder_info);
    if (recorder_info != null) recorder_info.Debug();
    RecordFrame.FrameCount++;
    HUtil.status(" FrameCount:"+RecordFrame.FrameCount);
    notify = ihnotify;
    setup();
  }

  public RecordFrame(Applet applet, URL url, int width, int height, HNotifyPlus ihnotify, ImORecordInfo info) {
    this(applet, url, width, height);
    i_init(ihnotify,info);
  }

  /**
   * longform is still false here, so the loaded simage becomes big_image and iimage becomes
   * small_image; pushed_details swaps between them.
   */
  public RecordFrame(Image iimage, Image simage, int width, int height, HNotifyPlus ihnotify, ImORecordInfo info) {
    this(iimage,width,height,ihnotify,info);
    Image tmpimage = waitdocImage(simage);
    int hei = tmpimage.getHeight(null);
    int wid = tmpimage.getWidth(null);
    if (longform) {
      small_image = tmpimage;
      big_image = iimage;
    } else {
      big_image = tmpimage;
      small_image = iimage;
    }
  }

  public RecordFrame(Image image, int width, int height, HNotifyPlus ihnotify, ImORecordInfo info) {
    this(image,width,height);
    i_init(ihnotify,info);
  }

  /**
   * Refreshes only the elapsed time, through the clock path of update_status.
   */
  public boolean update_clock(ImOSrchInfo isi) {
    HUtil.status(" Record Frame: Update_clock:"+isi);
    return update_status(isi,true);
  }

  public boolean update_status(ImOSrchInfo isi) {
    HUtil.status(" Record Frame: Update_status:"+isi);
    return update_status(isi,false);
  }

  /**
   * Stores the elapsed milliseconds since is_time_start in is_run_time; with cl true it returns
   * after the time step, e.g. a start 90,000 ms earlier passes 90000 to printTime.
   */
  public boolean update_status(ImOSrchInfo isi, boolean cl) {
    HUtil.status(" Record Frame: Update_status:"+isi+" Clock:"+cl);

    // Update the Time...
    Date tmpdate = new Date();
    // The int cast wraps once a run passes 2^31 ms, about 24.8 days.
    long msdiff = tmpdate.getTime() - isi.is_time_start.getTime();
    isi.is_run_time = msdiff; int msint = (int) msdiff;
    String theTime = isi.printTime(msint);
    HUtil.status(" Time:"+theTime); 
    if (cl) {
      if (longform) {
	timeCurrent.setText(theTime);  
      }
      return true;
    }

    // Update status...
    summaryLine.show(); 
    summaryLine.setText(new Integer(isi.is_site_count).toString());

    statusLine.setText(isi.is_status);

    // The title reads "DONE name - ..." when finished, or otherwise the site count first, e.g. "12
    // Default - WebZinger Recorder".
    if (isi.is_done) setTitle("DONE "+isi.is_name+" - "+main_title);
    else setTitle(isi.is_site_count + " " + isi.is_name + " - "+main_title);

    // The label switches to " Done " once the site count reaches the maximum, even if is_done is
    // still false.
    if (isi.is_site_count >= isi.is_site_max) progress.setText(" Done ");
    else progress.setText(" Recording");
    progress.update(isi.is_site_count, isi.is_site_max);

    if (longform) {
      timeCurrent.setText(theTime);
      timeMax.setText(isi.printTime(isi.is_time_max)); 
      sitesCurrent.setText(new Integer(isi.is_visits).toString());
      // A visit maximum of 1 or less is shown as "0".
      if (isi.is_visits_max > 1) sitesMax.setText(new Integer(isi.is_visits_max).toString());
      else sitesMax.setText("0");
      // Integer division shows whole thousands, e.g. is_size 25999 shows "25".
      sizeCurrent.setText(new Long(isi.is_size/1000).toString());
    }

    return true;
  }

  public boolean shutdown() {
    HUtil.debugo(" Shutdown ");
    return true;
  }

  /**
   * Returns false without notifying when there is no listener, or outside URL mode when the find
   * text is empty; otherwise the request is always sent, and the return value tells whether it was
   * usable.
   */
  private boolean notify_class() {
    if (notify == null) return false;

    ImOSrchInfo isi = new ImOSrchInfo();
    isi.is_rframe = this; 

    isi.is_main = findField.getText().trim();
    isi.is_super = "";

    isi.is_name = playField.getText().trim();
    // An empty name becomes DEFAULTNAME, which then takes the search text: "java applets" becomes
    // the name, and a 40-character search keeps its first 30 characters, which the 25-character
    // cap below cuts again.
    if (isi.is_name.length() == 0) isi.is_name = DEFAULTNAME;
    HUtil.debugo(" is_name:"+isi.is_name);
    HUtil.debugo(" is_main:"+isi.is_main);

    HUtil.debugo(" Name:"+DEFAULTNAME);
    HUtil.debugo(" len:"+isi.is_main.length());

    if (isi.is_name.compareTo(DEFAULTNAME) == 0 && isi.is_main != null) {
      int urllen = isi.is_main.length();
      if (urllen <= 0) { isi.is_name = playField.getText().trim(); }
      else if (urllen > 30) { isi.is_name = isi.is_main.substring(0,30); }
      else isi.is_name = isi.is_main;
    }
    else 
      isi.is_name = playField.getText().trim();
    if (isi.is_name.length() > 25) 
      isi.is_name = isi.is_name.substring(0,25);
    // A one-character name such as "x" also falls back to DEFAULTNAME.
    if (isi.is_name.length() <= 1) { isi.is_name = DEFAULTNAME; }

    HUtil.status(" -----> IS.IS_NAME IS:"+isi.is_name);

    isi.is_engine = getEngine();
    if (isi.is_engine == eURL) {
      // In URL mode validity depends only on assignURL returning a non-null URL; the find text is
      // not checked.
      isi.is_url = HUtil.assignURL(URLField.getText().trim());
      if (isi.is_url != null) isi.is_valid = true;
      HUtil.status(" URL Starting Pt:"+isi.is_url);
    } else {
      // Uses the untrimmed length, so find text of only spaces still passes this check and the one
      // below.
      if (findField.getText().length() == 0) return false;
    }

    // Outside URL mode, find text marks the request valid.
    if (isi.is_engine != eURL && findField.getText().length() > 0) {
      isi.is_valid = true;
    }

    isi.Debug();

    setTitle(isi.is_name+" - "+main_title);
    notify.notify(true, 0, 15550, isi);

    // The recorder refuses a URL that does not parse.
    return isi.is_engine != eURL || isi.is_url != null;
  }

  /**
   * In demo mode every title, including those set by update_status, gets the "Demo: " prefix.
   */
  public void setTitle(String title) {
    if (ImOEnvir.e_demo) super.setTitle("Demo: "+title);
    else super.setTitle(title);
  }


  /**
   * The HNotify callback only logs the message; no state changes.
   */
  public void notify(boolean up, int type, int msg) {
    HUtil.status(" RecordFrame.notify:"+msg);
  }

  /**
   * Returns false and leaves the fields untouched when there is no recorder info or ir_ignore is
   * set.
   */
  private boolean setup() {
    if (recorder_info == null) return false;
    if (recorder_info.ir_ignore) return false;

    if (recorder_info.ir_search != null) findField.setText(recorder_info.ir_search);
    if (recorder_info.ir_name != null) playField.setText(recorder_info.ir_name);

    clearEngines(recorder_info.ir_mode, recorder_info.ir_url);
    // URL mode rewrites the global ImOEnvir crawl settings, which affects anything else that reads
    // them, not only this frame.
    if (recorder_info.ir_mode == URLMode) {
      ImOEnvir.e_layers = 10;
      ImOEnvir.e_local_server = false;
      ImOEnvir.e_block_same_server = false;
    }

    // Autostart runs during construction, before the constructor returns to its caller.
    if (recorder_info.ir_auto) {
      HUtil.status(" Autostart recording");
      pushed_record();
    }
    return true;
  }

  public void clearEngines(int imode, String iurl) {
    setEngine(imode);
    // eURL is the URL mode, the only one that shows and fills the URL field.
    if (imode == eURL && iurl != null) URLField.setText(iurl);
  }

  /**
   * Opens a new settings frame on each press, sets it to the current ImOEnvir mode and offsets,
   * and shows it at (50,50).
   */
  public boolean pushed_settings() {
    HUtil.debugo(" Pushed Settings ");
    Image iimage = wzpictures.get(wzpictures.ip_sset);
    ssf = new SSetFrame(iimage, 0, 0, this);
    if (ssf == null) return false;
    HUtil.debugo(" ------ SSF INIT -----");

    ssf.frameset(ImOEnvir.e_pmode,ImOEnvir.e_pmode_x,ImOEnvir.e_pmode_y);
    ssf.move(50,50);
    ssf.show();
    return true;
  }

  public void pushed_record() {
    // Only the first accepted record request per frame is acted on; a refused one leaves the
    // Record button up for a corrected request.
    if (recording) return;
    HUtil.debugo(" Pushed Record");
    recording = notify_class();
    // The Record button is sticky, so a refused request pushes it back up; show_extras below still
    // runs either way.
    if (!recording) recordButton.setstate(PButtonSection.UP);
    show_extras();
  }

  /**
   * After a 500 ms pause it follows the same close path as WINDOW_DESTROY: optional exit,
   * end_search, then dispose.
   */
  public void pushed_play() {
    HUtil.debugo(" Pushed Play");
    try {
      Thread.sleep(500);
    } catch (Exception e) { };

    hide();
    if (!HUtil.usebrowser() && RecordFrame.FrameCount <= 0) {
      System.exit(0);
    }
    notify.notify(false, 0, 15550, RFrameInterface.end_search);
    HUtil.dispose(this);
  }

  public boolean pushed_help() {
    HUtil.debugo(" Pushed Help");
    WebUtil wu = new WebUtil(); URL url = null;
    try {
      // help.html is resolved against the document base and opened in a new browser window; a
      // malformed URL returns false before anything opens.
      url = new URL(HUtil.getDocumentBase(), "help.html");
    } catch (Exception e) { return false; }
    wu.showDocument(HUtil.getApplet(), url, "_blank");
    return true;
  }

  /**
   * Order matters: when growing, the frame takes the big image and grows by delta_size before the
   * detail lines are added; when shrinking, the lines are removed and the buttons rebuilt at
   * lower_short before the frame shrinks by 140.
   */
  public boolean pushed_details() {
    if (doing_setup) { HUtil.status(" Recorder Doing Setup "); return false;}
    HUtil.debugo(" Pushed Details");
    longform = !longform;
    if (longform) { 
      size();
      setImage(big_image); 
      a_resize(setframe_x, setframe_y + delta_size);
    }
    changeform(longform);
    if (!longform) {
      setImage(small_image);
    }
    set_lower_buttons();
    if (!longform) { 
      size();
      a_resize(setframe_x, setframe_y - delta_size);
    }

    return true;
  }

  /**
   * An index outside 0..3, such as -1 when nothing is selected, falls back to eWEBCRAWLER.
   */
  int getEngine() {
    int tiIndex = searchChoice.getSelectedIndex();
    if (tiIndex == 0) return eWEBCRAWLER;
    if (tiIndex == 1) return eEXCITE;
    if (tiIndex == 2) return eLYCOS;
    if (tiIndex == 3) return eURL;
    return eWEBCRAWLER;
  }

  /**
   * An unknown code leaves the selection as it is and hides the URL field; the result is always
   * true.
   */
  boolean setEngine(int ie) {

    if (ie == eWEBCRAWLER) searchChoice.select(0);
    if (ie == eEXCITE) searchChoice.select(1);
    if (ie == eLYCOS) searchChoice.select(2);
    if (ie == eURL) { searchChoice.select(3); URLField.show(); return true;}

    URLField.hide();
    return true;
  }

  /**
   * Only adds or removes the detail lines and moves lower_row; set_lower_buttons must run
   * afterwards to move the bottom row.
   */
  private boolean changeform(boolean lform) {
    if (lform) { 
      if (timeCurrent != null) add(timeCurrent);
      if (timeMax != null) add(timeMax);
      if (sitesCurrent != null) add(sitesCurrent);
      if (sitesMax != null) add(sitesMax);
      if (sizeCurrent != null) add(sizeCurrent);
      
      lower_row = lower_long;
    }
    else {
      if (timeCurrent != null) remove(timeCurrent);
      if (timeMax != null) remove(timeMax);
      if (sitesCurrent != null) remove(sitesCurrent);
      if (sitesMax != null) remove(sitesMax);
      if (sizeCurrent != null) remove(sizeCurrent);

      lower_row = lower_short;
    }
      return lform;
  }

  /**
   * Each call discards and re-creates the three bottom buttons and both status lines at lower_row,
   * so any status text shown earlier is lost and reset to "Awaiting User Request..".
   */
  private boolean set_lower_buttons() {

    Graphics g = getGraphics();

    if (settingsButton != null) remove(settingsButton);
    settingsButton = new PButtonSection(image,
					100, 30, g,
					149,         // x location
					lower_row,         // y location
					100,          // x width
					30 );        // y height
    settingsButton.move(right() + 149,top() + lower_row); 
    add(settingsButton); 
    settingsButton.repaint();

    if (helpButton != null) remove(helpButton);
    helpButton = new PButtonSection(image, 
				    78, 30, g,
				    279,           // x location
				    lower_row,           // y location
				    78, 30 );  // x,y dims
    helpButton.move(right() + 279,top() + lower_row);
    add(helpButton);   
    helpButton.repaint();  

    if (aboutButton != null) remove(aboutButton);
    aboutButton = new PButtonSection(image, 
				     90, 30, g,
				     0,           // x location
				     lower_row,           // y location
				     90, 30 );  // x,y dims
    aboutButton.move(right(),top() + lower_row);
    add(aboutButton);  
    aboutButton.repaint();  

    if (statusLine != null) remove(statusLine);
    size();
    statusLine = new ImOStatusLine("   Awaiting User Request..",Color.white, new Color(38,63,114));
    statusLine.resize(190,15);  statusLine.setmaxchars(30);
    statusLine.move(150 + insets().left, top() + lower_row - 15); add(statusLine);
    statusLine.repaint();

    if (summaryLine != null) remove(summaryLine);
    summaryLine = new ImOStatusLine("",Color.white, new Color(38,63,114));
    summaryLine.resize(250,15); summaryLine.setmaxchars(30);
    summaryLine.move(92 + insets().left, top() + lower_row - 33); add(summaryLine);
    summaryLine.repaint();
    summaryLine.hide();

    // Resets the frame mode and offsets from ImOEnvir after all these components have been placed.
    frameset(ImOEnvir.e_pmode,ImOEnvir.e_pmode_x,ImOEnvir.e_pmode_y);

    repaint();
    return true;
  }

  /**
   * Blocks until the image has loaded; it returns null for a null input or when waitForAll throws.
   */
  public Image waitdocImage(Image tmpimage) {
    if (tmpimage == null) return null;
    MediaTracker tracker = new MediaTracker(this);
    tracker.addImage(tmpimage, 0);
    try {
      tracker.waitForAll();
    } catch (Exception exception) {
      HUtil.debugo(" Tracker exception:"+exception);
      tmpimage = null;
    }

    return tmpimage;
  }


  /**
   * The new offsets affect only components positioned afterwards through left() and top();
   * existing ones are not moved.
   */
  public void frameset(int mode, int x, int y) {
    this.framemode = mode; this.x_offset = x; this.y_offset = y;
    repaint();
  }

  /**
   * The null checks let this and hide_extras run before init has created the components.
   */
  public void show_extras() {
    if (progress != null) progress.show();
    if (timeCurrent != null) timeCurrent.show();
    if (timeMax != null) timeMax.show();
    if (sitesCurrent != null) sitesCurrent.show();
    if (sitesMax != null) sitesMax.show();
    if (sizeCurrent != null) sizeCurrent.show();

  }
  public void hide_extras() {
    if (progress != null) progress.hide();
    if (timeCurrent != null) timeCurrent.hide();
    if (timeMax != null) timeMax.hide();
    if (sitesCurrent != null) sitesCurrent.hide();
    if (sitesMax != null) sitesMax.hide();
    if (sizeCurrent != null) sizeCurrent.hide();
  }

}
