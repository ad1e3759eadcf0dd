/*
 * Stand-in for the results feed server that the app reads (APIConfig.BASE_URL), which can't be had
 * here. It answers the feed's requests on 127.0.0.1 from a plain results file, read anew on each
 * request, so that an edit shows in the next answer:
 *
 *   java stubs/ResultsFeedServer.java PORT [RESULTS_FILE]     (default file: stubs/results.txt)
 *
 * GET /app/json-kq-{mienbac|mientrung|miennam}?ngay_quay=yyyy-MM-dd&v=2 answers
 * {"stt":"1","msg":...,"data":...}: one record for mienbac, an array of records (one a province)
 * for the others. An empty ngay_quay means the region's newest date. Any other path answers 404.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResultsFeedServer {

  private static final Pattern PATH = Pattern.compile("/app/json-kq-(mienbac|mientrung|miennam)");

  // Prize keys in draw order (the lowest prize first), with how many numbers each prize draws.
  private static final String[] BAC_PRIZES = {"7", "6", "5", "4", "3", "2", "1", "DB"};
  private static final int[] BAC_COUNTS = {4, 3, 6, 4, 6, 2, 1, 1};
  private static final String[] TRUNG_NAM_PRIZES = {"8", "7", "6", "5", "4", "3", "2", "1", "DB"};
  private static final int[] TRUNG_NAM_COUNTS = {1, 1, 3, 1, 7, 2, 1, 1, 1};
  private static final String[] LIST_KEYS = {"DB", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

  public static void main(String[] args) throws IOException {
    int port = Integer.parseInt(args[0]);
    Path file = Path.of(args.length > 1 ? args[1] : "stubs/results.txt");
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", exchange -> {
      Matcher matcher = PATH.matcher(exchange.getRequestURI().getPath());
      if ("GET".equals(exchange.getRequestMethod()) && matcher.matches()) {
        String date = query(exchange, "ngay_quay");
        send(exchange, 200, "application/json", answer(file, matcher.group(1), date));
      } else {
        send(exchange, 404, "text/plain", "Không tìm thấy " + exchange.getRequestURI().getPath());
      }
    });
    server.start();
    System.out.println("Results feed stand-in on http://127.0.0.1:" + port + "/app/ serving " + file);
  }

  private static String answer(Path file, String region, String date) throws IOException {
    List<String[]> lines = new ArrayList<>();
    for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
      String[] fields = line.split("\\|");
      if (!line.startsWith("#") && fields.length == 5 && fields[0].trim().equals(region)) {
        for (int i = 0; i < fields.length; i++) fields[i] = fields[i].trim();
        lines.add(fields);
      }
    }
    if (date.isEmpty()) {
      for (String[] fields : lines) {
        if (fields[1].compareTo(date) > 0) date = fields[1];
      }
    }
    List<String> records = new ArrayList<>();
    for (String[] fields : lines) {
      if (fields[1].equals(date)) records.add(record(region.equals("mienbac"), fields));
    }
    if (records.isEmpty()) {
      return "{\"stt\":\"0\",\"msg\":\"Không có kết quả xổ số ngày " + text(date) + "\"}";
    }
    String data = region.equals("mienbac") ? records.get(0) : "[" + String.join(",", records) + "]";
    return "{\"stt\":\"1\",\"msg\":\"Thành công\",\"data\":" + data + "}";
  }

  /** One province's draw: undrawn slots are empty strings, and the record is live until all are drawn. */
  private static String record(boolean bac, String[] fields) {
    String[] prizes = bac ? BAC_PRIZES : TRUNG_NAM_PRIZES;
    int[] counts = bac ? BAC_COUNTS : TRUNG_NAM_COUNTS;
    String[] drawn = fields[4].isEmpty() ? new String[0] : fields[4].split("\\s+");
    List<List<String>> lotData = lists(), dau = lists(), duoi = lists();
    int next = 0;
    for (int p = 0; p < prizes.length; p++) {
      for (int i = 0; i < counts[p]; i++, next++) {
        String number = next < drawn.length ? drawn[next] : "";
        lotData.get(key(prizes[p])).add(number);
        if (number.length() >= 2) {
          String tens = number.substring(number.length() - 2, number.length() - 1);
          String units = number.substring(number.length() - 1);
          dau.get(key(tens)).add(units);
          duoi.get(key(units)).add(tens);
        }
      }
    }
    long resultDate = LocalDate.parse(fields[1]).atTime(11, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
    return "{\"provinceCode\":\"" + text(fields[2]) + "\",\"provinceName\":\"" + text(fields[3])
        + "\",\"resultDate\":\"" + resultDate + "\",\"tuong_thuat\":" + (drawn.length < next)
        + ",\"lotData\":" + object(lotData, false) + ",\"dau\":" + object(dau, true)
        + ",\"duoi\":" + object(duoi, true) + "}";
  }

  private static List<List<String>> lists() {
    List<List<String>> lists = new ArrayList<>();
    for (String key : LIST_KEYS) lists.add(new ArrayList<>());
    return lists;
  }

  private static int key(String name) {
    return List.of(LIST_KEYS).indexOf(name);
  }

  private static String object(List<List<String>> lists, boolean sorted) {
    List<String> members = new ArrayList<>();
    for (int k = 0; k < LIST_KEYS.length; k++) {
      List<String> values = lists.get(k);
      if (sorted) Collections.sort(values);
      if (sorted && k == 0) continue;
      List<String> quoted = new ArrayList<>();
      for (String value : values) quoted.add("\"" + value + "\"");
      members.add("\"" + LIST_KEYS[k] + "\":[" + String.join(",", quoted) + "]");
    }
    return "{" + String.join(",", members) + "}";
  }

  private static String text(String value) {
    return value.replace("\\", "\\\\").replace("\"", "\\\"");
  }

  private static String query(HttpExchange exchange, String name) {
    String query = exchange.getRequestURI().getRawQuery();
    for (String pair : query == null ? new String[0] : query.split("&")) {
      String[] parts = pair.split("=", 2);
      if (parts[0].equals(name) && parts.length == 2) return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
    }
    return "";
  }

  private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
