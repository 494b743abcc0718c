import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher that takes the phone's part (not a test; run it with -Dtest=Phone): it starts the
 * activity that the manifest's MAIN/LAUNCHER intent names, the game unless -Dactivity=MainActivity
 * picks the ad plugin's sample, takes it through its lifecycle, prints what the app logs and shows,
 * and saves a PNG of the activity's window under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
  @Test public void start() throws Exception {
    ShadowLog.stream = System.out;
    String wanted = System.getProperty("activity", "UnityPlayerActivity");
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(launcher, 0)) {
      String name = info.activityInfo.name;
      if (!name.endsWith("." + wanted)) {
        continue;
      }
      System.out.println("Starting " + name);
      ActivityController<? extends Activity> controller =
          Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup();
      shadowOf(Looper.getMainLooper()).idle();
      View window = controller.get().getWindow().getDecorView();
      Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
      window.draw(new Canvas(picture));
      String file = "target/" + wanted + ".png";
      try (FileOutputStream out = new FileOutputStream(file)) {
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Toasts shown: " + ShadowToast.shownToastCount() + "; window saved as " + file);
      controller.pause().stop().destroy();
      return;
    }
    throw new AssertionError("No MAIN/LAUNCHER activity named " + wanted);
  }
}
