/*
 * Shows results for one of three regions and one date, fetched through APIService and rendered by
 * a single-page ViewPagerAdapter. Region buttons, edge drags on the pager (one day back or
 * forward) and a date picker all update the shared kqxs_type, currentDate and currentDateString
 * fields, then call getAPIData. didGetAPIData parses the reply, can overwrite currentDate with the
 * server's date, pushes the data to the adapter and starts or stops a 20-second Timer that repeats
 * the fetch. The chosen region is saved in SharedPreferences and restored on launch.
 */
package talvodor.android.tructiepxoso;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollState;
import me.everything.android.ui.overscroll.IOverScrollStateListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import talvodor.android.tructiepxoso.api.APIService;
import talvodor.android.tructiepxoso.record.KQXSRecord;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity implements OnClickListener {

  /**
   * MIEN_BAC replies carry one record object; the other two carry an array of records.
   */
  public enum KQXS_TYPE { MIEN_BAC, MIEN_TRUNG, MIEN_NAM }

  private LinearLayout layoutLiveXoSo;
  private ProgressBar progressBar;
  private Button btnMienBac, btnMienTrung, btnMienNam;

  private ViewPager viewPager;
  private ViewPagerAdapter pagerAdapter;

  /**
   * Stays MIEN_NAM when no region was saved, because initSegmentButtons then clicks no button.
   */
  private KQXS_TYPE  kqxs_type         = KQXS_TYPE.MIEN_NAM;
  private Date       currentDate       = new Date();
  /**
   * Sent unchanged as the date argument of the request; an empty value is only replaced by
   * getNewDate, never by the server's reply.
   */
  private String     currentDateString = "";
  private TextView   tvCurrentDate;

  /**
   * onPause cancels this Timer without nulling it, and a cancelled Timer cannot be scheduled
   * again, so startLiveXoSo always builds a new one.
   */
  private Timer   timerLiveXoSo         = new Timer();
  /**
   * Records whether polling was on, so onResume can restart it after onPause cancelled the Timer.
   */
  private boolean isNeedResumeTimer     = false;
  /**
   * Runs on the UI thread through timerLiveXoSoMethod, because getAPIData touches the progress
   * bar.
   */
  private Runnable Timer_Tick           = new Runnable() {
    public void run() {
      getAPIData();
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setTitle("");
    setSupportActionBar(toolbar);

    layoutLiveXoSo = findViewById(R.id.layout_live_soxo);
    progressBar = findViewById(R.id.spin_kit);

    viewPager = findViewById(R.id.view_pager);
    tvCurrentDate = findViewById(R.id.tv_current_date);
    pagerAdapter     = new ViewPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    setupViewPagerBounceEffect();

    initSegmentButtons();
    // When a saved region was clicked above, that click already started a request; this second
    // call cancels it and fetches again for the same type.
    resetStartPage();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.action_get_by_date) {
      showDatePicker();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // With the flag false, this goes through stopLiveXoso and hides the live layout, which is what
    // happens on the first resume.
    startLiveXoSo(isNeedResumeTimer);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The flag is left as is, so the next onResume knows whether to restart polling.
    if (timerLiveXoSo != null) {
      timerLiveXoSo.cancel();
    }
  }

  private void setupViewPagerBounceEffect() {
    OverScrollDecoratorHelper.setUpOverScroll(
            viewPager)
            .setOverScrollStateListener(new IOverScrollStateListener() {
              @Override
              public void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState) {

                // Dragging past the start edge loads the previous day, past the end edge the next
                // day; bounce-back does nothing.
                switch (newState) {
                  case IOverScrollState.STATE_BOUNCE_BACK: break;
                  case IOverScrollState.STATE_DRAG_START_SIDE:
                    getNewDate(-1);
                    break;
                  case IOverScrollState.STATE_DRAG_END_SIDE:
                    getNewDate(1);
                    break;
                }
              }
            });
  }

  /**
   * Turns Calendar's day-of-week constant into the label shown before the date; returns an empty
   * string if no case matches.
   */
  private String getDayOfWeek(Calendar calendar) {
    String day = "";

    switch (calendar.get(Calendar.DAY_OF_WEEK)) {
      case Calendar.SUNDAY:    day = "Chủ nhật"; break;
      case Calendar.MONDAY:    day = "Thứ hai";  break;
      case Calendar.TUESDAY:   day = "Thứ ba";   break;
      case Calendar.WEDNESDAY: day = "Thứ tư";   break;
      case Calendar.THURSDAY:  day = "Thứ năm";  break;
      case Calendar.FRIDAY:    day = "Thứ sáu";  break;
      case Calendar.SATURDAY:  day = "Thứ bảy";  break;
    }

    return day;
  }

  /**
   * Only the request date is cleared; currentDate keeps its value until a reply sets it from
   * resultDate.
   */
  private void resetStartPage() {
    currentDateString   = "";
    getAPIData();
  }

  private void getNewDate(Date newDate) {
    SimpleDateFormat format    = new SimpleDateFormat("yyyy-MM-dd");
    currentDate                = newDate;
    currentDateString          = format.format(currentDate);
    getAPIData();
  }

  /**
   * Steps from currentDate, which may hold the server's date rather than the requested one. With
   * number_day -1 on the first of a month, Calendar.add rolls back to the last day of the previous
   * month before it is formatted as yyyy-MM-dd.
   */
  private void getNewDate(int number_day) {
    SimpleDateFormat format    = new SimpleDateFormat("yyyy-MM-dd");
    Calendar calendar          = Calendar.getInstance();
    calendar.setTime(currentDate);
    calendar.add(Calendar.DATE, number_day);
    currentDate                = calendar.getTime();
    currentDateString          = format.format(currentDate);
    getAPIData();
  }

  private void initSegmentButtons() {
    btnMienBac   = findViewById(R.id.btn_mienbac);
    btnMienTrung = findViewById(R.id.btn_mientrung);
    btnMienNam   = findViewById(R.id.btn_miennam);

    btnMienBac.setOnClickListener(this);
    btnMienTrung.setOnClickListener(this);
    btnMienNam.setOnClickListener(this);

    // Codes match those written in onClick: 1, 2 and 3 for the three buttons, 0 when nothing is
    // saved.
    int userHistory = getUserHistory();
    if (userHistory == 1) btnMienBac.performClick();
    if (userHistory == 2) btnMienTrung.performClick();
    if (userHistory == 3) btnMienNam.performClick();
  }

  private int getUserHistory() {
    SharedPreferences prefs = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
    return prefs.getInt("KQXS_MIEN", 0);
  }

  private void setUserHistory(int mien) {
    SharedPreferences.Editor editor = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit();
    editor.putInt("KQXS_MIEN", mien);
    editor.apply();
  }

  @Override
  public void onClick(View v) {

    // Each case highlights its own button, resets the other two, sets the type, starts a fresh
    // request with an empty date and saves the matching code.
    switch (v.getId()) {
      case R.id.btn_mienbac:
        btnMienBac.setTextColor(Color.WHITE);
        btnMienTrung.setTextColor(Color.RED);
        btnMienNam.setTextColor(Color.RED);

        btnMienBac.setBackgroundResource(R.drawable.btn_bg_orange_selected);
        btnMienTrung.setBackgroundResource(R.drawable.btn_bg_orange);
        btnMienNam.setBackgroundResource(R.drawable.btn_bg_orange);

        kqxs_type = KQXS_TYPE.MIEN_BAC;
        resetStartPage();
        setUserHistory(1);
        break;

      case R.id.btn_miennam:
        btnMienBac.setTextColor(Color.RED);
        btnMienTrung.setTextColor(Color.RED);
        btnMienNam.setTextColor(Color.WHITE);

        btnMienBac.setBackgroundResource(R.drawable.btn_bg_orange);
        btnMienTrung.setBackgroundResource(R.drawable.btn_bg_orange);
        btnMienNam.setBackgroundResource(R.drawable.btn_bg_orange_selected);

        kqxs_type = KQXS_TYPE.MIEN_NAM;
        resetStartPage();
        setUserHistory(3);
        break;

      case R.id.btn_mientrung:
        btnMienBac.setTextColor(Color.RED);
        btnMienTrung.setTextColor(Color.WHITE);
        btnMienNam.setTextColor(Color.RED);

        btnMienBac.setBackgroundResource(R.drawable.btn_bg_orange);
        btnMienTrung.setBackgroundResource(R.drawable.btn_bg_orange_selected);
        btnMienNam.setBackgroundResource(R.drawable.btn_bg_orange);

        kqxs_type = KQXS_TYPE.MIEN_TRUNG;
        resetStartPage();
        setUserHistory(2);
        break;
    }
  }

  /**
   * Kept so that each new request cancels the one still in flight, and a late reply for an old
   * region or date cannot overwrite newer data.
   */
  private Call<JsonObject> apiResponse;
  private void getAPIData() {
    if (apiResponse != null) apiResponse.cancel();
    String requestURL = "";

    switch (kqxs_type) {
      case MIEN_BAC:   requestURL = "mienbac";   break;
      case MIEN_TRUNG: requestURL = "mientrung"; break;
      case MIEN_NAM:   requestURL = "miennam";   break;
    }

    progressBar.setVisibility(View.VISIBLE);
    APIService.getInstance();
    apiResponse = APIService.createAPIClient().getKQXS(requestURL, currentDateString, "2");
    apiResponse.enqueue(new Callback<JsonObject>() {
      @Override
      public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
          didGetAPIData(response.body());
        } else {
          try {
            // The server's error text is shown in upper case; a read failure is ignored.
            // didGetAPIData(null) then clears the pager data.
            showToast(response.errorBody().string().toUpperCase());
          } catch (IOException e) {
          }
          didGetAPIData(null);
        }
      }

      @Override
      public void onFailure(Call<JsonObject> call, Throwable t) {
        // On failure didGetAPIData is not called, so the progress bar and the previous data
        // remain. A call cancelled by a newer request is no failure.
        if (call.isCanceled()) return;
        showToast("Không kết nối được với server!".toUpperCase());
      }
    });
  }

  /**
   * Hides the spinner, then converts the Gson object to org.json through its JSON text. record
   * stays null on a null reply, a stt other than "1", a missing data key, an empty array or a
   * JSONException, and the adapter then falls back to an empty record or list.
   */
  @SuppressWarnings("unchecked")
  private void didGetAPIData(JsonObject response) {
    progressBar.setVisibility(View.INVISIBLE);
    Object record = null;

    if (response != null) {
      try {
        JSONObject obj = new JSONObject(response.toString());
        String stt = obj.getString("stt");
        String msg = obj.getString("msg");

        if (!stt.equals("1")) {
          showToast(msg.toUpperCase());
        } else {
          showToast("TẢI DỮ LIỆU THÀNH CÔNG");

          switch (kqxs_type) {
            case MIEN_BAC:
              KQXSRecord r = new KQXSRecord(obj.getJSONObject("data"));
              record = r;
              // The date is updated before updateKQXSData, so the label shows the date the server
              // returned.
              updateKQXSDate(r.resultDate);
              startLiveXoSo(r.tuong_thuat);
              break;

            default:
              if (obj.has("data")) {
                List<KQXSRecord> records = new ArrayList<>();
                JSONArray jsonData = obj.getJSONArray("data");
                for (int i = 0; i < jsonData.length(); i++) {
                  records.add(new KQXSRecord(jsonData.getJSONObject(i)));
                }
                // The first record alone supplies the date and the live flag for the whole list.
                if (records.size() > 0) {
                  KQXSRecord r1 = records.get(0);
                  record = records;
                  updateKQXSDate(r1.resultDate);
                  startLiveXoSo(r1.tuong_thuat);
                }
              }
              break;
          }
        }
      } catch (JSONException e) {
      }
    }

    updateKQXSData(record);
  }

  /**
   * Expects epoch milliseconds as text, for example "86400000" gives one day after the epoch; an
   * empty string leaves currentDate unchanged.
   */
  private void updateKQXSDate(String timeMilliseconds) {
    if ("".equals(timeMilliseconds)) return;
    currentDate = new Date(Long.parseLong(timeMilliseconds));
  }

  private Toast toastView;
  /**
   * The previous toast is cancelled so quick messages replace each other instead of queueing.
   */
  private void showToast(String message) {
    if (toastView != null) toastView.cancel();
    toastView = Toast.makeText(this, message, Toast.LENGTH_SHORT);
    toastView.show();
  }

  private void updateKQXSData(Object kqxs_data) {
    pagerAdapter.setKQXSType(kqxs_type);
    pagerAdapter.setKQXSData(kqxs_data);
    // Together with the adapter returning POSITION_NONE, this makes the pager throw away the old
    // fragment and build a new one from the data just set.
    pagerAdapter.notifyDataSetChanged();
    viewPager.destroyDrawingCache();
    viewPager.invalidate();

    Calendar calendar = Calendar.getInstance();
    calendar.setTime(currentDate);
    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
    String strDate = getDayOfWeek(calendar) + ", " + format.format(currentDate);
    tvCurrentDate.setText(strDate);
  }

  /**
   * Each reply with the live flag set replaces the Timer, so the first repeat fetch comes 20000 ms
   * after that reply and then every 20000 ms.
   */
  private void startLiveXoSo(Boolean isLive) {
    if (isLive) {
      layoutLiveXoSo.setVisibility(View.VISIBLE);
      if (timerLiveXoSo != null) {
        timerLiveXoSo.cancel();
        timerLiveXoSo = null;
      }
      isNeedResumeTimer = true;
      timerLiveXoSo = new Timer();
      timerLiveXoSo.schedule(new TimerTask() {
        @Override
        public void run() {
          timerLiveXoSoMethod();
        }
      }, 20000, 20000);
    } else {
      stopLiveXoso();
    }
  }

  private void stopLiveXoso() {
    isNeedResumeTimer = false;
    layoutLiveXoSo.setVisibility(View.GONE);
    if (timerLiveXoSo != null) {
      timerLiveXoSo.cancel();
      timerLiveXoSo = null;
    }
  }

  private void timerLiveXoSoMethod() {
    // TimerTask runs on the Timer's own thread, so the fetch is moved to the UI thread.
    this.runOnUiThread(Timer_Tick);
  }

  /**
   * monthOfYear is zero-based, like Calendar.MONTH, so it can be set directly; the time of day
   * stays at the current time and is dropped by the yyyy-MM-dd format.
   */
  private OnDateSetListener onDateSetListener = new OnDateSetListener() {
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.YEAR, year);
      calendar.set(Calendar.MONTH, monthOfYear);
      calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
      getNewDate(calendar.getTime());
    }
  };

  private void showDatePicker() {
    Calendar calendar = Calendar.getInstance();
    int mYear = calendar.get(Calendar.YEAR);
    int mMonth = calendar.get(Calendar.MONTH);
    int mDay = calendar.get(Calendar.DAY_OF_MONTH);

    DatePickerDialog dpd = new DatePickerDialog(MainActivity.this, R.style.TimePickerTheme, onDateSetListener, mYear, mMonth, mDay);
    // Days after today cannot be picked.
    dpd.getDatePicker().setMaxDate(new Date().getTime());
    dpd.show();
  }
}
