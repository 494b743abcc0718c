/*
 * Adds a bottom-centered banner and an interstitial to an activity supplied by the caller, and
 * shows, hides or displays them on demand. It also keeps a capped per-key counter in shared
 * preferences. initAds must run before showBanner, hideBanner or showInterstitial, because those
 * read the ad fields it creates.
 */
package com.example.trand.myapplication;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class IMOGameAds extends Activity {
  AdView adView;
  InterstitialAd interstitialAd;


  private void initBanner(Activity activity) {
    adView = new AdView(activity);
    adView.setAdSize(AdSize.BANNER);
    adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
    // The banner is laid over the existing content of the given activity, not this one, pinned to
    // the bottom center at its natural size.
    activity.addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
  }

  private void initInterstitial(Activity activity) {
    interstitialAd = new InterstitialAd(activity);
    interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    interstitialAd.setAdListener(new AdListener() {
      @Override public void onAdClosed() {
        // Requesting again on close keeps an interstitial loading for the next showInterstitial
        // call.
        interstitialAd.loadAd(new AdRequest.Builder().build());
      }
    });
    AdRequest adRequest = new AdRequest.Builder().build();
    interstitialAd.loadAd(adRequest);
  }

  /**
   * prefName is used both as the preferences file name and as the key, and MODE_PRIVATE keeps the
   * file private to the app.
   */
  public void createEvent30Days(Activity activity, String prefName) {
    SharedPreferences sp =
        activity.getApplicationContext().getSharedPreferences(prefName, MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();

    // A missing key reads as 0, so the first call stores 1. With 29 stored it writes 30, and from
    // 30 on nothing is written, which caps the count at 30.
    if (sp.getInt(prefName, 0) < 30) {
      editor.putInt(prefName, sp.getInt(prefName, 0) + 1);
      editor.commit();
    }
  }

  public void hideBanner() {
    adView.setVisibility(View.GONE);
  }


  public void initAds(Activity activity) {
    initBanner(activity);
    initInterstitial(activity);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public void showBanner() {
    adView.setVisibility(View.VISIBLE);
  }

  /**
   * Does nothing if the interstitial has not finished loading; a new ad is requested once it closes.
   */
  public void showInterstitial() {
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
  }
}
