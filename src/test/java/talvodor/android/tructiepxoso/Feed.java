package talvodor.android.tructiepxoso;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The feed the app talks to in the tests: a server on 127.0.0.1 that gives the answer a test sets. */
class Feed {
  /**
   * This order matches the list fields _DB, _0 to _9 that RecordsTest compares index by index.
   */
  static final String[] KEYS = {"DB", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
  /** 2026-12-05 11:00 UTC, a Saturday in UTC and in Vietnam. */
  static final String SATURDAY = "1796468400000";
  /**
   * The dispatcher runs on server threads while tests read on the main thread, hence a thread-safe
   * list and a volatile answer.
   */
  static final List<String> paths = new CopyOnWriteArrayList<>();
  static volatile MockResponse answer;

  static {
    // One server for the whole JVM, started and named in the property the first time a test
    // touches Feed, before any activity is built.
    MockWebServer server = new MockWebServer();
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        paths.add(request.getPath());
        return answer;
      }
    });
    try {
      // Port 0 takes any free port.
      server.start(InetAddress.getByName("127.0.0.1"), 0);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    System.setProperty("tructiepxoso.baseUrl", server.url("/app/").toString());
  }

  /** Sets the next answers to a feed reply with stt "1" and this data, and forgets the requests seen. */
  static void answer(String data) {
    answer(new MockResponse().setBody("{\"stt\":\"1\",\"msg\":\"ok\",\"data\":" + data + "}"));
  }

  static void answer(MockResponse response) {
    answer = response;
    // Clearing here makes the path assertions see only requests made after this answer.
    paths.clear();
  }

  /** A record whose every list holds 7 entries such as "P1:4.6" (its name, key and index). */
  static String record(String name, String resultDate, boolean live) {
    return "{\"provinceCode\":\"" + name + "\",\"provinceName\":\"Tỉnh " + name + "\",\"resultDate\":\""
        + resultDate + "\",\"tuong_thuat\":" + live + ",\"lotData\":" + lists(name)
        + ",\"dau\":" + lists(name + "dau") + ",\"duoi\":" + lists(name + "duoi") + "}";
  }

  static String lists(String tag) {
    StringBuilder json = new StringBuilder("{");
    for (String key : KEYS) {
      // The replace splits the comma-joined entries into JSON strings, so entries must hold no
      // comma. For example, "P:DB.0,P:DB.1" becomes ["P:DB.0","P:DB.1"].
      json.append(json.length() > 1 ? "," : "").append('"').append(key).append("\":[\"").append(joined(tag, key).replace(",", "\",\"")).append("\"]");
    }
    return json.append('}').toString();
  }

  static String entry(String tag, String key, int index) {
    // For example, entry("P", "4", 6) gives "P:4.6".
    return tag + ":" + key + "." + index;
  }

  static String joined(String tag, String key) {
    String[] entries = new String[7];
    for (int i = 0; i < 7; i++) entries[i] = entry(tag, key, i);
    return String.join(",", entries);
  }

  /** Runs the main looper until the condition holds, for up to the given seconds. */
  static void waitFor(int seconds, BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + seconds * 1000L;
    // The looper is idled before the first check, and the timeout is asserted before each later
    // idle.
    for (shadowOf(Looper.getMainLooper()).idle(); !condition.getAsBoolean(); Thread.sleep(10)) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** Waits until the answer to the request under way is shown (the progress bar is hidden). */
  static void shown(Activity activity) throws InterruptedException {
    waitFor(5, () -> activity.findViewById(R.id.spin_kit).getVisibility() != android.view.View.VISIBLE);
  }

  static String text(Activity activity, String idName) {
    int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
