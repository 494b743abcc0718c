/*
 * Sets the main layout, installs multidex support, and creates a MyAdsController that starts
 * loading an interstitial for the given unit. The following showInterstitial call shows an ad only
 * if loading has already finished; otherwise it returns without effect.
 */
package com.example.trand.myapplication;

import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class MainActivity extends AppCompatActivity {
  public IMOPUtilis imopUtilis;
  private Context mContext;
  private PublisherAdRequest adRequestFull;
  private PublisherInterstitialAd interstitialAd;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    MultiDex.install(this);

    MyAdsController myAdsController = new MyAdsController();
    myAdsController.initAds("ca-app-pub-3940256099942544/1033173712", this);
    myAdsController.showInterstitial();

  }

}
