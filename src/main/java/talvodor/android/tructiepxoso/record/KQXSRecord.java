/*
 * Builds one result record from an org.json object: four optional scalar fields, then three
 * required nested objects, each parsed by LotDataRecord. Absent scalar keys keep their field
 * defaults, and any JSONException is logged rather than thrown.
 */
package talvodor.android.tructiepxoso.record;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class KQXSRecord {
    public String provinceCode = "";
    public String provinceName = "";
    public String resultDate = "";
    public Boolean tuong_thuat = false;

    public LotDataRecord lotData;
    public LotDataRecord dau;
    public LotDataRecord duoi;

    /**
     * Leaves lotData, dau and duoi null.
     */
    public KQXSRecord() {}

    public KQXSRecord(JSONObject jsonObject) {
        try {
            if (jsonObject.has("provinceCode")) {
                this.provinceCode = jsonObject.getString("provinceCode");
            }

            if (jsonObject.has("provinceName")) {
                this.provinceName = jsonObject.getString("provinceName");
            }

            if (jsonObject.has("resultDate")) {
                this.resultDate = jsonObject.getString("resultDate");
            }

            if (jsonObject.has("tuong_thuat")) {
                this.tuong_thuat = jsonObject.getBoolean("tuong_thuat");
            }

            // All three lookups run before any assignment, so one missing or non-object key leaves
            // every table null.
            JSONObject lotDataObj = jsonObject.getJSONObject("lotData");
            JSONObject dauObj = jsonObject.getJSONObject("dau");
            JSONObject duoiObj = jsonObject.getJSONObject("duoi");

            lotData = new LotDataRecord(lotDataObj);
            dau = new LotDataRecord(dauObj);
            duoi = new LotDataRecord(duoiObj);
        } catch (JSONException exception) {
            Log.e("BAULOC", "unexpected JSON exception", exception);
        }
    }
}
