/*
 * Static helpers shared across the program. set_browser stores the applet and a browser flag, and
 * that flag picks between applet-relative URLs and local files in getImage, openFile,
 * openWriteFile, showStatus and makerelURL. Browser-mode callers need set_browser with a non-null
 * applet first. set_output can then send status and system logging to debug.txt, but only in
 * application mode, and a later set_browser turns that off. useProxy sets the prefix that getProxy
 * puts in front of http URLs. The rest are string helpers for wrapping, word picking, %xx decoding
 * and sorting, plus logging and memory helpers.
 */
import java.applet.Applet;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Properties;

/**
  * Helper Utilities 
  */

public  final class HUtil {


private static String CopyRight="Copyright, 1996,1997 Example Corp. All rights reserved.";
/**
 * True after set_browser(app,true); chooses applet-relative access over local files.
 */
public static boolean    h_browser=false;
private static Applet h_app=null;

/**
 * Log stream opened by set_output; it is used only while h_fileout is true.
 */
private static PrintStream    h_out=null;

private static boolean h_fileout=false;

private static boolean h_proxy=false;
private static URL h_proxy_addr=null;




/**
 * Upper-cases java.vendor and checks three vendor substrings in a fixed order, returning 1, 2 or 3
 * for the first match and 0 otherwise.
 */
public static int vendor (){
		int out=0;
		String str=System.getProperty("java.vendor");
		String vstr=System.getProperty("java.version");
		HUtil.status(" Vendor:"+str);
		HUtil.status(" Version:"+vstr);
		str=str.toUpperCase();
		
		int i=str.indexOf("NETSCAPE");
		if(i >=0)
			return 1;

		i=str.indexOf("MICROSOFT");
		if(i >=0)	
			return 2;

		i=str.indexOf("SUN");
		if(i >=0)	
			return 3;

	return out;
}



/**
 * A URL that does not parse turns the proxy off instead of keeping the old address.
 */
public static void useProxy(boolean use,String str) {

	h_proxy=use;
	if(!h_proxy)
		return;
	try {
		h_proxy_addr=new URL(str);			
		}catch(Exception ex) {
			HUtil.status(" Proxy URL is not valid:"+ex);
			h_proxy=false;
			return;
		}
}

/**
 * Builds the proxied URL by joining the proxy URL's text directly before the full target URL's
 * text. Only URLs containing "HTTP:" in any case are changed, and a failed join returns null.
 */
public static URL getProxy(URL u) {

	if(!h_proxy)
		return u;
	String ustr=u.toString();
	if(ustr.toUpperCase().indexOf("HTTP:") < 0)
		return u;

	URL out=null;
	try {
		out=new URL(h_proxy_addr.toString()+u.toString());
		}catch(Exception ex) {
			HUtil.status(" Invalid Proxy Address:"+ex);
		}
	HUtil.status(" Proxy URL:"+out);
	return out;

}


/**
 * In browser mode this opens an output URLConnection relative to getBase; otherwise it creates or
 * truncates a local file. Either way it returns null on failure.
 */
public static PrintStream openWriteFile(String str)  {
PrintStream	out=null;
URL			u;
OutputStream ts;

HUtil.status(" OpenWriteFile ");

if(h_browser) {
	try {
		u=new URL(HUtil.getBase(),str);
		HUtil.status(" Browser URL u:"+u);
		URLConnection con=u.openConnection();
		con.setDoOutput(true);
		HUtil.status(" URL Connect:"+con);
		ts=con.getOutputStream();
		HUtil.status(" URL OutStream:"+ts);
		out=new PrintStream(ts);
	} catch(Exception e) {
		HUtil.status(" Write Applet Exception:"+e);
		return null;
	}
	return out;
}

try	{
	File	f=new File(str);	
	FileOutputStream fs=new FileOutputStream(f);
	out=new PrintStream(fs);
}catch(Exception e) {out=null;}
return out;
}


/**
 * Redirects logging only in application mode; if debug.txt cannot be opened, logging stays on
 * standard output.
 */
public static void set_output() {

HUtil.status(" B ");
	if(h_browser)
		return;
	h_out=HUtil.openWriteFile("debug.txt");
	if(h_out == null) {
		h_fileout=false;
		return;
	}
	h_fileout=true;
	return;
}

public static void set_browser(Applet app,boolean br) {

	h_browser=br;
	h_app=app;	
	// Changing mode drops any file logging, so set_output has to come after this call.
	h_fileout=false;
	HUtil.status(" Set_Browser:"+h_browser);	
	return;
}

public static Applet getApplet() {
	return h_app;
}

public static boolean usebrowser() {
	return h_browser;
}

/**
 * Returns false and prints nothing when the debug level is 0. The stamp holds only minutes and
 * seconds.
 */
public static final boolean status(String out)
{
	if(ImOEnvir.e_debug_level == 0)  // no output
 		return false;
	Date d=new Date();

	String  s1;
	s1=" Status:"+d.getMinutes()+":"+d.getSeconds()+":"+out;
	if(h_fileout && h_out != null)
		h_out.println(s1);
	else
		System.out.println(s1);
	return true;
}

public static final boolean system(String out)
{
	if(ImOEnvir.e_system_debug == 0)  // no output
 		return false;

	Date d=new Date();

	String  s1;
	s1=" Status:"+d.getMinutes()+":"+d.getSeconds()+":"+out;
	if(h_fileout && h_out != null)
		h_out.println(s1);
	else
		System.out.println(s1);
	return true;
}


/**
 * Needs a debug level above 1 and always writes to standard output, never to debug.txt.
 */
public static final boolean debugo(String out)
{
	if(ImOEnvir.e_debug_level <= 1)  // no output
 		return false;
	System.out.println(" DEBUG OUT:"+out);
	return true;
}

public static final boolean debugo(int n)
{
	debugo("INTEGER:"+n);
	return true;
}

public static final boolean error(String out)
{
		System.out.println(" ERROR OUT:"+out);
	return true;
}


public static final boolean print_clear()
{
	return true;
}

public static boolean print_send()
{
	return true;
}

public static final boolean print(String out)
{
	System.out.println(out);
	return true;
}

public static final String get_os() {

String str=getProperty("os.name",null);

HUtil.status(" Operating System Name:"+str);

return str;
}


public static boolean send_system(String s1,String s2)
{
	return SecurityWrapper.send_system(s1,s2);
}

public static Image getImage(String url) {
	
	Image image;
	if(!HUtil.usebrowser()) {
		image=Toolkit.getDefaultToolkit().getImage(url);
	} else {
		image=SecurityWrapper.getImage(h_app,getBase(),url);
	}
	return image;
}

public static Image getdocImage(String url) {
	
	Image image;
	if(!HUtil.usebrowser()) {
		image=Toolkit.getDefaultToolkit().getImage(url);
	} else {
		image=SecurityWrapper.getImage(h_app,getDocumentBase(),url);
	}
	return image;
}

/**
 * In application mode the text only goes to debugo, and the call returns false.
 */
public static boolean showStatus(String str) {
	if(usebrowser()) {
		h_app.getAppletContext().showStatus(str);
		return true;
	}
	debugo("showStatus w/Application:"+str);
	return false;
}


/**
 * The browser path resolves fname against getBase. The local path joins HEnvir.e_base, e_sfile and
 * fname as plain text with no separator added. On failure PROGRAMException.exception is called,
 * and if it returns, null is returned.
 */
public static DataInputStream openFile(String fname) throws PROGRAMException 
{ 
URL			updateURL;
DataInputStream	out=null;
if(usebrowser()) {
	
		try
		{
			updateURL=new URL(getBase(),fname);
			InputStream tin=SecurityWrapper.getURLStream(updateURL);
			out=new DataInputStream(tin);
		}catch (Exception e) {
					PROGRAMException.exception(" Invalid Get File Stream:",fname);
		}
	} else {
	
		try	{
			InputStream tin=SecurityWrapper.fileInputStream(new File(HEnvir.e_base+HEnvir.e_sfile+fname).toString());
			out=new DataInputStream(tin);
		}catch (Exception e) {
					PROGRAMException.exception(" Invalid Get File Stream:",fname);
		}
	}
		return out;
}

/**
 * Always resolves against getDocumentBase in either mode; failure gives null.
 */
public static DataInputStream opendocFile(String fname) throws PROGRAMException 
{ 
URL				updateURL;
DataInputStream	out;

	try {
		updateURL=new URL(getDocumentBase(),fname);
		InputStream tin=SecurityWrapper.getURLStream(updateURL);
		out=new DataInputStream(tin);
	}catch (Exception e) {
			debugo(" Invalid Get File Stream:"+fname);
	return		null;
		}
	return out;
}


/**
 * Joins every line with a trailing "\n", so lines "a" and "b" give "a\nb\n" and an empty file
 * gives "". Any failure gives null, including a null stream from openFile.
 */
public static  String get_file_text(String url) {


DataInputStream dis=null;
boolean data=true;
String out="";
String	str="";
try{
  dis=openFile(url);
	while(data) {
      str=dis.readLine();
		if(str == null)
			data=false;
		else
			out=out+str+"\n";
	}
	dis.close();

} catch(Exception e) {
	try {dis.close();} catch(Exception x) {}
	return null;
}
return out;
}


/**
 * Returns null both when the file is missing and when loading fails, so callers cannot tell the
 * two apart.
 */
static Properties	get_props(String s) {
File	f=new File(s);
Properties	p=new Properties();
if(f.exists()) {
FileInputStream fis=null;
try {
	    HUtil.status(" HUtil Get Properties ");
	    fis = new FileInputStream(s);
	    p.load(fis);
		fis.close();
		return p;
	}catch(Exception e) {
		HUtil.status(" HEnvir Exception:"+e);
		try {fis.close();} catch(Exception x) {}
		return null;
	}
} else {
	HUtil.status(" HUtil:No Properties File Found");
	return null;
}
}


/**
 * Application mode has no base to resolve against and returns null.
 */
public static URL makerelURL(String po)
{
URL					out=null;

if(!HUtil.usebrowser())
	return null;
try {
	out=new URL(HUtil.getBase(),po);
}catch(Exception  e)
{
	HUtil.status(" Exception in makerelURL:"+e);
	return null;
}
return out;
}

/**
 * Breaks istr into lines of at most max characters, cutting at the last space and writing replace
 * at each cut. Markers that are already in istr act as existing breaks. The chunk before the first
 * marker is never split. The loop runs at most 20 passes. Example: "aaa bbb ccc", max 5, "\n"
 * gives "aaa\nbbb\nccc".
 */
public static String wrapstring(String istr,int max,String replace)
{

int n1=0;
int n2=0;
int n;
String str1;
n2=0;
n=20;
String		out="";
while(n2 >= 0 && n-- > 0) 
{
	n2=istr.indexOf(replace,n1+1);
	if(n2 < 0)	 // no replace string-- main math here
	{
		if((istr.length()-n1) < max) 
		{
			str1=istr.substring(n1);
			out=out+str1;
			return out;
		}
		str1=istr.substring(n1,n1+max);
		n2=str1.lastIndexOf(" ");
		if(n2 < 0) 
			n2=max;
		n2=n1+n2;
		str1=istr.substring(n1,n2);	// the rest has no breaks: each line ends at its last space
		out=out+str1+replace;
		// Skips the space at the cut so the next line does not start with it.
		n1=(n2 < istr.length() && istr.charAt(n2) == ' ') ? n2+1 : n2;
		continue;
	}
	if(n1 != 0 && n2-n1 > max) 
	{
		str1=istr.substring(n1,n1+max);

		n2=str1.lastIndexOf(" ");
		if(n2 < 0) 
			n2=max;
		n2=n1+n2;
		str1=istr.substring(n1,n2);
		out=out+str1+replace;
	} else 
	{
		str1=istr.substring(n1,n2);
		out=out+str1;
	}
	// The next pass starts at the marker, so the marker is copied at the start of the next chunk.
	n1=n2;
}
return out;
}

public static String modify_string(String str,char key,char value)
{
str=str.trim();
return str.replace(key,value);
}


/**
 * Counts entries from index 1 until an empty string, a null or the end of the array; index 0 is
 * never checked. It then sorts that prefix in place, ignoring case, and returns the same array.
 */
public static String []sort_list(String list[])
{

HUtil.status(" Sort String Array");
int	i=0,j=0;
int	lnum=0;
i=0;
boolean data=true;

try {
while(data)
{
	// A null entry or an index past the end throws, and the catch keeps lnum as the count.
	lnum=++i;
	if(!(list[lnum].length() > 0))
	{
		HUtil.status(" Sort Found Entries::"+lnum);
		data=false;
	}
	HUtil.status(" Sort CountNum:"+(lnum-1)+"  Name:"+list[lnum-1]);		
}
} catch(Exception e) {HUtil.status(" Sort Found Entries:"+lnum);}

		String temp="";
		for(i=0;i<lnum;i++)
			for(j=i+1;j<lnum;j++) {
				if(list[i].toUpperCase().compareTo(list[j].toUpperCase()) > 0) {
					temp=list[i];
					list[i]=list[j];
					list[j]=temp;
				}
			}
		return list;
}

/**
 * Returns the n-th word (counting from 1), treating runs of spaces as one gap; n of 0 or less
 * gives the first word. Example: "  a  b c" with n=2 gives "b". It returns null when there are
 * fewer words.
 */
public static String getword(String tstring,int n)
{
	String 	str=null;
	int		m=0;
	int		count=0;
	int		i=0;
	String tstr=tstring.trim();
while(i >= 0)
	{
		m=0;
		i=tstr.indexOf(" ");
		if(i < 0)	 // no more space
			{
			if(tstr.length() == 0)
				return null;
			str=tstr;
			tstr="";
			} else
			{
			str=tstr.substring(m,i).trim();
			tstr=tstr.substring(i).trim();
			}
		count++;
		if(count >= n)
		{return(str);}
	}
return null;
}

public static URL assignURL(String str) {
URL			out=null;
try {
	out=new URL(str);
	}catch(Exception ex) {
	status(" Bad URL:"+str+" excep:"+ex);
		return null;
	}
return out;
}

public static String getProperty(String str,String str1) {
	return SecurityWrapper.readSystemProperty(str,str1);
}

/**
 * Turns a local path into a file URL: the absolute path with '/' separators, a host part on
 * non-Mac systems and a trailing "/". It returns null if the URL does not parse.
 */
static URL geturl(String fi) {
String furl;
String tout;
File f=new File(fi);
fi=f.getAbsolutePath();
tout=fi.replace(File.separatorChar,'/');


if(!HEnvir.os_mac()) {
	furl="file://localhost/"+tout;
} else {
	furl="file://"+tout;
}

furl=furl+"/";
status(" URL FOUND:"+furl);

URL fout=null;
try {fout=new URL(furl);
	} catch(Exception e) {
		return null;
	}
return fout;
}

static URL createurl(String fi) {
	status(" URL Creating:"+fi);	
	URL out=null;
	try {out=new URL(fi);
	}catch(Exception ex) {
	return null;
	}
	return out;
}

/**
 * Browser mode uses the applet page; application mode uses HEnvir.e_base_url.
 */
public static URL getDocumentBase() {
	if(HUtil.usebrowser())
		return h_app.getDocumentBase();
	
	return HEnvir.e_base_url;	
}

/**
 * Prefers HEnvir.e_base_url and falls back to the applet page only when that is null, which needs
 * set_browser first.
 */
public static URL getBase() {
	
	if(HEnvir.e_base_url == null)
		return h_app.getDocumentBase();
	
	return HEnvir.e_base_url;
}


/**
 * Scales to the PlayEnvir display size only when both sides are nonzero; otherwise the image is
 * drawn at its own size.
 */
public static boolean drawImage(Graphics g,Image i,int x,int y,ImageObserver obs) {
	if(PlayEnvir.e_display_x == 0	|| PlayEnvir.e_display_y == 0)
		return g.drawImage(i,x,y,obs);		
	return g.drawImage(i,x,y,PlayEnvir.e_display_x,PlayEnvir.e_display_y,obs);		
}


/**
 * Turns "%20" into spaces, repeating until none is left.
 */
public static String setMacString(String i) {

String out=i;
String tstr1;
int n=0;
tstr1="";
while(true) {
	n=out.indexOf("%20"); 

	if(n < 0)	// no delimit
		return out;

	tstr1=out.substring(n,n+3);
	debugo("tstr:"+tstr1);

	out=HtmlUtil.replace(out,"%20"," ");
}

}




/**
 * Turns spaces into "%20", repeating until no space is left.
 */
public static String getInvMacString(String i) {

String out=i;
String tstr1;
int n=0;
tstr1="";
while(true) {
	n=out.indexOf(" "); 
	if(n < 0)	// no delimit
		return out;

	tstr1=out.substring(n,n+1);
	debugo("tstr:"+tstr1);	
	out=HtmlUtil.replace(out," ","%20");
}

}



/**
 * Gives -1 when the text does not parse, which is also what the input "-1" gives.
 */
public static int getNumber(String in,int base) {
int out=0;
try {
out=Integer.parseInt(in,base);
} catch(Exception e) {
	HUtil.status(" getHex exception:"+e);
	return -1;
}
return out;
}

/**
 * '0' means no character: input shorter than 3, no leading '%', no hex, or a value above 255.
 * Everything after the '%' is read as hex, so "%2f" gives 47, which is '/'.
 */
public static char getMacSpecial(String in) {
/*
%20 <space>
%21 !
%23 #
%24 $
%27 '(apos)
%2c ,
%2d -
%28 (
%29 )
%3a :
%3b ;
%2e .
%2f /
%7e ~
%3c <
%3d =
%3e >
%3f ?
%40 @
%5b [
%5c \
%5d ]
%5e ^
%5f _
%60 `
%7c |
%2a *
%22 "
%25 %
%2b +
%7b {
%7d }
*/
int in3;
char out='0';
if(in.length() < 3)
	return out;

if(in.charAt(0) != '%')
	return out;

String tstr=in.substring(1);
debugo(" NEWSTRING:"+tstr);

in3=getNumber(tstr,16);
if(in3 > 255 || in3 < 0)	// getNumber gives -1 for text that is not hex
	return out;
// "%30" decodes to '0', which callers read as no character.
out=(char)in3;
return out;
}


/**
 * Each "%xx" found is decoded through getMacSpecial, and every occurrence of that triple is
 * replaced. A triple that decodes to no character is left as it is.
 */
public static String getMacString(String inr) {

String out=inr;
String tstr1;
int n=0;
int from=0;
char cout[]={'0'};
String tstr="";
while(true) {
	n=out.indexOf("%",from); 
	// A '%' in the last two characters ends the scan, so "a%20b%2" gives "a b%2".
	if(n < 0 || n+3 > out.length())	// no delimit
		return out;
	tstr1=out.substring(n,n+3);
	debugo("tstr:"+tstr1);

	char c1=getMacSpecial(tstr1);
	from=n+1;	// a decoded '%' is not read again

	if(c1 == '0')
		continue;

	debugo(" Add Char ");
	cout[0]=c1;
	tstr=new String(cout);
	debugo(" new string:"+tstr);

	out=HtmlUtil.replace(out,tstr1,tstr);
}

}



/**
 * Decodes %xx escapes only when HEnvir reports a Mac system; other names come back unchanged.
 */
public static String macFileName(String name) {

 if(HEnvir.os_mac()) {
 	debugo(" Mac String is used:"+name);
   return getMacString(name);
 } 
return name;
} 

public static void testMac() {
   String str1="";
String str="Macintosh%20HD/Netscape%20Communicator/Program%77Files/test.txt";
 
 debugo(" MAC TEST STARTS WITH:"+str);
  str1=macFileName(str);
 debugo(" MAC TEST RETURNS:"+str1);
}

/**
 * Each release helper frees the object, logs it and then runs gc.
 */
public static void dispose(Graphics g) {
g.dispose();
system(" Dispose:"+g);
gc();
}

public static void flush(Image i) {
i.flush();
system(" Flush:"+i);
gc();
}

public static void dispose(Frame f) {
f.dispose();
// Unlike the other two, this log bypasses the debug switches.
System.out.println(" Dispose:"+f);
HUtil.gc();
}


public static boolean getMemory() {

	Runtime r=Runtime.getRuntime();
	HUtil.system(" MC:"+r.freeMemory());

return true;
}


	/**
	 * Logs free memory before and after two collections with finalization run between them.
	 */
	public static void gc() {

	Runtime r=Runtime.getRuntime();
	HUtil.system("   GCB:"+r.freeMemory());
	System.gc();
	r.runFinalization();
	System.gc();
	HUtil.system("       GCA:"+r.freeMemory());
	}
}
