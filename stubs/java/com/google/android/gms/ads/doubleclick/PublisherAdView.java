package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** Stand-in for the Google Ad Manager banner view: the first of its ad sizes is the one it shows. */
public class PublisherAdView extends AdView {
  public PublisherAdView(Context context) {
    super(context);
  }

  public void setAdSizes(AdSize... adSizes) {
    setAdSize(adSizes[0]);
  }
}
