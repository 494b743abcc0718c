package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads SDK's interstitial (the ad service is not here). show() of a
 * loaded ad opens a full-screen placeholder: a tap on it is a click, and closing it spends the ad.
 */
public class InterstitialAd {
  private final Context context;
  private String adUnitId;
  private AdListener listener = new AdListener() {};
  private boolean loaded;

  public InterstitialAd(Context context) {
    this.context = context;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void loadAd(AdRequest request) {
    request.answer(adUnitId, listener, () -> loaded = true);
  }

  public void show() {
    if (!loaded) {
      return;
    }
    View ad = new View(context);
    ad.setBackgroundColor(Color.rgb(30, 90, 200));
    ad.setOnClickListener(v -> listener.onAdClicked());
    Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    dialog.setContentView(ad);
    dialog.setOnDismissListener(d -> {
      loaded = false;
      listener.onAdClosed();
    });
    dialog.show();
    listener.onAdOpened();
  }
}
