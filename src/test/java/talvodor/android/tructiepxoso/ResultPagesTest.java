/*
 * Each test starts MainActivity, loads a region through showRegion and reads views by id name with
 * Feed.text. It compares them with the entries Feed.entry and Feed.joined build for the same
 * record, so a failure names the view that shows the wrong list or index.
 */
package talvodor.android.tructiepxoso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static talvodor.android.tructiepxoso.Feed.SATURDAY;
import static talvodor.android.tructiepxoso.Feed.entry;
import static talvodor.android.tructiepxoso.Feed.joined;
import static talvodor.android.tructiepxoso.Feed.record;
import static talvodor.android.tructiepxoso.Feed.text;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The result pages as MainActivity shows them: each view against the record entry it shows. */
@RunWith(RobolectricTestRunner.class)
public class ResultPagesTest {

  /**
   * The same data answers both the start request and the region click; waiting after start keeps
   * the click from meeting a request still under way.
   */
  private static MainActivity showRegion(int button, String data) throws InterruptedException {
    Feed.answer(data);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Feed.shown(activity);
    Feed.answer(data);
    activity.findViewById(button).performClick();
    Feed.shown(activity);
    return activity;
  }

  @Test
  public void mienBacPageShowsEachPrizeAndTheDauDuoiTables() throws Exception {
    MainActivity activity = showRegion(R.id.btn_mienbac, record("M", SATURDAY, false));
    assertEquals(entry("M", "DB", 0), text(activity, "tv_dac_biet"));
    assertEquals(entry("M", "1", 0), text(activity, "tv_giai_nhat"));
    String[] prizes = {"nhi", "ba", "tu", "nam", "sau", "bay"};
    // counts[p] is the number of views for prize key p + 2. For example, p 1 is "ba" with key "3",
    // so tv_giai_ba_1 to tv_giai_ba_6 show "M:3.0" to "M:3.5".
    int[] counts = {2, 6, 4, 6, 3, 4};
    for (int p = 0; p < prizes.length; p++) {
      for (int i = 1; i <= counts[p]; i++) {
        assertEquals(entry("M", String.valueOf(p + 2), i - 1), text(activity, "tv_giai_" + prizes[p] + "_" + i));
      }
    }
    for (int d = 0; d <= 9; d++) {
      // Each dau and duoi view shows the digit's whole list joined by commas, for example
      // "Mdau:0.0,…,Mdau:0.6".
      assertEquals(joined("Mdau", "" + d), text(activity, "tv_loto_dau_" + d));
      assertEquals(joined("Mduoi", "" + d), text(activity, "tv_loto_duoi_" + d));
    }

    // A record without a result date leaves the layout's text.
    activity = showRegion(R.id.btn_mienbac, record("M", "", false));
    assertEquals("-", text(activity, "tv_dac_biet"));
  }

  @Test
  public void mienTrungNamPageHasOneColumnPerProvince() throws Exception {
    for (int n = 2; n <= 4; n++) {
      List<String> records = new ArrayList<>();
      for (int c = 1; c <= n; c++) records.add(record("P" + c, SATURDAY, false));
      // List.toString joins the records as "[r1, r2]", which is a valid JSON array.
      MainActivity activity = showRegion(R.id.btn_mientrung, records.toString());
      int next = activity.getResources().getIdentifier("tv_db_" + (n + 1), "id", activity.getPackageName());
      // No view for column n + 1 is found, so the page has just one column per province.
      assertNull(activity.findViewById(next));

      for (int c = 1; c <= n; c++) {
        String p = "P" + c;
        for (String header : new String[] {"", "dau_", "duoi_"}) {
          // The province name heads each of the three tables: prizes, dau and duoi.
          assertEquals("Tỉnh " + p, text(activity, "tv_giai_tinh_" + header + c));
        }
        String[] single = {"db", "giai_nhat", "giai_nhi", "giai_nam", "giai_bay", "giai_tam"};
        String[] singleKeys = {"DB", "1", "2", "5", "7", "8"};
        for (int s = 0; s < single.length; s++) {
          // Each single-number prize shows index 0 of its key's list.
          assertEquals(entry(p, singleKeys[s], 0), text(activity, "tv_" + single[s] + "_" + c));
        }
        for (int i = 1; i <= 7; i++) {
          // Ids join the column and index: with c 2 and i 3, tv_giai_tu_23 shows "P2:4.2"; ba has
          // 2 views, tu 7 and sau 3.
          if (i <= 2) assertEquals(entry(p, "3", i - 1), text(activity, "tv_giai_ba_" + c + i));
          assertEquals(entry(p, "4", i - 1), text(activity, "tv_giai_tu_" + c + i));
          if (i <= 3) assertEquals(entry(p, "6", i - 1), text(activity, "tv_giai_sau_" + c + i));
        }
        for (int d = 0; d <= 9; d++) {
          assertEquals(joined(p + "dau", "" + d), text(activity, "tv_loto_dau_" + d + "_" + c));
          assertEquals(joined(p + "duoi", "" + d), text(activity, "tv_loto_duoi_" + d + "_" + c));
        }
      }
    }
  }
}
