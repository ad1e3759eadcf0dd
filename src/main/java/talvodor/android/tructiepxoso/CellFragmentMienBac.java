/*
 * Shows one KQXSRecord in a fragment view: onCreateView inflates cell_fragment_mienbac, binds
 * every TextView field through setupTextview, then fills them through updateUI from the record
 * held in kqxsRecord. The order matters, since updateUI writes to fields that are only set once
 * setupTextview has run on the new view. Prize values come one per view from indexed entries of
 * the lotData lists, while each dau and duoi view shows a whole list joined into one
 * comma-separated string. A record whose resultDate is the empty string leaves every view with its
 * layout text.
 */
package talvodor.android.tructiepxoso;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import talvodor.android.tructiepxoso.record.KQXSRecord;

public class CellFragmentMienBac extends Fragment {
    /**
     * This default is only kept when the system re-creates the fragment through the no-argument
     * constructor; the activity then loads the record again. The empty-resultDate check in
     * updateUI depends on that field.
     */
    private KQXSRecord kqxsRecord = new KQXSRecord();

    public CellFragmentMienBac() {
    }

    /**
     * Stores the given record reference as is, so updateUI reads whatever that object holds each
     * time the view is created.
     */
    public CellFragmentMienBac(KQXSRecord record) {
        this.kqxsRecord = record;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing container still lets the root take the container's layout
        // parameters.
        View rootView = inflater.inflate(R.layout.cell_fragment_mienbac, container, false);

        setupTextview(rootView);

        // Runs after setupTextview so every field it writes points at a view from this inflation
        // rather than being null or left over from an earlier view.
        updateUI();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    // DauDuoi
    TextView tvDau0, tvDau1, tvDau2, tvDau3, tvDau4, tvDau5, tvDau6, tvDau7, tvDau8, tvDau9;
    TextView tvDuoi0, tvDuoi1, tvDuoi2, tvDuoi3, tvDuoi4, tvDuoi5, tvDuoi6, tvDuoi7, tvDuoi8, tvDuoi9;
    // Giai
    TextView tvGiaiDacBiet;
    TextView tvGiaiNhat;
    TextView tvGiaiNhi_1, tvGiaiNhi_2;
    TextView tvGiaiBa_1, tvGiaiBa_2, tvGiaiBa_3, tvGiaiBa_4, tvGiaiBa_5, tvGiaiBa_6;
    TextView tvGiaiTu_1, tvGiaiTu_2, tvGiaiTu_3, tvGiaiTu_4;
    TextView tvGiaiNam_1, tvGiaiNam_2, tvGiaiNam_3, tvGiaiNam_4, tvGiaiNam_5, tvGiaiNam_6;
    TextView tvGiaiSau_1, tvGiaiSau_2, tvGiaiSau_3;
    TextView tvGiaiBay_1, tvGiaiBay_2, tvGiaiBay_3, tvGiaiBay_4;

    /**
     * Binds each field to its view in the freshly inflated layout; findViewById returns null for
     * an id the layout lacks, and updateUI would then throw when it sets text on that field.
     */
    private void setupTextview(View v) {
        tvDau0 = v.findViewById(R.id.tv_loto_dau_0);
        tvDau1 = v.findViewById(R.id.tv_loto_dau_1);
        tvDau2 = v.findViewById(R.id.tv_loto_dau_2);
        tvDau3 = v.findViewById(R.id.tv_loto_dau_3);
        tvDau4 = v.findViewById(R.id.tv_loto_dau_4);
        tvDau5 = v.findViewById(R.id.tv_loto_dau_5);
        tvDau6 = v.findViewById(R.id.tv_loto_dau_6);
        tvDau7 = v.findViewById(R.id.tv_loto_dau_7);
        tvDau8 = v.findViewById(R.id.tv_loto_dau_8);
        tvDau9 = v.findViewById(R.id.tv_loto_dau_9);
        tvDuoi0 = v.findViewById(R.id.tv_loto_duoi_0);
        tvDuoi1 = v.findViewById(R.id.tv_loto_duoi_1);
        tvDuoi2 = v.findViewById(R.id.tv_loto_duoi_2);
        tvDuoi3 = v.findViewById(R.id.tv_loto_duoi_3);
        tvDuoi4 = v.findViewById(R.id.tv_loto_duoi_4);
        tvDuoi5 = v.findViewById(R.id.tv_loto_duoi_5);
        tvDuoi6 = v.findViewById(R.id.tv_loto_duoi_6);
        tvDuoi7 = v.findViewById(R.id.tv_loto_duoi_7);
        tvDuoi8 = v.findViewById(R.id.tv_loto_duoi_8);
        tvDuoi9 = v.findViewById(R.id.tv_loto_duoi_9);
        tvGiaiDacBiet = v.findViewById(R.id.tv_dac_biet);
        tvGiaiNhat = v.findViewById(R.id.tv_giai_nhat);
        tvGiaiNhi_1 = v.findViewById(R.id.tv_giai_nhi_1);
        tvGiaiNhi_2 = v.findViewById(R.id.tv_giai_nhi_2);
        tvGiaiBa_1 = v.findViewById(R.id.tv_giai_ba_1);
        tvGiaiBa_2 = v.findViewById(R.id.tv_giai_ba_2);
        tvGiaiBa_3 = v.findViewById(R.id.tv_giai_ba_3);
        tvGiaiBa_4 = v.findViewById(R.id.tv_giai_ba_4);
        tvGiaiBa_5 = v.findViewById(R.id.tv_giai_ba_5);
        tvGiaiBa_6 = v.findViewById(R.id.tv_giai_ba_6);
        tvGiaiTu_1 = v.findViewById(R.id.tv_giai_tu_1);
        tvGiaiTu_2 = v.findViewById(R.id.tv_giai_tu_2);
        tvGiaiTu_3 = v.findViewById(R.id.tv_giai_tu_3);
        tvGiaiTu_4 = v.findViewById(R.id.tv_giai_tu_4);
        tvGiaiNam_1 = v.findViewById(R.id.tv_giai_nam_1);
        tvGiaiNam_2 = v.findViewById(R.id.tv_giai_nam_2);
        tvGiaiNam_3 = v.findViewById(R.id.tv_giai_nam_3);
        tvGiaiNam_4 = v.findViewById(R.id.tv_giai_nam_4);
        tvGiaiNam_5 = v.findViewById(R.id.tv_giai_nam_5);
        tvGiaiNam_6 = v.findViewById(R.id.tv_giai_nam_6);
        tvGiaiSau_1 = v.findViewById(R.id.tv_giai_sau_1);
        tvGiaiSau_2 = v.findViewById(R.id.tv_giai_sau_2);
        tvGiaiSau_3 = v.findViewById(R.id.tv_giai_sau_3);
        tvGiaiBay_1 = v.findViewById(R.id.tv_giai_bay_1);
        tvGiaiBay_2 = v.findViewById(R.id.tv_giai_bay_2);
        tvGiaiBay_3 = v.findViewById(R.id.tv_giai_bay_3);
        tvGiaiBay_4 = v.findViewById(R.id.tv_giai_bay_4);
    }

    /**
     * Fills the prize views first, then the dau and duoi views. Each lotData list must hold at
     * least as many entries as the indices read here: _DB and _1 need one, _2 needs two, _3 six,
     * _4 four, _5 six, _6 three and _7 four. With fewer entries, such as a _3 list of five, the
     * read at index 5 throws.
     */
    private void updateUI() {
        // Only the exact empty string stops the fill; a null resultDate fails this equality test,
        // so the fill goes ahead.
        if ("".equals(kqxsRecord.resultDate)) {
            return;
        }

        // Giai
        tvGiaiDacBiet.setText(getStringValue(kqxsRecord.lotData._DB, 0));
        tvGiaiNhat.setText(getStringValue(kqxsRecord.lotData._1, 0));
        tvGiaiNhi_1.setText(getStringValue(kqxsRecord.lotData._2, 0));
        tvGiaiNhi_2.setText(getStringValue(kqxsRecord.lotData._2, 1));
        tvGiaiBa_1.setText(getStringValue(kqxsRecord.lotData._3, 0));
        tvGiaiBa_2.setText(getStringValue(kqxsRecord.lotData._3, 1));
        tvGiaiBa_3.setText(getStringValue(kqxsRecord.lotData._3, 2));
        tvGiaiBa_4.setText(getStringValue(kqxsRecord.lotData._3, 3));
        tvGiaiBa_5.setText(getStringValue(kqxsRecord.lotData._3, 4));
        tvGiaiBa_6.setText(getStringValue(kqxsRecord.lotData._3, 5));
        tvGiaiTu_1.setText(getStringValue(kqxsRecord.lotData._4, 0));
        tvGiaiTu_2.setText(getStringValue(kqxsRecord.lotData._4, 1));
        tvGiaiTu_3.setText(getStringValue(kqxsRecord.lotData._4, 2));
        tvGiaiTu_4.setText(getStringValue(kqxsRecord.lotData._4, 3));
        tvGiaiNam_1.setText(getStringValue(kqxsRecord.lotData._5, 0));
        tvGiaiNam_2.setText(getStringValue(kqxsRecord.lotData._5, 1));
        tvGiaiNam_3.setText(getStringValue(kqxsRecord.lotData._5, 2));
        tvGiaiNam_4.setText(getStringValue(kqxsRecord.lotData._5, 3));
        tvGiaiNam_5.setText(getStringValue(kqxsRecord.lotData._5, 4));
        tvGiaiNam_6.setText(getStringValue(kqxsRecord.lotData._5, 5));
        tvGiaiSau_1.setText(getStringValue(kqxsRecord.lotData._6, 0));
        tvGiaiSau_2.setText(getStringValue(kqxsRecord.lotData._6, 1));
        tvGiaiSau_3.setText(getStringValue(kqxsRecord.lotData._6, 2));
        tvGiaiBay_1.setText(getStringValue(kqxsRecord.lotData._7, 0));
        tvGiaiBay_2.setText(getStringValue(kqxsRecord.lotData._7, 1));
        tvGiaiBay_3.setText(getStringValue(kqxsRecord.lotData._7, 2));
        tvGiaiBay_4.setText(getStringValue(kqxsRecord.lotData._7, 3));
        // DauDuoi
        tvDau0.setText(getStringValue(kqxsRecord.dau._0));
        tvDau1.setText(getStringValue(kqxsRecord.dau._1));
        tvDau2.setText(getStringValue(kqxsRecord.dau._2));
        tvDau3.setText(getStringValue(kqxsRecord.dau._3));
        tvDau4.setText(getStringValue(kqxsRecord.dau._4));
        tvDau5.setText(getStringValue(kqxsRecord.dau._5));
        tvDau6.setText(getStringValue(kqxsRecord.dau._6));
        tvDau7.setText(getStringValue(kqxsRecord.dau._7));
        tvDau8.setText(getStringValue(kqxsRecord.dau._8));
        tvDau9.setText(getStringValue(kqxsRecord.dau._9));
        tvDuoi0.setText(getStringValue(kqxsRecord.duoi._0));
        tvDuoi1.setText(getStringValue(kqxsRecord.duoi._1));
        tvDuoi2.setText(getStringValue(kqxsRecord.duoi._2));
        tvDuoi3.setText(getStringValue(kqxsRecord.duoi._3));
        tvDuoi4.setText(getStringValue(kqxsRecord.duoi._4));
        tvDuoi5.setText(getStringValue(kqxsRecord.duoi._5));
        tvDuoi6.setText(getStringValue(kqxsRecord.duoi._6));
        tvDuoi7.setText(getStringValue(kqxsRecord.duoi._7));
        tvDuoi8.setText(getStringValue(kqxsRecord.duoi._8));
        tvDuoi9.setText(getStringValue(kqxsRecord.duoi._9));
    }

    /**
     * Returns the entry at pos, turning a null entry into an empty string so setText never
     * receives null. pos must be below list.size(), or List.get throws IndexOutOfBoundsException.
     */
    private String getStringValue(List<String> list, int pos) {
        if (list.get(pos) == null) {
            return "";
        } else {
            return list.get(pos);
        }
    }

    // Joins the list entries with commas
    private String getStringValue(List<String> list) {
        // Starts as the empty string literal, so on the first pass the check below sees it and
        // adds no leading comma.
        String result = "";

        for (int i = 0; i < list.size(); i++) {
            // A comma goes in only before the second and later entries: for 12 and 34 the result
            // is 12, then 12,34. An empty list skips the loop and returns the empty string.
            if (result != "") {
                result += ",";
            }
            result += list.get(i);
        }

        return result;
    }
}
