/*
 * Robolectric tests of MainActivity's start and of the ad helpers MyAdsController and IMOGameAds,
 * run on a game started with its logs cleared. Ad answers arrive as tasks on the main looper. Each
 * test therefore calls idle() before it expects a load, a shown ad or a message to Unity, and a
 * show before that opens no dialog. Requests are seen in the Ads log, which records each request's
 * extras. Outcomes show in the AdsDebug log or as UnitySendMessage calls to the Singletons object.
 */
package com.example.trand.myapplication;

import static com.belmeren.driftcar.UnityPlayerActivityTest.idle;
import static com.belmeren.driftcar.UnityPlayerActivityTest.logs;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belmeren.driftcar.UnityPlayerActivityTest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
  /**
   * JUnit makes a new test instance for each test method, so each test gets a freshly started
   * game.
   */
  private final Activity game = UnityPlayerActivityTest.startGame();

  /** What Unity's object "Singletons" is sent, as the Unity stand-in logs it. */
  private static List<String> sent(String... methods) {
    List<String> messages = new ArrayList<>();
    for (String method : methods) {
      // Null entries are skipped, so one list can describe a reward type that sends no reward
      // message.
      if (method != null) {
        messages.add("UnitySendMessage Singletons " + method + " message output");
      }
    }
    return messages;
  }

  /** The view that a helper put on the game's screen, next to Unity's. */
  static View banner(Activity activity) {
    // Child 0 is Unity's view, so child 1 is the first view a helper added; the gravity check
    // fails unless it sits at the bottom centre.
    View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
    assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
        ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    return banner;
  }

  @Test public void mainActivityStartsWithMultiDexAndANonPersonalizedInterstitial() {
    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    assertNotNull(main.getSupportActionBar());
    assertTrue(shadowOf(main).getContentView() instanceof FrameLayout);
    assertFalse(logs("MultiDex").isEmpty());
    // npa=1 in the first request's extras means the interstitial was requested non-personalized.
    assertTrue(logs("Ads").get(0).contains("npa=1"));
    // No dialog yet: the load answer stays queued until idle().
    assertNull(ShadowDialog.getLatestDialog());
    idle();
    assertEquals(asList("Interstitial loaded"), logs("AdsDebug"));
  }

  @Test public void interstitialShowsOnlyOnceLoadedAndTheNextLoadsAfterItCloses() {
    MyAdsController ads = new MyAdsController();
    ads.initAds("unit", game);
    assertTrue(logs("Ads").get(0).contains("npa=1"));
    ads.showInterstitial();
    // A show before the load answer has run must open nothing.
    assertNull(ShadowDialog.getLatestDialog());

    idle();
    ads.showInterstitial();
    // Dismissing the ad logs its close, and the helper requests the next ad, which loads on the
    // following idle().
    ShadowDialog.getLatestDialog().dismiss();
    idle();
    assertEquals(asList("Interstitial loaded", "Interstitial closed", "Interstitial loaded"),
        logs("AdsDebug"));
    // The reload after the close must also be requested non-personalized.
    assertTrue(logs("Ads").get(1).contains("npa=1"));
  }

  @Test public void failedInterstitialLoadIsLoggedWithItsCode() {
    // An empty ad unit id is answered with error code 1, the invalid-request code, and the helper
    // logs that number.
    new MyAdsController().initAds("", game);
    idle();
    assertEquals(asList("Interstitial failed to load with error: 1"), logs("AdsDebug"));
  }

  @Test public void rewardedVideoTellsUnityAndGivesTheRewardOfItsType() {
    MyAdsController ads = new MyAdsController();
    ads.initVideoReward("video", game);
    ads.showVideoReward(1);
    // A show before the load answer has run opens nothing; after idle() the flag is set and Unity
    // gets OnVideoLoaded.
    assertNull(ShadowDialog.getLatestDialog());
    idle();
    assertTrue(ads.getVideoLoaded());
    assertEquals(sent("OnVideoLoaded"), logs("Unity"));

    String[] rewards = { "AddGold", "Respawn", "UnlockCar", "HandleVideoRewarded", null };
    // Types 1 to 5 map to the listed reward messages. Type 5 sends no reward message but still
    // sends rewarded, closed and loaded.
    for (int type = 1; type <= rewards.length; type++) {
      ShadowLog.clear();
      ads.showVideoReward(type);
      ShadowDialog.getLatestDialog().dismiss();
      idle();
      // The order requires the reward message before the close, and a new video loaded after each
      // close.
      assertEquals(sent("OnVideoRewarded", rewards[type - 1], "OnVideoClosed", "OnVideoLoaded"),
          logs("Unity"));
    }
    assertTrue(ads.getWatchFull());
  }

  @Test public void failedVideoLoadClearsTheFlagAndTellsUnity() {
    MyAdsController ads = new MyAdsController();
    // The flag is set first so the test can see a failed load clear it.
    ads.setVideoLoaded(true);
    ads.initVideoReward("", game);
    idle();
    assertFalse(ads.getVideoLoaded());
    assertEquals(sent("OnFailedToLoad"), logs("Unity"));
  }

  @Test public void imoGameAdsBannerIsOnTheScreenAndTheInterstitialShowsOnceLoaded() {
    IMOGameAds ads = new IMOGameAds();
    ads.initAds(game);
    View banner = banner(game);
    // initAds must put an AdView at the bottom of the screen; hideBanner and showBanner switch it
    // between GONE and VISIBLE.
    assertTrue(banner instanceof AdView);
    ads.hideBanner();
    assertEquals(View.GONE, banner.getVisibility());
    ads.showBanner();
    assertEquals(View.VISIBLE, banner.getVisibility());

    ads.showInterstitial();
    assertNull(ShadowDialog.getLatestDialog());
    idle();
    ads.showInterstitial();
    ShadowDialog.getLatestDialog().dismiss();
    idle();
    // After the first ad closes and idle() runs, a next one has loaded, so this third show opens a
    // fresh dialog.
    ads.showInterstitial();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test public void thirtyDayCounterCountsUpAndStopsAtThirty() {
    IMOGameAds ads = new IMOGameAds();
    SharedPreferences days = game.getSharedPreferences("days", 0);
    ads.createEvent30Days(game, "days");
    // The first call creates the counter at 1; forty more calls leave it capped at 30.
    assertEquals(1, days.getInt("days", 0));
    for (int day = 0; day < 40; day++) {
      ads.createEvent30Days(game, "days");
    }
    assertEquals(30, days.getInt("days", 0));
  }
}
