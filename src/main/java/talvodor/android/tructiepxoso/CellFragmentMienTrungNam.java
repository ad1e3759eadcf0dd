/*
 * Shows the data of up to four KQXSRecord objects side by side, in columns numbered 1 to 4. The
 * list comes in through the constructor and is read only when the view is built. onCreateView
 * picks a layout by the list size, setupTextview looks up every TextView into fields, and updateUI
 * then copies each record into its column's views. Each record supplies a provinceName, single
 * slots of its lotData lists _DB and _1 through _8, and its dau and duoi lists _0 through _9
 * joined into comma-separated text. The view fields are shared between the two helpers, so the
 * lookup must run before the update.
 */
package talvodor.android.tructiepxoso;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import talvodor.android.tructiepxoso.record.KQXSRecord;

/**
 * A field's column number is the record's index in listRecord plus one, so column 1 shows
 * listRecord.get(0) and column 4 shows listRecord.get(3). No record past the fourth is ever
 * displayed.
 */
public class CellFragmentMienTrungNam extends Fragment {

    /**
     * This default is replaced by the constructor's argument. It is only kept when the system
     * re-creates the fragment through the no-argument constructor; the activity then loads the
     * list again.
     */
    private List<KQXSRecord> listRecord = new ArrayList<KQXSRecord>();

    /**
     * Leaves listRecord at its empty default. onCreateView then inflates the
     * cell_fragment_mientrungnam_2 layout and updateUI returns at once, so every view keeps the
     * text its layout gives it.
     */
    public CellFragmentMienTrungNam() {
    }

    /**
     * Keeps the caller's list reference rather than a copy, so entries added or changed before
     * onCreateView runs are the ones shown.
     */
    public CellFragmentMienTrungNam(List<KQXSRecord> record) {
        // A null argument is stored as is and fails with a NullPointerException at the first
        // size() call in onCreateView.
        this.listRecord = record;
    }

    /**
     * Runs each time the fragment's view is created. Both the layout choice and the text written
     * depend on listRecord as it stands at that moment, so the list needs its final records by
     * then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The layout follows the record count: exactly 3 picks cell_fragment_mientrungnam_3 here,
        // and every other count, including 0, 1, 2, 4 and above, first gets
        // cell_fragment_mientrungnam_2.
        int layoutId = (listRecord.size() == 3) ? R.layout.cell_fragment_mientrungnam_3
                : R.layout.cell_fragment_mientrungnam_2;
        // Overrides the earlier choice only when there are exactly four records. For a size of 4
        // the line above gave the _2 id, which this replaces with _4; for any other size the
        // earlier value is kept.
        layoutId = (listRecord.size() == 4) ? R.layout.cell_fragment_mientrungnam_4
                : layoutId;

        // Inflate the layout resource that'll be returned
        View view = inflater.inflate(layoutId, container, false);

        // Must come before updateUI, which writes straight into the fields set here. Calling
        // updateUI first would dereference null fields and throw a NullPointerException.
        setupTextview(view);
        // The only call to updateUI in this class, so the views are filled once per view creation.
        // A list changed afterwards shows only once the view is built again.
        updateUI();
        // The inflate call passed false for attachToRoot, so this is the layout root itself, which
        // the fragment framework adds to container.
        return view;
    }


    /**
     * Each field ending in _n, for n from 1 to 4, belongs to column n. setupTextview assigns all
     * of them and updateUI writes them. tvTinh_n receives that column's provinceName.
     */
    TextView tvTinh_1, tvTinh_2, tvTinh_3, tvTinh_4;
    /**
     * tvGiaiDacBiet_n shows slot 0 of lotData._DB for column n.
     */
    TextView tvGiaiDacBiet_1, tvGiaiDacBiet_2, tvGiaiDacBiet_3, tvGiaiDacBiet_4;

    /**
     * tvGiaiNhat_n shows slot 0 of lotData._1 for column n.
     */
    TextView tvGiaiNhat_1, tvGiaiNhat_2, tvGiaiNhat_3, tvGiaiNhat_4;

    /**
     * tvGiaiNhi_n shows slot 0 of lotData._2 for column n.
     */
    TextView tvGiaiNhi_1, tvGiaiNhi_2, tvGiaiNhi_3, tvGiaiNhi_4;

    /**
     * Two-digit suffixes read column, then slot: tvGiaiBa_32 is column 3, showing index 1 of
     * lotData._3. Each column has two of these, for indexes 0 and 1.
     */
    TextView tvGiaiBa_11, tvGiaiBa_12;
    TextView tvGiaiBa_21, tvGiaiBa_22;
    TextView tvGiaiBa_31, tvGiaiBa_32;
    TextView tvGiaiBa_41, tvGiaiBa_42;

    /**
     * Seven views per column, fed from lotData._4 indexes 0 to 6 in suffix order. For example,
     * tvGiaiTu_25 is column 2, showing index 4.
     */
    TextView tvGiaiTu_11, tvGiaiTu_12, tvGiaiTu_13, tvGiaiTu_14, tvGiaiTu_15, tvGiaiTu_16, tvGiaiTu_17;
    TextView tvGiaiTu_21, tvGiaiTu_22, tvGiaiTu_23, tvGiaiTu_24, tvGiaiTu_25, tvGiaiTu_26, tvGiaiTu_27;
    TextView tvGiaiTu_31, tvGiaiTu_32, tvGiaiTu_33, tvGiaiTu_34, tvGiaiTu_35, tvGiaiTu_36, tvGiaiTu_37;
    TextView tvGiaiTu_41, tvGiaiTu_42, tvGiaiTu_43, tvGiaiTu_44, tvGiaiTu_45, tvGiaiTu_46, tvGiaiTu_47;

