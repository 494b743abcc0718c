/*
 * Robolectric tests of the game's activity. Each test builds the activity through the controller
 * or startGame and drives its lifecycle, memory and input callbacks. It then checks what the
 * activity showed, what it wrote to its data folder, or what it logged. Calls into Unity and
 * Facebook are seen only as ShadowLog entries under their tags. Assertions on those logs therefore
 * rely on startGame clearing the start-up entries first. The static helpers startGame, logs and
 * idle are also used by the ads and consent tests, which start the game the same way.
 */
package com.belmeren.driftcar;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
  /**
   * Built but not yet created; each test that uses it moves it through its lifecycle with setup()
   * or a longer chain of calls.
   */
  private final ActivityController<UnityPlayerActivity> controller =
      Robolectric.buildActivity(UnityPlayerActivity.class);

  /** The game as the phone starts it, with the log of its start cleared. */
  public static UnityPlayerActivity startGame() {
    UnityPlayerActivity game = Robolectric.setupActivity(UnityPlayerActivity.class);
    // After this, later logs(...) calls see only what the test caused, not start-up calls such as
    // start and resume.
    ShadowLog.clear();
    return game;
  }

  public static List<String> logs(String tag) {
    // Keeps only each entry's message text, in the order logged, and drops its level and
    // throwable.
    List<String> messages = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      messages.add(item.msg);
    }
    return messages;
  }

  public static void idle() {
    // Runs the tasks already posted to the main looper, such as ad and consent answers sent
    // through a Handler; without it those callbacks never fire in a test.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test public void startShowsBannerAndCreditAndHandsTheScreenToUnity() {
    UnityPlayerActivity game = controller.setup().get();

    List<Toast> toasts = shadowOf(game.getApplication()).getShownToasts();
    // Exactly two toasts, in order: the first holds the banner ImageView, and the second must be a
    // long toast.
    assertEquals(2, toasts.size());
    assertTrue(toasts.get(0).getView() instanceof ImageView);
    assertEquals(Toast.LENGTH_LONG, toasts.get(1).getDuration());
    assertTrue(game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    // Unity's view has to be child 0 of the content frame, because AdsTest.banner reads child 1 as
    // the helper's banner.
    assertEquals(game.player, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
    assertTrue(game.player.isFocused());
  }

  @Test public void bundledSaveIsCopiedWhenMissingAndKeptWhenPresent() throws Exception {
    File save = new File(controller.setup().get().getApplicationInfo().dataDir,
        "shared_prefs/com.belmeren.driftcar.v2.playerprefs.xml");
    // The file shipped under the assets folder save/ lands at the same relative path in the data
    // folder.
    assertTrue(new String(Files.readAllBytes(save.toPath())).contains("<map />"));

    // Overwriting the file and starting a second activity checks that an existing file is kept
    // rather than copied over.
    Files.write(save.toPath(), "progress".getBytes());
    Robolectric.setupActivity(UnityPlayerActivity.class);
    assertEquals("progress", new String(Files.readAllBytes(save.toPath())));
  }

  @Test public void lifecycleReachesUnityAndFacebook() {
    Intent intent = new Intent("next");
    // setup() runs create, start and resume; each later callback then runs in turn, and destroy
    // must log quit.
    controller.setup().configurationChange(new Configuration()).windowFocusChanged(true)
        .newIntent(intent).pause().stop().destroy();

    List<String> calls = new ArrayList<>();
    for (String call : logs("Unity")) {
      // Only the first word of each message, the call's name, is compared, so arguments logged
      // after it don't matter.
      calls.add(call.split(" ")[0]);
    }
    // newIntent adds no Unity entry; instead the activity must take the intent as its own, which
    // is checked below.
    assertEquals(asList("start", "resume", "configurationChanged", "windowFocusChanged", "pause",
        "stop", "quit"), calls);
    assertEquals(intent, controller.get().getIntent());
    String facebook = logs("com.facebook.appevents.AppEventsLogger").toString();
    // The leading space keeps " activateApp" from matching inside "deactivateApp", so both calls
    // must really be logged.
    assertTrue(facebook.contains(" activateApp") && facebook.contains("deactivateApp"));
  }

  @Test public void onlyLowMemoryAndTheCriticalTrimLevelReachUnity() {
    UnityPlayerActivity game = startGame();
    game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
    game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
    // The running-low and UI-hidden trim levels must log nothing under Unity.
    assertEquals(asList(), logs("Unity"));

    game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
    game.onLowMemory();
    // The critical trim level and onLowMemory both log the same lowMemory call.
    assertEquals(asList("lowMemory", "lowMemory"), logs("Unity"));
  }

  @Test public void keysTouchesAndMotionGoToUnity() {
    UnityPlayerActivity game = startGame();
    MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
    // One event serves both the touch and the generic-motion handler, and each handler must report
    // it as consumed.
    assertTrue(game.onTouchEvent(touch));
    assertTrue(game.onGenericMotionEvent(touch));
    assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
    // Normal dispatch would hand ACTION_MULTIPLE to onKeyMultiple, which Unity never sees.
    assertTrue(game.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 3)));

    // Five events go in, so five injectEvent calls must come out: each event, including the
    // multiple-key one, is handed on exactly once.
    assertEquals(5, logs("Unity").size());
    for (String call : logs("Unity")) {
      assertTrue(call, call.startsWith("injectEvent"));
    }
  }
}
