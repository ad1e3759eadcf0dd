/*
 * Each test sets the answer Feed serves, starts or recreates MainActivity, waits with Feed.shown
 * until the progress bar hides, and then checks Feed.paths, the latest toast, the region buttons'
 * styles or view texts. Feed.answer must come before the action whose requests a test checks,
 * because it also clears Feed.paths, which would otherwise still hold earlier requests. The region
 * choice is kept under KQXS_MIEN in the "MyPreferences" shared preferences, which prefs reads.
 */
package talvodor.android.tructiepxoso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static talvodor.android.tructiepxoso.Feed.SATURDAY;
import static talvodor.android.tructiepxoso.Feed.entry;
import static talvodor.android.tructiepxoso.Feed.record;
import static talvodor.android.tructiepxoso.Feed.text;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import java.time.Duration;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * Order matters: index i is the region that regionButtonLoadsItsRegionMarksItselfAndIsStored
   * expects stored as i + 1, so mienbac is 1, mientrung 2 and miennam 3.
   */
  private static final int[] BUTTONS = {R.id.btn_mienbac, R.id.btn_mientrung, R.id.btn_miennam};

  /**
   * setup runs create, start and resume; Feed.shown then waits up to 5 s for the first answer to
   * be shown.
   */
  private static MainActivity start() throws InterruptedException {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Feed.shown(activity);
    return activity;
  }

  /**
   * Mode 0 is Context.MODE_PRIVATE.
   */
  private static SharedPreferences prefs() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", 0);
  }

  /**
   * An empty date gives "/app/json-kq-miennam?ngay_quay=&v=2", the form the tests expect when no
   * date was picked; a picked date gives, for example, "?ngay_quay=2026-01-15&v=2".
   */
  private static String request(String region, String date) {
    return "/app/json-kq-" + region + "?ngay_quay=" + date + "&v=2";
  }

  @Test
  public void startShowsTheNewestMienNamResults() throws Exception {
    Feed.answer("[" + record("A", SATURDAY, false) + "," + record("B", SATURDAY, false) + "]");
    MainActivity activity = start();

    assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_get_by_date));
    for (int id : BUTTONS) assertNotNull(activity.findViewById(id));
    assertNotNull(activity.findViewById(R.id.view_pager));
    // With no stored region, exactly one request is made at start, for miennam with an empty date.
    assertEquals(List.of(request("miennam", "")), Feed.paths);
    // SATURDAY's millis are shown as the weekday and then dd/MM/yyyy.
    assertEquals("Thứ bảy, 05/12/2026", text(activity, "tv_current_date"));
    // Record B is second in the array, so it fills column 2.
    assertEquals("Tỉnh B", text(activity, "tv_giai_tinh_2"));
    // Column 1 shows record A's first special-prize entry, "A:DB.0".
    assertEquals(entry("A", "DB", 0), text(activity, "tv_db_1"));
    assertEquals("TẢI DỮ LIỆU THÀNH CÔNG", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void recreatedScreenShowsEachRegionsResultsAgain() throws Exception {
    Feed.answer("[" + record("A", SATURDAY, false) + "]");
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    Feed.shown(controller.get());
    // After each recreate, the test waits again in case the new activity starts a request before
    // its views are read.
    controller.recreate();
    Feed.shown(controller.get());
    assertEquals(entry("A", "DB", 0), text(controller.get(), "tv_db_1"));

    // The mienbac answer is a single record, not an array.
    Feed.answer(record("M", SATURDAY, false));
    controller.get().findViewById(R.id.btn_mienbac).performClick();
    Feed.shown(controller.get());
    controller.recreate();
    Feed.shown(controller.get());
    // tv_dac_biet belongs to the mienbac page, so this shows that the chosen region survives
    // recreation.
    assertEquals(entry("M", "DB", 0), text(controller.get(), "tv_dac_biet"));
  }

  @Test
  public void regionButtonLoadsItsRegionMarksItselfAndIsStored() throws Exception {
    // An empty array is enough here, since only requests, button styles and the stored value are
    // checked.
    Feed.answer("[]");
    MainActivity activity = start();
    String[] regions = {"mienbac", "mientrung", "miennam"};
    for (int i = 0; i < 3; i++) {
      // Resetting before each click leaves exactly one request in Feed.paths for the check that
      // follows.
      Feed.answer("[]");
      activity.findViewById(BUTTONS[i]).performClick();
      Feed.shown(activity);
      assertEquals(List.of(request(regions[i], "")), Feed.paths);
      for (int j = 0; j < 3; j++) {
        Button button = activity.findViewById(BUTTONS[j]);
        // The pressed button has white text on btn_bg_orange_selected; the other two have red text
        // on btn_bg_orange.
        assertEquals(i == j ? Color.WHITE : Color.RED, button.getCurrentTextColor());
        assertEquals(i == j ? R.drawable.btn_bg_orange_selected : R.drawable.btn_bg_orange,
            shadowOf(button.getBackground()).getCreatedFromResId());
      }
      assertEquals(i + 1, prefs().getInt("KQXS_MIEN", 0));
    }
  }

  @Test
  public void storedRegionIsPressedAgainAtStart() throws Exception {
    // commit writes the value before the activity is built, so the value is already stored when
    // the activity starts.
    prefs().edit().putInt("KQXS_MIEN", 1).commit();
    Feed.answer(record("M", SATURDAY, false));
    MainActivity activity = start();

    // Only the last request is checked, so the test holds whatever requests come before it.
    assertEquals(request("mienbac", ""), Feed.paths.get(Feed.paths.size() - 1));
    assertEquals(Color.WHITE, ((Button) activity.findViewById(R.id.btn_mienbac)).getCurrentTextColor());
    assertEquals(entry("M", "DB", 0), text(activity, "tv_dac_biet"));
  }

  @Test
  public void dateActionLoadsThePickedPastDate() throws Exception {
    Feed.answer("[]");
    MainActivity activity = start();
    shadowOf(activity).clickMenuItem(R.id.action_get_by_date);
    DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();

    // The maximum date is within 60 s of now, so no day after today can be picked.
    assertEquals(System.currentTimeMillis(), dialog.getDatePicker().getMaxDate(), 60000);
    Feed.answer("[]");
    // Months are zero-based here: 0 is January, which gives "2026-01-15".
    dialog.updateDate(2026, 0, 15);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Feed.shown(activity);
    assertEquals(List.of(request("miennam", "2026-01-15")), Feed.paths);
  }

  @Test
  public void dragPastTheStartEdgeLoadsTheDayBeforeAndPastTheEndTheDayAfter() throws Exception {
    Feed.answer("[" + record("A", SATURDAY, false) + "]");
    MainActivity activity = start();
    View pager = activity.findViewById(R.id.view_pager);

    Feed.answer("[]");
    // The first answer dates the page 2026-12-05, so a drag to the right asks for 12-04.
    drag(pager, 200);
    Feed.shown(activity);
    assertEquals(List.of(request("miennam", "2026-12-04")), Feed.paths);
    Feed.answer("[]");
    // The day after is counted from the 12-04 request, even though that answer was empty.
    drag(pager, -200);
    Feed.shown(activity);
    assertEquals(List.of(request("miennam", "2026-12-05")), Feed.paths);
  }

  /**
   * With dx 200, the pointer goes down at x 100, moves through 300 and then 500, and lifts at 500;
   * a negative dx drags the same distance the other way.
   */
  private static void drag(View view, float dx) {
    long time = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
    // The pager takes the gesture from the page on the first move; the decor sees the second.
    for (int step = 0; step < 2; step++) {
      // Each move holds two samples: step 0 goes from 100 to 100 + dx, and step 1 from 100 + dx to
      // 100 + 2 * dx.
      MotionEvent move = MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100 + step * dx, 100, 0);
      move.addBatch(time + 20, 100 + (step + 1) * dx, 100, 1, 1, 0);
      view.dispatchTouchEvent(move);
    }
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 100 + 2 * dx, 100, 0));
    // Idling 2 s of looper time lets work posted by the gesture run before the caller waits for
    // the answer.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  @Test
  public void liveDrawShowsTheBannerAndReloadsEvery20sWhileLiveAndResumed() throws Exception {
    // tuong_thuat true marks the draw as live, which should show the banner.
    Feed.answer("[" + record("A", SATURDAY, true) + "]");
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    Feed.shown(activity);
    View banner = activity.findViewById(R.id.layout_live_soxo);
    assertEquals(View.VISIBLE, banner.getVisibility());

    Feed.answer("[" + record("A", SATURDAY, false) + "]");
    controller.pause();
    long paused = System.currentTimeMillis();
    // The test waits more than 21 s of wall time while idling the main looper; no request may
    // arrive while the activity is paused.
    Feed.waitFor(30, () -> System.currentTimeMillis() - paused > 21000);
    assertEquals(List.of(), Feed.paths);

    controller.resume();
    // After resume, exactly one reload is expected within 25 s.
    Feed.waitFor(25, () -> Feed.paths.size() == 1);
    Feed.shown(activity);
    // The reload's record is no longer live, so the banner is gone.
    assertEquals(View.GONE, banner.getVisibility());
  }

  @Test
  public void feedErrorsToastAndEmptyThePage() throws Exception {
    // Two records fill tv_db_1 first, so the "-" checked later shows the page was emptied.
    Feed.answer("[" + record("A", SATURDAY, false) + "," + record("B", SATURDAY, false) + "]");
    MainActivity activity = start();
    View button = activity.findViewById(R.id.btn_miennam);

    // stt "0" is the feed's failure reply; its msg appears upper-cased in the toast.
    Feed.answer(new MockResponse().setBody("{\"stt\":\"0\",\"msg\":\"Không có kết quả\"}"));
    button.performClick();
    Feed.shown(activity);
    assertEquals("KHÔNG CÓ KẾT QUẢ", ShadowToast.getTextOfLatestToast());
    assertEquals("-", text(activity, "tv_db_1"));

    // For an HTTP 500, the toast shows the response body upper-cased.
    Feed.answer(new MockResponse().setResponseCode(500).setBody("Lỗi máy chủ"));
    button.performClick();
    Feed.shown(activity);
    assertEquals("LỖI MÁY CHỦ", ShadowToast.getTextOfLatestToast());

    // The connection is dropped before any reply; the test polls up to 10 s for the
    // connection-failure toast instead of waiting for the progress bar.
    Feed.answer(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
    button.performClick();
    Feed.waitFor(10, () -> "KHÔNG KẾT NỐI ĐƯỢC VỚI SERVER!".equals(ShadowToast.getTextOfLatestToast()));
  }
}
