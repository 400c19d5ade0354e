/* Stand-in for the shop's server (www.shop-server.example): a small working replacement on the plain JDK; see the class comment. */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop's server (the app's www.shop-server.example, mapped to 127.0.0.1 by a JVM
 * hosts file: stubs/server/hosts). Plain JDK. Answers come only from the data files and from what
 * was uploaded since start; uploads are kept in memory.
 * <p>
 * Data files in the data directory (UTF-8 JSON, each optional):
 * <ul>
 * <li>config.json: one object, key to value, e.g. "information" (notice text), "ShopCount"
 * (low-stock threshold), "version" (latest version name).</li>
 * <li>shops.json: array of shops, ShopInfoDao keys (_id, name, tel, mobile, address, promotion,
 * introduce, longitude, laitude, evaluate, score, websit, email, bankaccount, alipay, headImage).</li>
 * <li>prices.json: array of market prices, PriceDao keys (_id, name, spec, market, maxprice,
 * minprice, avgprice, updatetime "yyyy-MM-dd", categoryid = the unit).</li>
 * <li>categories.json: array of public categories, CategoryDao keys (_id, name, shopinfo,
 * shoptype, sort1, isself).</li>
 * <li>vegetables.json: array of public goods, VegetableDao keys (_id, name, refrenceprice,
 * realPrice, imagepath, saleCount, pingyin, categoryid, clickCount, unit, information, shopinfo,
 * shoptype, isself, ...).</li>
 * </ul>
 * Rows are kept by "_id" (a later row with the same _id replaces the earlier one). Each table
 * answers every column the app's DAO reads; a column a row lacks answers "" (text) or 0 (number),
 * as a database table would.
 * <p>
 * Endpoints (any method; the app posts the form field upload=&lt;text&gt; as UTF-8, query values
 * are UTF-8 except market, which is GBK; JSON answers are GBK, text/html; charset=GBK):
 * <ul>
 * <li>/config.php: [{"key","name"}] pairs of config.json.</li>
 * <li>/shopinfo.php: all shops. /shopinfoadd.php: stores upload (one shop object, or an array);
 * answers the stored rows.</li>
 * <li>/public_query_price.php?market=&amp;start=&amp;end=: prices of that market whose updatetime's
 * date lies in [start, end] (yyyy-MM-dd); a missing parameter does not filter.</li>
 * <li>/public_category.php, /public_vegetables.php: the public catalogue (all rows; the app's
 * count=&lt;n&gt; is its own local row count, own goods included, and the app skips rows it already
 * has when it inserts them, so count does not select rows). /category_add.php,
 * /common_vegetables_add.php: store upload (an array or one object); answer the stored rows.
 * /common_vegetables_delete.php?_id=: removes that good; answers the removed rows.</li>
 * <li>/uploadimage.php?type=&lt;file name&gt;: stores the request body under that name.
 * /image/&lt;file name&gt;: answers those bytes, 404 when there are none.</li>
 * <li>/feedback.php?name=&lt;text&gt; (or upload=&lt;text&gt;): adds the text to the feedback list.</li>
 * <li>Anything else: 404. Unreadable input (bad JSON, a missing parameter): 400.</li>
 * </ul>
 * Run alone: java stubs/server/shopserver/ShopServer.java [dataDir [port]] (defaults
 * stubs/server/data, 80).
 */
public final class ShopServer {
	private static final Charset GBK = Charset.forName("GBK");
	private static final Charset UTF8 = StandardCharsets.UTF_8;
	/** Columns each table answers (the keys the app's DAOs read and write); '#' marks a number. */
	private static final Map<String, String[]> COLUMNS = Map.of(
			"shops", "_id name tel mobile address promotion introduce #longitude #laitude evaluate #score websit email bankaccount alipay headImage".split(" "),
			"prices", "_id name spec market #maxprice #minprice #avgprice updatetime categoryid".split(" "),
			"categories", "_id name shopinfo shoptype #sort1 #isself".split(" "),
			"vegetables", "_id name #refrenceprice #realPrice imagepath #saleCount pingyin categoryid #clickCount evaluate unit specs images #discount #score information shopinfo shoptype #isself".split(" "));

