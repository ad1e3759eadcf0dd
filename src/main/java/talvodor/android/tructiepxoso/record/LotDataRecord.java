/*
 * Copies a JSON object whose keys "DB" and "0" to "9" hold string arrays into eleven matching
 * lists, keeping array order. The instance initializer runs before the constructor body, so every
 * list exists and starts empty, and an absent key leaves its list empty. Keys are read one after
 * another inside a single try, so the first bad value ends parsing for every key after it.
 */
package talvodor.android.tructiepxoso.record;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotDataRecord {
    /**
     * _DB receives the "DB" array, and each digit-named list receives the array stored under that
     * digit as a key.
     */
    public List<String> _DB;
    public List<String> _0;
    public List<String> _1;
    public List<String> _2;
    public List<String> _3;
    public List<String> _4;
    public List<String> _5;
    public List<String> _6;
    public List<String> _7;
    public List<String> _8;
    public List<String> _9;

    {
        _0 = new ArrayList<>();
        _1 = new ArrayList<>();
        _2 = new ArrayList<>();
        _3 = new ArrayList<>();
        _4 = new ArrayList<>();
        _5 = new ArrayList<>();
        _6 = new ArrayList<>();
        _7 = new ArrayList<>();
        _8 = new ArrayList<>();
        _9 = new ArrayList<>();
        _DB = new ArrayList<>();
    }

    /**
     * Expects a non-null object; a null argument raises NullPointerException, which the
     * JSONException handler does not catch.
     */
    public LotDataRecord(JSONObject jsonObject) {
        try {
            if (jsonObject.has("DB")) {
                // getJSONArray throws when "DB" holds something other than an array; a string
                // there, for example, leaves all eleven lists empty because the handler also skips
                // the ten digit keys.
                JSONArray arrLot = jsonObject.getJSONArray("DB");

                for (int index = 0; index < arrLot.length(); index++) {
                    // Elements are appended one by one, so duplicates are kept and an empty array
                    // adds nothing.
                    this._DB.add(arrLot.getString(index));
                }
            }

            if (jsonObject.has("0")) {
                JSONArray arrLot = jsonObject.getJSONArray("0");

                for (int index = 0; index < arrLot.length(); index++) {
                    this._0.add(arrLot.getString(index));
                }
            }

            if (jsonObject.has("1")) {
                JSONArray arrLot = jsonObject.getJSONArray("1");

                for (int index = 0; index < arrLot.length(); index++) {
                    this._1.add(arrLot.getString(index));
                }
            }

            if (jsonObject.has("2")) {
                JSONArray arrLot = jsonObject.getJSONArray("2");

                for (int index = 0; index < arrLot.length(); index++) {
                    this._2.add(arrLot.getString(index));
                }
            }

            // If "3" were malformed, _DB and _0 to _2 would already be filled while _3 to _9 stay
            // empty.
            if (jsonObject.has("3")) {
                JSONArray arrLot = jsonObject.getJSONArray("3");

                for (int index = 0; index < arrLot.length(); index++) {
                    this._3.add(arrLot.getString(index));
                }
            }

            if (jsonObject.has("4")) {
                JSONArray arrLot = jsonObject.getJSONArray("4");

                for (int index = 0; index < arrLot.length(); index++) {
                    this._4.add(arrLot.getString(index));
                }
            }

            if (jsonObject.has("5")) {
                JSONArray arrLot = jsonObject.getJSONArray("5");

                for (int index = 0; index < arrLot.length(); index++) {
                    this._5.add(arrLot.getString(index));
                }
            }

            if (jsonObject.has("6")) {
                JSONArray arrLot = jsonObject.getJSONArray("6");

                for (int index = 0; index < arrLot.length(); index++) {
                    this._6.add(arrLot.getString(index));
                }
            }

            if (jsonObject.has("7")) {
                JSONArray arrLot = jsonObject.getJSONArray("7");

                for (int index = 0; index < arrLot.length(); index++) {
                    this._7.add(arrLot.getString(index));
                }
            }

            if (jsonObject.has("8")) {
                JSONArray arrLot = jsonObject.getJSONArray("8");

                for (int index = 0; index < arrLot.length(); index++) {
                    this._8.add(arrLot.getString(index));
                }
            }

            if (jsonObject.has("9")) {
                JSONArray arrLot = jsonObject.getJSONArray("9");

                for (int index = 0; index < arrLot.length(); index++) {
                    this._9.add(arrLot.getString(index));
                }
            }
        } catch (JSONException exception) {
            // The constructor still completes normally, so a logged error here can mean missing
            // rows rather than no object.
            Log.e("MY_APP", "unexpected JSON exception", exception);
        }
    }
}
