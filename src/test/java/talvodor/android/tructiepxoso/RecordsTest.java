/*
 * These tests build KQXSRecord straight from a JSONObject, with no activity. They check that every
 * string and boolean field and each of the 11 lists in lotData, dau and duoi come through, what
 * absent keys leave behind, and that removing any one list object leaves all three list records
 * null.
 */
package talvodor.android.tructiepxoso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static talvodor.android.tructiepxoso.Feed.SATURDAY;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import talvodor.android.tructiepxoso.record.KQXSRecord;
import talvodor.android.tructiepxoso.record.LotDataRecord;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

  @Test
  public void fullRecordFillsEveryFieldAndList() throws Exception {
    // Each list holds 7 entries, for example "P:DB.0" to "P:DB.6".
    KQXSRecord record = new KQXSRecord(new JSONObject(Feed.record("P", SATURDAY, true)));
    assertEquals("P", record.provinceCode);
    assertEquals("Tỉnh P", record.provinceName);
    assertEquals(SATURDAY, record.resultDate);
    assertTrue(record.tuong_thuat);
    String[] tags = {"P", "Pdau", "Pduoi"};
    LotDataRecord[] parts = {record.lotData, record.dau, record.duoi};
    for (int t = 0; t < 3; t++) {
      LotDataRecord l = parts[t];
      // This list order follows Feed.KEYS, so index k pairs each list with its key.
      List<List<String>> lists = List.of(l._DB, l._0, l._1, l._2, l._3, l._4, l._5, l._6, l._7, l._8, l._9);
      for (int k = 0; k < Feed.KEYS.length; k++) {
        // For example, key "3" under tag "Pdau" gives "Pdau:3.0" through "Pdau:3.6".
        assertEquals(Arrays.asList(Feed.joined(tags[t], Feed.KEYS[k]).split(",")), lists.get(k));
      }
    }
  }

  @Test
  public void absentKeysKeepTheirDefaults() throws Exception {
    // The string fields and tuong_thuat are absent, and each list object holds at most the DB key.
    KQXSRecord record = new KQXSRecord(new JSONObject("{\"lotData\":{\"DB\":[\"1\"]},\"dau\":{},\"duoi\":{}}"));
    assertEquals("", record.provinceCode);
    assertEquals("", record.provinceName);
    assertEquals("", record.resultDate);
    assertFalse(record.tuong_thuat);
    assertEquals(List.of("1"), record.lotData._DB);
    // A key missing from a present list object gives an empty list, not null.
    assertTrue(record.lotData._0.isEmpty());
    assertTrue(record.dau._9.isEmpty());
  }

  @Test
  public void aMissingListObjectLeavesAllThreeNull() throws Exception {
    for (String missing : new String[] {"lotData", "dau", "duoi"}) {
      JSONObject json = new JSONObject(Feed.record("P", SATURDAY, false));
      json.remove(missing);
      KQXSRecord record = new KQXSRecord(json);
      assertNull(record.lotData);
      assertNull(record.dau);
      assertNull(record.duoi);
      // The province name is still set even though the lists are null.
      assertEquals("Tỉnh P", record.provinceName);
    }
  }
}
