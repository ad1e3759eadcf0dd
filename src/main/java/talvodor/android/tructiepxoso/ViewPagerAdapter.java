/*
 * Single-page FragmentStatePagerAdapter that shows the current region's data. MainActivity calls
 * setKQXSType, then setKQXSData, then notifyDataSetChanged; getItemPosition returns POSITION_NONE,
 * so the old fragment is dropped and getItem builds a new one from the stored data.
 */
package talvodor.android.tructiepxoso;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import talvodor.android.tructiepxoso.record.KQXSRecord;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

  /**
   * Each data field keeps a non-null empty default until setKQXSData assigns it.
   */
  private MainActivity.KQXS_TYPE kqxsType            = MainActivity.KQXS_TYPE.MIEN_NAM;
  private String                 kqxsDate            = "";
  private KQXSRecord             kqxsMienBacRecord   = new KQXSRecord();
  private List<KQXSRecord>       kqxsMienTrungNamRecord = new ArrayList<>();

  public ViewPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int position) {

    switch (kqxsType) {
      case MIEN_BAC:   return new CellFragmentMienBac(kqxsMienBacRecord);
      default:         return new CellFragmentMienTrungNam(kqxsMienTrungNamRecord);
    }
  }

  @Override
  public int getCount() {
    return 1;
  }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  public void setKQXSType(MainActivity.KQXS_TYPE kqxsType) {
    this.kqxsType = kqxsType;
  }

  /**
   * The type must be set first, since it decides which field is written. Data of the wrong shape,
   * or null, is replaced by an empty record or list.
   */
  @SuppressWarnings("unchecked")
  public void setKQXSData(Object kqxsData) {
    switch (kqxsType) {
      case MIEN_BAC:
        if (kqxsData instanceof KQXSRecord) {
          kqxsMienBacRecord = (KQXSRecord) kqxsData;
        } else {
          kqxsMienBacRecord = new KQXSRecord();
        }
        break;

      default:
        if (kqxsData instanceof List) {
          kqxsMienTrungNamRecord = (List<KQXSRecord>) kqxsData;
        } else {
          kqxsMienTrungNamRecord = new ArrayList<>();
        }
        break;
    }
  }

}
