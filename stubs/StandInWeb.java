import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * STAND-IN for the web and its search engines, which cannot be reached here. A small HTTP server on
 * a loopback port; the program reaches it only through its own settings PROXY=true and
 * PROXY.ADDR=http://localhost:PORT/, so a request arrives as /http://host/path?query. It serves the
 * files of <data>/<host>/<path> (index.html for a path ending in "/"). A host with no folder, asked
 * with a query, answers as a search engine: links to every page it holds whose text has all the
 * words of the query's first value, and a "More results" link back to the engine.
 * Run: java -cp target/classes StandInWeb [port [data folder [delay ms]]] (8080, stubs/web, 500);
 * the delay before each answer, as a real web would take, lets one watch a recording and stop it.
 */
public class StandInWeb {
	static volatile int		delay = 0;		// ms before each answer, as a slow web would take

	public static void main(String args[]) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		String data = args.length > 1 ? args[1] : "stubs/web";
		delay = args.length > 2 ? Integer.parseInt(args[2]) : 500;
		port = start(port, data);
		System.out.println("Stand-in web on http://localhost:" + port + "/ serving " + data);
	}

	/**
	 * Starts the server on the port (0 takes a free one) and returns the port.
	 */
	public static int start(int port, String data) throws Exception {
		File dir = new File(data).getAbsoluteFile();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", ex -> answer(ex, dir));
		server.start();
		return server.getAddress().getPort();
	}

	static void answer(HttpExchange ex, File dir) {
		byte body[] = "Not found".getBytes();
		String type = "text/plain";
		int code = 404;
		try {
			if (delay > 0) Thread.sleep(delay);
			String request = ex.getRequestURI().getRawPath().substring(1);
			String query = ex.getRequestURI().getRawQuery();
			URI u = new URI(request);
			String path = u.getPath() == null || u.getPath().length() == 0 ? "/" : u.getPath();
			File site = new File(dir, u.getHost());
			File f = new File(site, path.endsWith("/") ? path + "index.html" : path);
			if (site.isDirectory() && f.isFile() && !path.contains("..")) {
				body = Files.readAllBytes(f.toPath());
				String ext = path.substring(path.lastIndexOf('.') + 1);
				type = ext.equals("html") ? "text/html" : ext.equals("gif") ? "image/gif"
					: ext.equals("png") ? "image/png" : "application/octet-stream";
				code = 200;
			} else if (!site.isDirectory() && query != null) {
				body = results(dir, request + "?" + query, query).getBytes(StandardCharsets.UTF_8);
				type = "text/html";
				code = 200;
			}
		} catch (Exception e) {
			System.out.println("StandInWeb: " + e);
		}
		try {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(code, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			System.out.println("StandInWeb: " + e);
		}
	}

	/**
	 * The results page, from the pages as they are now.
	 */
	static String results(File dir, String request, String query) throws Exception {
		String value = query.split("&")[0];
		value = URLDecoder.decode(value.substring(value.indexOf('=') + 1), StandardCharsets.UTF_8);
		String words[] = value.toLowerCase().trim().split("[\\s+]+");
		Pattern title = Pattern.compile("<title>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
		StringBuilder out = new StringBuilder("<html><head><title>Search results</title></head><body>\n");
		List<Path> pages;
		try (Stream<Path> all = Files.walk(dir.toPath())) {
			pages = all.filter(p -> p.toString().endsWith(".html")).sorted().collect(Collectors.toList());
		}
		for (Path p : pages) {
			String html = Files.readString(p), text = html.replaceAll("<[^>]*>", " ").toLowerCase();
			boolean found = true;
			for (String w : words) found &= text.contains(w);
			if (!found) continue;
			String link = "http://" + dir.toPath().relativize(p).toString().replace(File.separatorChar, '/');
			link = link.replaceAll("index\\.html$", "");
			Matcher m = title.matcher(html);
			out.append("<p><a href=\"" + link + "\">" + (m.find() ? m.group(1) : link) + "</a>\n");
		}
		out.append("<p><a href=\"" + request + "&more=1\">More results</a>\n</body></html>\n");
		return out.toString();
	}
}
