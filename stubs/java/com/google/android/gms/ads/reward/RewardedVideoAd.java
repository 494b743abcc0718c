package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Stand-in for the Google Mobile Ads SDK's rewarded video: it loads and shows as an interstitial
 * placeholder; once shown, the video plays through and rewards, and closing it ends the video.
 */
public class RewardedVideoAd {
  private final InterstitialAd video;
  private RewardedVideoAdListener listener;

  public RewardedVideoAd(Context context) {
    video = new InterstitialAd(context);
    video.setAdListener(new AdListener() {
      @Override public void onAdLoaded() {
        listener.onRewardedVideoAdLoaded();
      }

      @Override public void onAdFailedToLoad(int errorCode) {
        listener.onRewardedVideoAdFailedToLoad(errorCode);
      }

      @Override public void onAdOpened() {
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem() {});
      }

      @Override public void onAdClosed() {
        listener.onRewardedVideoAdClosed();
      }
    });
  }

  public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    this.listener = listener;
  }

  public void loadAd(String adUnitId, AdRequest request) {
    video.setAdUnitId(adUnitId);
    video.loadAd(request);
  }

  public boolean isLoaded() {
    return video.isLoaded();
  }

  public void show() {
    video.show();
  }
}
