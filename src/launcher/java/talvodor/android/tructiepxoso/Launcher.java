package talvodor.android.tructiepxoso;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start on this machine, where Robolectric stands in for the phone: runs MainActivity
 * against the feed that the tructiepxoso.baseUrl property names, waits for the first answer, prints
 * what the screen shows and writes a screenshot to target/screen.png. See the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class Launcher {

  /**
   * Prints the shown screen; it fails only on an exception, since it asserts nothing.
   */
  @Test
  public void start() throws Exception {
    // setup() runs create, start and resume, so the first feed request is already under way here.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    View progress = activity.findViewById(R.id.spin_kit);
    // A failed request leaves the progress bar showing: then give up after 10 s.
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
      Thread.sleep(100);
      // Robolectric runs work posted to the main looper only when it is idled, so without this the
      // screen would never change.
      shadowOf(Looper.getMainLooper()).idle();
      if (progress.getVisibility() != View.VISIBLE) break;
    }

    System.out.println("Date: " + ((TextView) activity.findViewById(R.id.tv_current_date)).getText());
    for (int id : new int[] {R.id.btn_mienbac, R.id.btn_mientrung, R.id.btn_miennam}) {
      Button button = activity.findViewById(id);
      // Only the selected region's button has white text, so this prints that region alone.
      if (button.getCurrentTextColor() == Color.WHITE) System.out.println("Region: " + button.getText());
    }
    boolean live = activity.findViewById(R.id.layout_live_soxo).getVisibility() == View.VISIBLE;
    System.out.println("Live banner: " + (live ? "shown" : "hidden"));
    System.out.println("Results:");
    print(activity.findViewById(R.id.view_pager));
    System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());

    View window = activity.getWindow().getDecorView();
    // With xhdpi, 1 dp is 2 px, so the 360dp-wide screen gives a 720-px-wide bitmap.
    Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    // Only the NATIVE graphics mode draws real pixels here; other modes leave the bitmap blank.
    window.draw(new Canvas(screen));
    // The path is relative to the working directory, and a missing target folder makes this throw.
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      screen.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: target/screen.png");
  }

  /** One line for each group of texts, in the order the screen holds them. */
  private static void print(ViewGroup group) {
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      if (child instanceof TextView) texts.add(((TextView) child).getText().toString());
      // Depth first: a nested group's line prints before the line of its parent's own texts.
      if (child instanceof ViewGroup) print((ViewGroup) child);
    }
    // A group with no direct TextView child prints nothing.
    if (!texts.isEmpty()) System.out.println("  " + String.join("  ", texts));
  }
}
