package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/** Stand-in for the Google Ad Manager interstitial: loads and shows as the AdMob one does. */
public class PublisherInterstitialAd extends InterstitialAd {
  public PublisherInterstitialAd(Context context) {
    super(context);
  }
}