    /**
     * tvGiaiNam_n shows slot 0 of lotData._5 for column n.
     */
    TextView tvGiaiNam_1, tvGiaiNam_2, tvGiaiNam_3, tvGiaiNam_4;

    /**
     * Three views per column, fed from lotData._6 indexes 0 to 2. For example, tvGiaiSau_43 is
     * column 4, showing index 2.
     */
    TextView tvGiaiSau_11, tvGiaiSau_12, tvGiaiSau_13;
    TextView tvGiaiSau_21, tvGiaiSau_22, tvGiaiSau_23;
    TextView tvGiaiSau_31, tvGiaiSau_32, tvGiaiSau_33;
    TextView tvGiaiSau_41, tvGiaiSau_42, tvGiaiSau_43;

    /**
     * tvGiaiBay_n shows slot 0 of lotData._7 for column n.
     */
    TextView tvGiaiBay_1, tvGiaiBay_2, tvGiaiBay_3, tvGiaiBay_4;

    /**
     * tvGiaiTam_n shows slot 0 of lotData._8 for column n.
     */
    TextView tvGiaiTam_1, tvGiaiTam_2, tvGiaiTam_3, tvGiaiTam_4;

    /**
     * tvDauTinh_n repeats the column's provinceName. tvDau0Tinh_n through tvDau9Tinh_n show dau._0
     * through dau._9 as comma-joined text, and the digit in the field name matches the list it
     * shows.
     */
    TextView tvDauTinh_1, tvDauTinh_2, tvDauTinh_3, tvDauTinh_4;
    TextView tvDau0Tinh_1, tvDau0Tinh_2, tvDau0Tinh_3, tvDau0Tinh_4;
    TextView tvDau1Tinh_1, tvDau1Tinh_2, tvDau1Tinh_3, tvDau1Tinh_4;
    TextView tvDau2Tinh_1, tvDau2Tinh_2, tvDau2Tinh_3, tvDau2Tinh_4;
    TextView tvDau3Tinh_1, tvDau3Tinh_2, tvDau3Tinh_3, tvDau3Tinh_4;
    TextView tvDau4Tinh_1, tvDau4Tinh_2, tvDau4Tinh_3, tvDau4Tinh_4;
    TextView tvDau5Tinh_1, tvDau5Tinh_2, tvDau5Tinh_3, tvDau5Tinh_4;
    TextView tvDau6Tinh_1, tvDau6Tinh_2, tvDau6Tinh_3, tvDau6Tinh_4;
    TextView tvDau7Tinh_1, tvDau7Tinh_2, tvDau7Tinh_3, tvDau7Tinh_4;
    TextView tvDau8Tinh_1, tvDau8Tinh_2, tvDau8Tinh_3, tvDau8Tinh_4;
    TextView tvDau9Tinh_1, tvDau9Tinh_2, tvDau9Tinh_3, tvDau9Tinh_4;


    /**
     * Same arrangement as the dau fields, for the duoi lists: tvDuoiTinh_n repeats provinceName,
     * and tvDuoi0Tinh_n through tvDuoi9Tinh_n show duoi._0 through duoi._9.
     */
    TextView tvDuoiTinh_1, tvDuoiTinh_2, tvDuoiTinh_3, tvDuoiTinh_4;
    TextView tvDuoi0Tinh_1, tvDuoi0Tinh_2, tvDuoi0Tinh_3, tvDuoi0Tinh_4;
    TextView tvDuoi1Tinh_1, tvDuoi1Tinh_2, tvDuoi1Tinh_3, tvDuoi1Tinh_4;
    TextView tvDuoi2Tinh_1, tvDuoi2Tinh_2, tvDuoi2Tinh_3, tvDuoi2Tinh_4;
    TextView tvDuoi3Tinh_1, tvDuoi3Tinh_2, tvDuoi3Tinh_3, tvDuoi3Tinh_4;
    TextView tvDuoi4Tinh_1, tvDuoi4Tinh_2, tvDuoi4Tinh_3, tvDuoi4Tinh_4;
    TextView tvDuoi5Tinh_1, tvDuoi5Tinh_2, tvDuoi5Tinh_3, tvDuoi5Tinh_4;
    TextView tvDuoi6Tinh_1, tvDuoi6Tinh_2, tvDuoi6Tinh_3, tvDuoi6Tinh_4;
    TextView tvDuoi7Tinh_1, tvDuoi7Tinh_2, tvDuoi7Tinh_3, tvDuoi7Tinh_4;
    TextView tvDuoi8Tinh_1, tvDuoi8Tinh_2, tvDuoi8Tinh_3, tvDuoi8Tinh_4;
    TextView tvDuoi9Tinh_1, tvDuoi9Tinh_2, tvDuoi9Tinh_3, tvDuoi9Tinh_4;

