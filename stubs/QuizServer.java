// Stand-in for Eurostat's quiz server (quizDB.php), which cannot be had here: a plain program on the JDK's
// com.sun.net.httpserver that answers the quiz path with action=topten (POST) with the ten best rows of a scores file.
// Run: java stubs/QuizServer.java PORT SCORES_FILE   (PORT 0 takes a free port; the port taken is printed)
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Collectors;

public class QuizServer {

	public static void main(String[] args) throws IOException {
		Path scores = Path.of(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			boolean topten = exchange.getRequestMethod().equals("POST") && exchange.getRequestURI().getPath().endsWith("/quizDB.php")
					&& query != null && Arrays.asList(query.split("&")).contains("action=topten");
			byte[] body = (topten ? topTen(scores) : "unknown request").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(topten ? 200 : 404, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("QuizServer listening on port " + server.getAddress().getPort());
	}

	// a first field, then name=...&score=... for the ten best rows of the file ("name score" a line), best first
	static String topTen(Path scores) throws IOException {
		return Files.readAllLines(scores, StandardCharsets.UTF_8).stream()
				.map(String::trim).filter(line -> !line.isEmpty())
				.map(line -> new String[] { line.substring(0, line.lastIndexOf(' ')).trim(), line.substring(line.lastIndexOf(' ') + 1) })
				.sorted(Comparator.comparingLong((String[] row) -> Long.parseLong(row[1])).reversed())
				.limit(10)
				.map(row -> "name=" + row[0] + "&score=" + row[1])
				.collect(Collectors.joining("&", "topten&", ""));
	}
}