	private final Map<String, Object> config;
	private final Map<String, Map<String, Map<String, Object>>> tables = new HashMap<>();
	private final Map<String, byte[]> images = new HashMap<>();
	private final List<String> feedbacks = new ArrayList<>();
	private HttpServer server;

	@SuppressWarnings("unchecked")
	public ShopServer(File dataDir) {
		Object seed = load(dataDir, "config.json");
		if (seed != null && !(seed instanceof Map))
			throw new IllegalArgumentException("config.json must hold one object");
		config = seed != null ? (Map<String, Object>) seed : new LinkedHashMap<>();
		for (String table : COLUMNS.keySet()) {
			tables.put(table, new LinkedHashMap<>());
			seed = load(dataDir, table + ".json");
			if (seed != null)
				store(table, seed);
		}
	}

	public static void main(String[] args) {
		File dataDir = new File(args.length > 0 ? args[0] : "stubs/server/data");
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
		new ShopServer(dataDir).start(port);
		System.out.println("shop server on 127.0.0.1:" + port + ", data " + dataDir.getAbsolutePath());
	}

	public synchronized ShopServer start(int port) {
		try {
			server = HttpServer.create(new InetSocketAddress(System.getProperty("shopserver.address", "127.0.0.1"), port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		server.createContext("/", this::handle);
		server.start();
		return this;
	}

	public synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	/** The feedback texts received, oldest first. */
	public synchronized List<String> feedbacks() {
		return new ArrayList<>(feedbacks);
	}

	private static Object load(File dataDir, String name) {
		File file = new File(dataDir, name);
		if (!file.isFile())
			return null;
		try {
			return Json.parse(new String(Files.readAllBytes(file.toPath()), UTF8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException(file + ": " + e.getMessage(), e);
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> query = pairs(ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			String upload = decode(pairs(new String(body, StandardCharsets.ISO_8859_1)).get("upload"), UTF8);
			Object answer;
			synchronized (this) {
				switch (path) {
				case "/config.php":
					List<Object> entries = new ArrayList<>();
					for (Map.Entry<String, Object> e : config.entrySet()) {
						Map<String, Object> entry = new LinkedHashMap<>();
						entry.put("key", e.getKey());
						entry.put("name", e.getValue());
						entries.add(entry);
					}
					answer = entries;
					break;
				case "/shopinfo.php":
					answer = rows("shops");
					break;
				case "/shopinfoadd.php":
					answer = store("shops", Json.parse(upload));
					break;
				case "/public_query_price.php":
					answer = prices(decode(query.get("market"), GBK), decode(query.get("start"), UTF8),
							decode(query.get("end"), UTF8));
					break;
				case "/public_category.php":
					answer = rows("categories");
					break;
				case "/public_vegetables.php":
					answer = rows("vegetables");
					break;
				case "/category_add.php":
					answer = store("categories", Json.parse(upload));
					break;
				case "/common_vegetables_add.php":
					answer = store("vegetables", Json.parse(upload));
					break;
				case "/common_vegetables_delete.php":
					String id = required(decode(query.get("_id"), UTF8), "_id");
					Map<String, Object> removed = tables.get("vegetables").remove(id);
					answer = removed == null ? List.of() : List.of(filled("vegetables", removed));
					break;
				case "/uploadimage.php":
					images.put(required(decode(query.get("type"), UTF8), "type"), body);
					send(ex, 200, new byte[0], null);
					return;
				case "/feedback.php":
					String name = decode(query.get("name"), UTF8);
					feedbacks.add(required(name != null ? name : upload, "name"));
					send(ex, 200, new byte[0], null);
					return;
				default:
					byte[] image = path.startsWith("/image/") ? images.get(path.substring(7)) : null;
					if (image == null)
						send(ex, 404, new byte[0], null);
					else
						send(ex, 200, image, "application/octet-stream");
					return;
				}
			}
			send(ex, 200, Json.write(answer, GBK.newEncoder()).getBytes(GBK), "text/html; charset=GBK");
		} catch (RuntimeException e) {
			// unreadable input (bad JSON, a missing parameter) is the client's fault
			send(ex, e instanceof IllegalArgumentException ? 400 : 500, String.valueOf(e.getMessage()).getBytes(GBK),
					"text/plain; charset=GBK");
		} finally {
			ex.close();
		}
	}

	private static String required(String value, String name) {
		if (value == null || value.isEmpty())
			throw new IllegalArgumentException("missing " + name);
		return value;
	}

	private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
		if (type != null)
			ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0)
			ex.getResponseBody().write(body);
	}

	/** Stores one row object or an array of them by _id; returns the stored rows as answered. */
	@SuppressWarnings("unchecked")
	private List<Object> store(String table, Object json) {
		List<Object> stored = new ArrayList<>();
		for (Object row : json instanceof List ? (List<Object>) json : List.of(json == null ? "" : json)) {
			if (!(row instanceof Map) || ((Map<String, Object>) row).get("_id") == null)
				throw new IllegalArgumentException(table + ": a row must be an object with an _id");
			Map<String, Object> map = (Map<String, Object>) row;
			tables.get(table).put(String.valueOf(map.get("_id")), map);
			stored.add(filled(table, map));
		}
		return stored;
	}

	private List<Object> rows(String table) {
		List<Object> rows = new ArrayList<>();
		for (Map<String, Object> row : tables.get(table).values())
			rows.add(filled(table, row));
		return rows;
	}

	private List<Object> prices(String market, String start, String end) {
		List<Object> rows = new ArrayList<>();
		for (Map<String, Object> row : tables.get("prices").values()) {
			String day = String.valueOf(row.get("updatetime"));
			day = day.length() > 10 ? day.substring(0, 10) : day;
			if ((market == null || market.equals(row.get("market")))
					&& (start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0))
				rows.add(filled("prices", row));
		}
		return rows;
	}

	/** A copy of the row holding every column of its table (missing text "", missing number 0). */
	private static Map<String, Object> filled(String table, Map<String, Object> row) {
		Map<String, Object> copy = new LinkedHashMap<>();
		for (String column : COLUMNS.get(table)) {
			boolean number = column.startsWith("#");
			String key = number ? column.substring(1) : column;
			Object value = row.get(key);
			copy.put(key, value != null ? value : number ? BigDecimal.ZERO : "");
		}
		for (Map.Entry<String, Object> e : row.entrySet())
			copy.putIfAbsent(e.getKey(), e.getValue());
		return copy;
	}

	/** Splits a query or form text into raw (still encoded) values; a later name wins. */
	private static Map<String, String> pairs(String raw) {
		Map<String, String> map = new HashMap<>();
		if (raw != null && !raw.isEmpty())
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				map.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? null : pair.substring(eq + 1));
			}
		return map;
	}

	/** URL-decodes into the given charset; a '%' not followed by two hex digits stays as it is. */
	private static String decode(String raw, Charset charset) {
		if (raw == null)
			return null;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < raw.length(); i++) {
			char c = raw.charAt(i);
			int hi = i + 2 < raw.length() ? Character.digit(raw.charAt(i + 1), 16) : -1;
			int lo = i + 2 < raw.length() ? Character.digit(raw.charAt(i + 2), 16) : -1;
			if (c == '%' && hi >= 0 && lo >= 0) {
				bytes.write(hi * 16 + lo);
				i += 2;
			} else if (c == '+')
				bytes.write(' ');
			else if (c < 0x100)
				bytes.write(c);
			else
				bytes.writeBytes(String.valueOf(c).getBytes(charset));
		}
		return new String(bytes.toByteArray(), charset);
	}

	/** Minimal JSON: objects (kept in order), arrays, strings, numbers (BigDecimal), true/false/null. */
	static final class Json {
		private final String s;
		private int i;

		private Json(String s) {
			this.s = s;
		}

		static Object parse(String text) {
			if (text == null)
				throw new IllegalArgumentException("no JSON given");
			Json p = new Json(text);
			Object value = p.value();
			p.space();
			if (p.i != text.length())
				throw p.error();
			return value;
		}

		static String write(Object value, CharsetEncoder encoder) {
			StringBuilder b = new StringBuilder();
			write(b, value, encoder);
			return b.toString();
		}

		private static void write(StringBuilder b, Object value, CharsetEncoder encoder) {
			if (value instanceof Map) {
				String sep = "{";
				for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
					b.append(sep);
					quote(b, String.valueOf(e.getKey()), encoder);
					b.append(':');
					write(b, e.getValue(), encoder);
					sep = ",";
				}
				b.append(sep.equals("{") ? "{}" : "}");
			} else if (value instanceof List) {
				String sep = "[";
				for (Object item : (List<?>) value) {
					b.append(sep);
					write(b, item, encoder);
					sep = ",";
				}
				b.append(sep.equals("[") ? "[]" : "]");
			} else if (value instanceof String)
				quote(b, (String) value, encoder);
			else
				b.append(value);
		}

		/** Characters the answer's charset cannot hold are written as \\u escapes. */
		private static void quote(StringBuilder b, String text, CharsetEncoder encoder) {
			b.append('"');
			for (char c : text.toCharArray()) {
				if (c == '"' || c == '\\')
					b.append('\\').append(c);
				else if (c < 0x20 || !encoder.canEncode(c))
					b.append(String.format("\\u%04x", (int) c));
				else
					b.append(c);
			}
			b.append('"');
		}

		private Object value() {
			space();
			if (i >= s.length())
				throw error();
			char c = s.charAt(i);
			if (c == '{') {
				i++;
				Map<String, Object> map = new LinkedHashMap<>();
				if (next('}'))
					return map;
				do {
					space();
					String key = string();
					expect(':');
					map.put(key, value());
				} while (next(','));
				expect('}');
				return map;
			}
			if (c == '[') {
				i++;
				List<Object> list = new ArrayList<>();
				if (next(']'))
					return list;
				do
					list.add(value());
				while (next(','));
				expect(']');
				return list;
			}
			if (c == '"')
				return string();
			for (String word : new String[] { "true", "false", "null" })
				if (s.startsWith(word, i)) {
					i += word.length();
					return word.equals("null") ? null : Boolean.valueOf(word);
				}
			int start = i;
			while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0)
				i++;
			try {
				return new BigDecimal(s.substring(start, i));
			} catch (NumberFormatException e) {
				i = start;
				throw error();
			}
		}

		private String string() {
			if (i >= s.length() || s.charAt(i) != '"')
				throw error();
			StringBuilder b = new StringBuilder();
			for (i++; i < s.length(); i++) {
				char c = s.charAt(i);
				if (c == '"') {
					i++;
					return b.toString();
				}
				if (c == '\\' && ++i < s.length()) {
					c = s.charAt(i);
					if (c == 'u' && i + 4 < s.length()) {
						c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
						i += 4;
					} else if ("bfnrt".indexOf(c) >= 0)
						c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
				}
				b.append(c);
			}
			throw error();
		}

		private void space() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i)))
				i++;
		}

		private boolean next(char c) {
			space();
			if (i < s.length() && s.charAt(i) == c) {
				i++;
				return true;
			}
			return false;
		}

		private void expect(char c) {
			if (!next(c))
				throw error();
		}

		private IllegalArgumentException error() {
			return new IllegalArgumentException("bad JSON at " + i);
		}
	}
}