    /**
     * Binds all four columns' fields on every call, whatever the record count. findViewById
     * returns null for an id the inflated layout does not contain, so such fields stay null.
     * updateUI writes only to columns that have a record, so with two records no field of column 3
     * or 4 is written.
     */
    private void setupTextview(View view) {

        // Each cast requires the view under that id to be a TextView. A different view class under
        // the id throws a ClassCastException here, before any text is set.
        tvTinh_1 = (TextView) view.findViewById(R.id.tv_giai_tinh_1);
        tvTinh_2 = (TextView) view.findViewById(R.id.tv_giai_tinh_2);
        tvTinh_3 = (TextView) view.findViewById(R.id.tv_giai_tinh_3);
        tvTinh_4 = (TextView) view.findViewById(R.id.tv_giai_tinh_4);

        tvGiaiDacBiet_1 = (TextView) view.findViewById(R.id.tv_db_1);
        tvGiaiDacBiet_2 = (TextView) view.findViewById(R.id.tv_db_2);
        tvGiaiDacBiet_3 = (TextView) view.findViewById(R.id.tv_db_3);
        tvGiaiDacBiet_4 = (TextView) view.findViewById(R.id.tv_db_4);

        tvGiaiNhat_1 = (TextView) view.findViewById(R.id.tv_giai_nhat_1);
        tvGiaiNhat_2 = (TextView) view.findViewById(R.id.tv_giai_nhat_2);
        tvGiaiNhat_3 = (TextView) view.findViewById(R.id.tv_giai_nhat_3);
        tvGiaiNhat_4 = (TextView) view.findViewById(R.id.tv_giai_nhat_4);

        tvGiaiNhi_1 = (TextView) view.findViewById(R.id.tv_giai_nhi_1);
        tvGiaiNhi_2 = (TextView) view.findViewById(R.id.tv_giai_nhi_2);
        tvGiaiNhi_3 = (TextView) view.findViewById(R.id.tv_giai_nhi_3);
        tvGiaiNhi_4 = (TextView) view.findViewById(R.id.tv_giai_nhi_4);

        // Ids follow the same column-then-slot pattern as the field names: tv_giai_ba_41 pairs
        // with tvGiaiBa_41, which updateUI fills from index 0 of the fourth record's lotData._3.
        tvGiaiBa_11 = (TextView) view.findViewById(R.id.tv_giai_ba_11);
        tvGiaiBa_12 = (TextView) view.findViewById(R.id.tv_giai_ba_12);

        tvGiaiBa_21 = (TextView) view.findViewById(R.id.tv_giai_ba_21);
        tvGiaiBa_22 = (TextView) view.findViewById(R.id.tv_giai_ba_22);

        tvGiaiBa_31 = (TextView) view.findViewById(R.id.tv_giai_ba_31);
        tvGiaiBa_32 = (TextView) view.findViewById(R.id.tv_giai_ba_32);

        tvGiaiBa_41 = (TextView) view.findViewById(R.id.tv_giai_ba_41);
        tvGiaiBa_42 = (TextView) view.findViewById(R.id.tv_giai_ba_42);


        // The ids tv_giai_tu_11 through tv_giai_tu_17 pair, in order, with lotData._4 indexes 0 to
        // 6 in updateUI. Field, id and index must stay aligned for each value to land in its
        // intended view.
        tvGiaiTu_11 = (TextView) view.findViewById(R.id.tv_giai_tu_11);
        tvGiaiTu_12 = (TextView) view.findViewById(R.id.tv_giai_tu_12);
        tvGiaiTu_13 = (TextView) view.findViewById(R.id.tv_giai_tu_13);
        tvGiaiTu_14 = (TextView) view.findViewById(R.id.tv_giai_tu_14);
        tvGiaiTu_15 = (TextView) view.findViewById(R.id.tv_giai_tu_15);
        tvGiaiTu_16 = (TextView) view.findViewById(R.id.tv_giai_tu_16);
        tvGiaiTu_17 = (TextView) view.findViewById(R.id.tv_giai_tu_17);


        tvGiaiTu_21 = (TextView) view.findViewById(R.id.tv_giai_tu_21);
        tvGiaiTu_22 = (TextView) view.findViewById(R.id.tv_giai_tu_22);
        tvGiaiTu_23 = (TextView) view.findViewById(R.id.tv_giai_tu_23);
        tvGiaiTu_24 = (TextView) view.findViewById(R.id.tv_giai_tu_24);
        tvGiaiTu_25 = (TextView) view.findViewById(R.id.tv_giai_tu_25);
        tvGiaiTu_26 = (TextView) view.findViewById(R.id.tv_giai_tu_26);
        tvGiaiTu_27 = (TextView) view.findViewById(R.id.tv_giai_tu_27);


        tvGiaiTu_31 = (TextView) view.findViewById(R.id.tv_giai_tu_31);
        tvGiaiTu_32 = (TextView) view.findViewById(R.id.tv_giai_tu_32);
        tvGiaiTu_33 = (TextView) view.findViewById(R.id.tv_giai_tu_33);
        tvGiaiTu_34 = (TextView) view.findViewById(R.id.tv_giai_tu_34);
        tvGiaiTu_35 = (TextView) view.findViewById(R.id.tv_giai_tu_35);
        tvGiaiTu_36 = (TextView) view.findViewById(R.id.tv_giai_tu_36);
        tvGiaiTu_37 = (TextView) view.findViewById(R.id.tv_giai_tu_37);


        tvGiaiTu_41 = (TextView) view.findViewById(R.id.tv_giai_tu_41);
        tvGiaiTu_42 = (TextView) view.findViewById(R.id.tv_giai_tu_42);
        tvGiaiTu_43 = (TextView) view.findViewById(R.id.tv_giai_tu_43);
        tvGiaiTu_44 = (TextView) view.findViewById(R.id.tv_giai_tu_44);
        tvGiaiTu_45 = (TextView) view.findViewById(R.id.tv_giai_tu_45);
        tvGiaiTu_46 = (TextView) view.findViewById(R.id.tv_giai_tu_46);
        tvGiaiTu_47 = (TextView) view.findViewById(R.id.tv_giai_tu_47);


        // Single-view rows like this one carry only the column number in the id, matching the
        // single slot 0 that updateUI reads for them.
        tvGiaiNam_1 = (TextView) view.findViewById(R.id.tv_giai_nam_1);
        tvGiaiNam_2 = (TextView) view.findViewById(R.id.tv_giai_nam_2);
        tvGiaiNam_3 = (TextView) view.findViewById(R.id.tv_giai_nam_3);
        tvGiaiNam_4 = (TextView) view.findViewById(R.id.tv_giai_nam_4);

        // Three ids per column, tv_giai_sau_n1 to tv_giai_sau_n3, matched to lotData._6 indexes 0
        // to 2.
        tvGiaiSau_11 = (TextView) view.findViewById(R.id.tv_giai_sau_11);
        tvGiaiSau_12 = (TextView) view.findViewById(R.id.tv_giai_sau_12);
        tvGiaiSau_13 = (TextView) view.findViewById(R.id.tv_giai_sau_13);

        tvGiaiSau_21 = (TextView) view.findViewById(R.id.tv_giai_sau_21);
        tvGiaiSau_22 = (TextView) view.findViewById(R.id.tv_giai_sau_22);
        tvGiaiSau_23 = (TextView) view.findViewById(R.id.tv_giai_sau_23);

        tvGiaiSau_31 = (TextView) view.findViewById(R.id.tv_giai_sau_31);
        tvGiaiSau_32 = (TextView) view.findViewById(R.id.tv_giai_sau_32);
        tvGiaiSau_33 = (TextView) view.findViewById(R.id.tv_giai_sau_33);

        tvGiaiSau_41 = (TextView) view.findViewById(R.id.tv_giai_sau_41);
        tvGiaiSau_42 = (TextView) view.findViewById(R.id.tv_giai_sau_42);
        tvGiaiSau_43 = (TextView) view.findViewById(R.id.tv_giai_sau_43);


        tvGiaiBay_1 = (TextView) view.findViewById(R.id.tv_giai_bay_1);
        tvGiaiBay_2 = (TextView) view.findViewById(R.id.tv_giai_bay_2);
        tvGiaiBay_3 = (TextView) view.findViewById(R.id.tv_giai_bay_3);
        tvGiaiBay_4 = (TextView) view.findViewById(R.id.tv_giai_bay_4);

        tvGiaiTam_1 = (TextView) view.findViewById(R.id.tv_giai_tam_1);
        tvGiaiTam_2 = (TextView) view.findViewById(R.id.tv_giai_tam_2);
        tvGiaiTam_3 = (TextView) view.findViewById(R.id.tv_giai_tam_3);
        tvGiaiTam_4 = (TextView) view.findViewById(R.id.tv_giai_tam_4);


        // The header ids use the form tv_giai_tinh_dau_n. The digit rows below use
        // tv_loto_dau_d_n, with the digit first and the column second. That is the reverse of the
        // field names, where the digit comes first too but the column closes the name after Tinh_,
        // so tv_loto_dau_0_3 pairs with tvDau0Tinh_3.
        tvDauTinh_1 = (TextView) view.findViewById(R.id.tv_giai_tinh_dau_1);
        tvDauTinh_2 = (TextView) view.findViewById(R.id.tv_giai_tinh_dau_2);
        tvDauTinh_3 = (TextView) view.findViewById(R.id.tv_giai_tinh_dau_3);
        tvDauTinh_4 = (TextView) view.findViewById(R.id.tv_giai_tinh_dau_4);

        tvDau0Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_dau_0_1);
        tvDau0Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_dau_0_2);
        tvDau0Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_dau_0_3);
        tvDau0Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_dau_0_4);

        tvDau1Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_dau_1_1);
        tvDau1Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_dau_1_2);
        tvDau1Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_dau_1_3);
        tvDau1Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_dau_1_4);

        tvDau2Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_dau_2_1);
        tvDau2Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_dau_2_2);
        tvDau2Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_dau_2_3);
        tvDau2Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_dau_2_4);

        tvDau3Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_dau_3_1);
        tvDau3Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_dau_3_2);
        tvDau3Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_dau_3_3);
        tvDau3Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_dau_3_4);

        tvDau4Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_dau_4_1);
        tvDau4Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_dau_4_2);
        tvDau4Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_dau_4_3);
        tvDau4Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_dau_4_4);

        tvDau5Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_dau_5_1);
        tvDau5Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_dau_5_2);
        tvDau5Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_dau_5_3);
        tvDau5Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_dau_5_4);

        tvDau6Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_dau_6_1);
        tvDau6Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_dau_6_2);
        tvDau6Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_dau_6_3);
        tvDau6Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_dau_6_4);

        tvDau7Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_dau_7_1);
        tvDau7Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_dau_7_2);
        tvDau7Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_dau_7_3);
        tvDau7Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_dau_7_4);

        tvDau8Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_dau_8_1);
        tvDau8Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_dau_8_2);
        tvDau8Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_dau_8_3);
        tvDau8Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_dau_8_4);

        tvDau9Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_dau_9_1);
        tvDau9Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_dau_9_2);
        tvDau9Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_dau_9_3);
        tvDau9Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_dau_9_4);


        // Same id scheme as the dau block: tv_giai_tinh_duoi_n for the header and tv_loto_duoi_d_n
        // for digit d in column n.
        tvDuoiTinh_1 = (TextView) view.findViewById(R.id.tv_giai_tinh_duoi_1);
        tvDuoiTinh_2 = (TextView) view.findViewById(R.id.tv_giai_tinh_duoi_2);
        tvDuoiTinh_3 = (TextView) view.findViewById(R.id.tv_giai_tinh_duoi_3);
        tvDuoiTinh_4 = (TextView) view.findViewById(R.id.tv_giai_tinh_duoi_4);

        tvDuoi0Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_duoi_0_1);
        tvDuoi0Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_duoi_0_2);
        tvDuoi0Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_duoi_0_3);
        tvDuoi0Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_duoi_0_4);

        tvDuoi1Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_duoi_1_1);
        tvDuoi1Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_duoi_1_2);
        tvDuoi1Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_duoi_1_3);
        tvDuoi1Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_duoi_1_4);

        tvDuoi2Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_duoi_2_1);
        tvDuoi2Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_duoi_2_2);
        tvDuoi2Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_duoi_2_3);
        tvDuoi2Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_duoi_2_4);

        tvDuoi3Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_duoi_3_1);
        tvDuoi3Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_duoi_3_2);
        tvDuoi3Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_duoi_3_3);
        tvDuoi3Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_duoi_3_4);

        tvDuoi4Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_duoi_4_1);
        tvDuoi4Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_duoi_4_2);
        tvDuoi4Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_duoi_4_3);
        tvDuoi4Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_duoi_4_4);

        tvDuoi5Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_duoi_5_1);
        tvDuoi5Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_duoi_5_2);
        tvDuoi5Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_duoi_5_3);
        tvDuoi5Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_duoi_5_4);

        tvDuoi6Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_duoi_6_1);
        tvDuoi6Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_duoi_6_2);
        tvDuoi6Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_duoi_6_3);
        tvDuoi6Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_duoi_6_4);

        tvDuoi7Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_duoi_7_1);
        tvDuoi7Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_duoi_7_2);
        tvDuoi7Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_duoi_7_3);
        tvDuoi7Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_duoi_7_4);

        tvDuoi8Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_duoi_8_1);
        tvDuoi8Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_duoi_8_2);
        tvDuoi8Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_duoi_8_3);
        tvDuoi8Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_duoi_8_4);

        tvDuoi9Tinh_1 = (TextView) view.findViewById(R.id.tv_loto_duoi_9_1);
        tvDuoi9Tinh_2 = (TextView) view.findViewById(R.id.tv_loto_duoi_9_2);
        tvDuoi9Tinh_3 = (TextView) view.findViewById(R.id.tv_loto_duoi_9_3);
        tvDuoi9Tinh_4 = (TextView) view.findViewById(R.id.tv_loto_duoi_9_4);


    }


    /**
     * Reads one slot of a lotData list and turns a null entry into an empty string, so the view
     * shows nothing for it. The index must be below list.size(), or List.get throws
     * IndexOutOfBoundsException. A null list throws NullPointerException. For example, with ["12",
     * null], index 0 gives "12", index 1 gives "", and index 2 throws.
     */
    private String getStringValue(List<String> list, int index) {
        // Tests the element for null, not the list. A missing list and a too-short list both still
        // fail inside get.
        if (list.get(index) == null) {
            return "";
        } else {
            return list.get(index);
        }
    }

    /**
     * Joins the list's elements in order, separated by commas with no spaces. For example, ["1",
     * "4", "7"] builds "1", then "1,4", then "1,7" is wrong, so it becomes "1,4,7". An empty list
     * returns "", and a one-element list returns that element alone. A null list throws
     * NullPointerException at size().
     */
    private String getStringValue(List<String> list) {

        // Starts empty, so a list with no elements leaves the view blank rather than showing a
        // placeholder.
        String value = "";
        for (int i = 0; i < list.size(); i++) {
            if (value != "")
                value += ",";

            value += list.get(i);
        }

        // Becomes the full text of one dau or duoi view in updateUI, one call per digit per
        // column.
        return value;

    }

    /**
     * Copies each present record into its column, with one guarded block per column. A block runs
     * only when listRecord has at least that many records: a list of two fills columns 1 and 2 and
     * leaves the column 3 and 4 fields alone. All four blocks read the same record fields in the
     * same order, so changing one column's mapping needs the same change in the other three.
     */
    private void updateUI() {


        // An empty list writes nothing, leaving every view as its layout defines it.
        if (listRecord.size() == 0)
            return;

        if (listRecord.size() >= 1) {
            // The record's provinceName, lotData, dau and duoi fields are all dereferenced without
            // a null check, so each must be set on every record in the list.
            KQXSRecord record_1 = listRecord.get(0);
            // The same provinceName goes to three views in this column: tvTinh_1 and the two
            // headers, tvDauTinh_1 and tvDuoiTinh_1.
            tvTinh_1.setText(record_1.provinceName);
            tvDauTinh_1.setText(record_1.provinceName);
            tvDuoiTinh_1.setText(record_1.provinceName);

            // Only slot 0 of _DB is shown, and any further entries are ignored. The same holds for
            // _1, _2, _5, _7 and _8 below.
            tvGiaiDacBiet_1.setText(getStringValue(record_1.lotData._DB, 0));

            tvGiaiNhat_1.setText(getStringValue(record_1.lotData._1, 0));
            tvGiaiNhi_1.setText(getStringValue(record_1.lotData._2, 0));

            // Exactly two slots of _3 are read, so _3 needs at least two entries or getStringValue
            // throws.
            tvGiaiBa_11.setText(getStringValue(record_1.lotData._3, 0));
            tvGiaiBa_12.setText(getStringValue(record_1.lotData._3, 1));


            // Seven slots of _4, indexes 0 to 6, go to tvGiaiTu_11 through tvGiaiTu_17 in order.
            // With fewer than seven entries, the read at the first missing index throws and the
            // rest of this method does not run.
            tvGiaiTu_11.setText(getStringValue(record_1.lotData._4, 0));
            tvGiaiTu_12.setText(getStringValue(record_1.lotData._4, 1));
            tvGiaiTu_13.setText(getStringValue(record_1.lotData._4, 2));
            tvGiaiTu_14.setText(getStringValue(record_1.lotData._4, 3));
            tvGiaiTu_15.setText(getStringValue(record_1.lotData._4, 4));
            tvGiaiTu_16.setText(getStringValue(record_1.lotData._4, 5));
            tvGiaiTu_17.setText(getStringValue(record_1.lotData._4, 6));


            tvGiaiNam_1.setText(getStringValue(record_1.lotData._5, 0));

            // Three slots of _6 are read, indexes 0 to 2, so _6 needs at least three entries.
            tvGiaiSau_11.setText(getStringValue(record_1.lotData._6, 0));
            tvGiaiSau_12.setText(getStringValue(record_1.lotData._6, 1));
            tvGiaiSau_13.setText(getStringValue(record_1.lotData._6, 2));


            tvGiaiBay_1.setText(getStringValue(record_1.lotData._7, 0));
            tvGiaiTam_1.setText(getStringValue(record_1.lotData._8, 0));


            // Each dau list becomes one comma-joined line. For example, a dau._3 of ["1", "4"]
            // shows "1,4", and an empty dau._3 leaves tvDau3Tinh_1 blank.
            tvDau0Tinh_1.setText(getStringValue(record_1.dau._0));
            tvDau1Tinh_1.setText(getStringValue(record_1.dau._1));
            tvDau2Tinh_1.setText(getStringValue(record_1.dau._2));
            tvDau3Tinh_1.setText(getStringValue(record_1.dau._3));
            tvDau4Tinh_1.setText(getStringValue(record_1.dau._4));
            tvDau5Tinh_1.setText(getStringValue(record_1.dau._5));
            tvDau6Tinh_1.setText(getStringValue(record_1.dau._6));
            tvDau7Tinh_1.setText(getStringValue(record_1.dau._7));
            tvDau8Tinh_1.setText(getStringValue(record_1.dau._8));
            tvDau9Tinh_1.setText(getStringValue(record_1.dau._9));

            // The same join runs for duoi._0 through duoi._9, feeding column 1's duoi views.
            tvDuoi0Tinh_1.setText(getStringValue(record_1.duoi._0));
            tvDuoi1Tinh_1.setText(getStringValue(record_1.duoi._1));
            tvDuoi2Tinh_1.setText(getStringValue(record_1.duoi._2));
            tvDuoi3Tinh_1.setText(getStringValue(record_1.duoi._3));
            tvDuoi4Tinh_1.setText(getStringValue(record_1.duoi._4));
            tvDuoi5Tinh_1.setText(getStringValue(record_1.duoi._5));
            tvDuoi6Tinh_1.setText(getStringValue(record_1.duoi._6));
            tvDuoi7Tinh_1.setText(getStringValue(record_1.duoi._7));
            tvDuoi8Tinh_1.setText(getStringValue(record_1.duoi._8));
            tvDuoi9Tinh_1.setText(getStringValue(record_1.duoi._9));

        }

        // Column 2 repeats the column 1 mapping, using listRecord.get(1) with the fields ending in
        // _2 and _2x.
        if (listRecord.size() >= 2) {
            KQXSRecord record_2 = listRecord.get(1);
            tvTinh_2.setText(record_2.provinceName);
            tvDauTinh_2.setText(record_2.provinceName);
            tvDuoiTinh_2.setText(record_2.provinceName);

            tvGiaiDacBiet_2.setText(getStringValue(record_2.lotData._DB, 0));

            tvGiaiNhat_2.setText(getStringValue(record_2.lotData._1, 0));
            tvGiaiNhi_2.setText(getStringValue(record_2.lotData._2, 0));

            tvGiaiBa_21.setText(getStringValue(record_2.lotData._3, 0));
            tvGiaiBa_22.setText(getStringValue(record_2.lotData._3, 1));


            tvGiaiTu_21.setText(getStringValue(record_2.lotData._4, 0));
            tvGiaiTu_22.setText(getStringValue(record_2.lotData._4, 1));
            tvGiaiTu_23.setText(getStringValue(record_2.lotData._4, 2));
            tvGiaiTu_24.setText(getStringValue(record_2.lotData._4, 3));
            tvGiaiTu_25.setText(getStringValue(record_2.lotData._4, 4));
            tvGiaiTu_26.setText(getStringValue(record_2.lotData._4, 5));
            tvGiaiTu_27.setText(getStringValue(record_2.lotData._4, 6));


            tvGiaiNam_2.setText(getStringValue(record_2.lotData._5, 0));

            tvGiaiSau_21.setText(getStringValue(record_2.lotData._6, 0));
            tvGiaiSau_22.setText(getStringValue(record_2.lotData._6, 1));
            tvGiaiSau_23.setText(getStringValue(record_2.lotData._6, 2));


            tvGiaiBay_2.setText(getStringValue(record_2.lotData._7, 0));
            tvGiaiTam_2.setText(getStringValue(record_2.lotData._8, 0));


            tvDau0Tinh_2.setText(getStringValue(record_2.dau._0));
            tvDau1Tinh_2.setText(getStringValue(record_2.dau._1));
            tvDau2Tinh_2.setText(getStringValue(record_2.dau._2));
            tvDau3Tinh_2.setText(getStringValue(record_2.dau._3));
            tvDau4Tinh_2.setText(getStringValue(record_2.dau._4));
            tvDau5Tinh_2.setText(getStringValue(record_2.dau._5));
            tvDau6Tinh_2.setText(getStringValue(record_2.dau._6));
            tvDau7Tinh_2.setText(getStringValue(record_2.dau._7));
            tvDau8Tinh_2.setText(getStringValue(record_2.dau._8));
            tvDau9Tinh_2.setText(getStringValue(record_2.dau._9));

            tvDuoi0Tinh_2.setText(getStringValue(record_2.duoi._0));
            tvDuoi1Tinh_2.setText(getStringValue(record_2.duoi._1));
            tvDuoi2Tinh_2.setText(getStringValue(record_2.duoi._2));
            tvDuoi3Tinh_2.setText(getStringValue(record_2.duoi._3));
            tvDuoi4Tinh_2.setText(getStringValue(record_2.duoi._4));
            tvDuoi5Tinh_2.setText(getStringValue(record_2.duoi._5));
            tvDuoi6Tinh_2.setText(getStringValue(record_2.duoi._6));
            tvDuoi7Tinh_2.setText(getStringValue(record_2.duoi._7));
            tvDuoi8Tinh_2.setText(getStringValue(record_2.duoi._8));
            tvDuoi9Tinh_2.setText(getStringValue(record_2.duoi._9));

        }

        // Column 3 mirrors the mapping above, using listRecord.get(2) with the fields ending in _3
        // and _3x.
        if (listRecord.size() >= 3) {
            KQXSRecord record_3 = listRecord.get(2);
            tvTinh_3.setText(record_3.provinceName);
            tvDauTinh_3.setText(record_3.provinceName);
            tvDuoiTinh_3.setText(record_3.provinceName);

            tvGiaiDacBiet_3.setText(getStringValue(record_3.lotData._DB, 0));

            tvGiaiNhat_3.setText(getStringValue(record_3.lotData._1, 0));
            tvGiaiNhi_3.setText(getStringValue(record_3.lotData._2, 0));

            tvGiaiBa_31.setText(getStringValue(record_3.lotData._3, 0));
            tvGiaiBa_32.setText(getStringValue(record_3.lotData._3, 1));


            tvGiaiTu_31.setText(getStringValue(record_3.lotData._4, 0));
            tvGiaiTu_32.setText(getStringValue(record_3.lotData._4, 1));
            tvGiaiTu_33.setText(getStringValue(record_3.lotData._4, 2));
            tvGiaiTu_34.setText(getStringValue(record_3.lotData._4, 3));
            tvGiaiTu_35.setText(getStringValue(record_3.lotData._4, 4));
            tvGiaiTu_36.setText(getStringValue(record_3.lotData._4, 5));
            tvGiaiTu_37.setText(getStringValue(record_3.lotData._4, 6));


            tvGiaiNam_3.setText(getStringValue(record_3.lotData._5, 0));

            tvGiaiSau_31.setText(getStringValue(record_3.lotData._6, 0));
            tvGiaiSau_32.setText(getStringValue(record_3.lotData._6, 1));
            tvGiaiSau_33.setText(getStringValue(record_3.lotData._6, 2));


            tvGiaiBay_3.setText(getStringValue(record_3.lotData._7, 0));
            tvGiaiTam_3.setText(getStringValue(record_3.lotData._8, 0));


            tvDau0Tinh_3.setText(getStringValue(record_3.dau._0));
            tvDau1Tinh_3.setText(getStringValue(record_3.dau._1));
            tvDau2Tinh_3.setText(getStringValue(record_3.dau._2));
            tvDau3Tinh_3.setText(getStringValue(record_3.dau._3));
            tvDau4Tinh_3.setText(getStringValue(record_3.dau._4));
            tvDau5Tinh_3.setText(getStringValue(record_3.dau._5));
            tvDau6Tinh_3.setText(getStringValue(record_3.dau._6));
            tvDau7Tinh_3.setText(getStringValue(record_3.dau._7));
            tvDau8Tinh_3.setText(getStringValue(record_3.dau._8));
            tvDau9Tinh_3.setText(getStringValue(record_3.dau._9));


            tvDuoi0Tinh_3.setText(getStringValue(record_3.duoi._0));
            tvDuoi1Tinh_3.setText(getStringValue(record_3.duoi._1));
            tvDuoi2Tinh_3.setText(getStringValue(record_3.duoi._2));
            tvDuoi3Tinh_3.setText(getStringValue(record_3.duoi._3));
            tvDuoi4Tinh_3.setText(getStringValue(record_3.duoi._4));
            tvDuoi5Tinh_3.setText(getStringValue(record_3.duoi._5));
            tvDuoi6Tinh_3.setText(getStringValue(record_3.duoi._6));
            tvDuoi7Tinh_3.setText(getStringValue(record_3.duoi._7));
            tvDuoi8Tinh_3.setText(getStringValue(record_3.duoi._8));
            tvDuoi9Tinh_3.setText(getStringValue(record_3.duoi._9));
        }

        // Column 4, from listRecord.get(3), is the last column filled. Records at index 4 and
        // above are never read.
        if (listRecord.size() >= 4) {
            KQXSRecord record_4 = listRecord.get(3);
            tvTinh_4.setText(record_4.provinceName);
            tvDauTinh_4.setText(record_4.provinceName);
            tvDuoiTinh_4.setText(record_4.provinceName);

            tvGiaiDacBiet_4.setText(getStringValue(record_4.lotData._DB, 0));

            tvGiaiNhat_4.setText(getStringValue(record_4.lotData._1, 0));
            tvGiaiNhi_4.setText(getStringValue(record_4.lotData._2, 0));

            tvGiaiBa_41.setText(getStringValue(record_4.lotData._3, 0));
            tvGiaiBa_42.setText(getStringValue(record_4.lotData._3, 1));


            tvGiaiTu_41.setText(getStringValue(record_4.lotData._4, 0));
            tvGiaiTu_42.setText(getStringValue(record_4.lotData._4, 1));
            tvGiaiTu_43.setText(getStringValue(record_4.lotData._4, 2));
            tvGiaiTu_44.setText(getStringValue(record_4.lotData._4, 3));
            tvGiaiTu_45.setText(getStringValue(record_4.lotData._4, 4));
            tvGiaiTu_46.setText(getStringValue(record_4.lotData._4, 5));
            tvGiaiTu_47.setText(getStringValue(record_4.lotData._4, 6));


            tvGiaiNam_4.setText(getStringValue(record_4.lotData._5, 0));

            tvGiaiSau_41.setText(getStringValue(record_4.lotData._6, 0));
            tvGiaiSau_42.setText(getStringValue(record_4.lotData._6, 1));
            tvGiaiSau_43.setText(getStringValue(record_4.lotData._6, 2));


            tvGiaiBay_4.setText(getStringValue(record_4.lotData._7, 0));
            tvGiaiTam_4.setText(getStringValue(record_4.lotData._8, 0));


            tvDau0Tinh_4.setText(getStringValue(record_4.dau._0));
            tvDau1Tinh_4.setText(getStringValue(record_4.dau._1));
            tvDau2Tinh_4.setText(getStringValue(record_4.dau._2));
            tvDau3Tinh_4.setText(getStringValue(record_4.dau._3));
            tvDau4Tinh_4.setText(getStringValue(record_4.dau._4));
            tvDau5Tinh_4.setText(getStringValue(record_4.dau._5));
            tvDau6Tinh_4.setText(getStringValue(record_4.dau._6));
            tvDau7Tinh_4.setText(getStringValue(record_4.dau._7));
            tvDau8Tinh_4.setText(getStringValue(record_4.dau._8));
            tvDau9Tinh_4.setText(getStringValue(record_4.dau._9));

            tvDuoi0Tinh_4.setText(getStringValue(record_4.duoi._0));
            tvDuoi1Tinh_4.setText(getStringValue(record_4.duoi._1));
            tvDuoi2Tinh_4.setText(getStringValue(record_4.duoi._2));
            tvDuoi3Tinh_4.setText(getStringValue(record_4.duoi._3));
            tvDuoi4Tinh_4.setText(getStringValue(record_4.duoi._4));
            tvDuoi5Tinh_4.setText(getStringValue(record_4.duoi._5));
            tvDuoi6Tinh_4.setText(getStringValue(record_4.duoi._6));
            tvDuoi7Tinh_4.setText(getStringValue(record_4.duoi._7));
            tvDuoi8Tinh_4.setText(getStringValue(record_4.duoi._8));
            tvDuoi9Tinh_4.setText(getStringValue(record_4.duoi._9));
        }
    }


}
