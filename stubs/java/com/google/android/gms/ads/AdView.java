/*
 * A banner view that, unlike the real SDK's, fetches nothing over the network: loading only paints
 * it orange.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** Stand-in for the Google Mobile Ads SDK's banner view: once loaded, a solid placeholder of its ad size. */
public class AdView extends View {
  private AdSize adSize = AdSize.BANNER;
  private String adUnitId;
  private AdListener listener = new AdListener() {};

  public AdView(Context context) {
    super(context);
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    request.answer(adUnitId, listener, () -> setBackgroundColor(Color.rgb(255, 140, 0)));
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float density = getResources().getDisplayMetrics().density;
    setMeasuredDimension(
        adSize.width < 0 ? MeasureSpec.getSize(widthMeasureSpec) : Math.round(adSize.width * density),
        Math.round(adSize.height * density));
  }
}
