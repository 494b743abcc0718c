/*
 * Loads and shows an interstitial and a rewarded video, and reports rewarded-video events to a
 * Unity scene by sending messages to the object named Singletons. showVideoReward sets the reward
 * type, the reward callback reads it, and closing the video resets it to 0, which ties each reward
 * to the show call that started it. Both ads request a replacement after closing, and every
 * request is built non-personalized. initAds and initVideoReward must run before the matching show
 * method.
 */
package com.example.trand.myapplication;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.player.UnityPlayer;

public class MyAdsController {
  private boolean isVideoLoaded;
  private boolean isWatchFull;
  private InterstitialAd mInterstitialAd;
  private RewardedVideoAd mRewardedVideoAd;
  private int videoRewardType;

  private AdRequest MyAdsRequest() {
    Bundle extras = new Bundle();
    // The npa extra of value 1 tells the AdMob adapter to serve non-personalized ads. No consent
    // check is made here, so this applies to every request.
    extras.putString("npa", "1");

    AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,
        extras).build();

    return adRequest;
  }

  private int getVideoRewardType() {
    return videoRewardType;
  }

  private void setVideoRewardType(int _videoRewardType) {
    this.videoRewardType = _videoRewardType;
  }

  public boolean getVideoLoaded() {
    return isVideoLoaded;
  }

  public boolean getWatchFull() {
    return isWatchFull;
  }

  public void initAds(String _adUnitID, Activity activity) {
    mInterstitialAd = new InterstitialAd(activity);
    mInterstitialAd.setAdUnitId(_adUnitID);
    mInterstitialAd.setAdListener(new AdListener() {
      @Override public void onAdClosed() {
        Log.e("AdsDebug", "Interstitial closed");
        // Load the next interstitial ad.
        mInterstitialAd.loadAd(MyAdsRequest());
      }

      @Override public void onAdFailedToLoad(int errorCode) {
        Log.e("AdsDebug", "Interstitial failed to load with error: " + errorCode);
      }

      @Override public void onAdLoaded() {
        Log.e("AdsDebug", "Interstitial loaded");
      }
    });

    mInterstitialAd.loadAd(MyAdsRequest());
  }

  public void initVideoReward(final String _videoID, Activity activity) {
    mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
    mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
      @Override public void onRewarded(RewardItem rewardItem) {
        // Within this class, only this callback sets isWatchFull, and it always sets it to true.
        Log.e("AdsDebug", "Admob Handle Rewarded from server");

        //Check Watching Full Video -------------------------------------------
        setWatchFull(true);
        //Notify Unity Watched Complete -------------------------------------------------------
        sendUnityMessage("Singletons", "OnVideoRewarded"); //Message to Unity Side

        // Example: after showVideoReward(3) the type is 3, so the reward sends OnVideoRewarded and
        // then UnlockCar. A reward arriving after a close has reset the type to 0 sends only
        // OnVideoRewarded.
        int rewardType = getVideoRewardType(); //Get reward type
        //Give Reward ---------------------------------------------------------------
        switch (rewardType) {
          case 1:
            sendUnityMessage("Singletons", "AddGold"); //Message to Unity Side
            break;
          case 2:
            sendUnityMessage("Singletons", "Respawn"); //Message to Unity Side
            break;
          case 3:
            sendUnityMessage("Singletons", "UnlockCar");
            break;
          case 4:
            sendUnityMessage("Singletons", "HandleVideoRewarded");
            break;
          default:
            break;
        }
      }

      @Override public void onRewardedVideoAdLeftApplication() {
      }

      @Override public void onRewardedVideoAdClosed() {
        // Clearing the type keeps a stale value from granting the previous reward on a later
        // video. The next video is then requested with the unit id captured from initVideoReward.
        setVideoRewardType(0);

        Log.e("AdsDebug", "Admob Video Close");
        sendUnityMessage("Singletons", "OnVideoClosed"); //Message to Unity Side

        mRewardedVideoAd.loadAd(_videoID, MyAdsRequest());
      }

      @Override public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.e("AdsDebug", "Admob Failed to load Ads with ErrorCode: " + errorCode);

        // Callers read readiness through getVideoLoaded. After a video is shown the flag stays
        // true, and only a failed load sets it back to false.
        setVideoLoaded(false);
        sendUnityMessage("Singletons", "OnFailedToLoad"); //Message to Unity Side
      }

      @Override public void onRewardedVideoAdLoaded() {
        Log.e("AdsDebug", "Admob Video Loaded");

        setVideoLoaded(true);
        sendUnityMessage("Singletons", "OnVideoLoaded"); //Message to Unity Side
      }

      @Override public void onRewardedVideoAdOpened() {
      }

      @Override public void onRewardedVideoStarted() {
      }

      @Override public void onRewardedVideoCompleted() {
        Log.e("AdsDebug", "Admob onRewarded Video Complete");
      }
    });

    mRewardedVideoAd.loadAd(_videoID, MyAdsRequest());
  }

  public void sendUnityMessage(String objectName, String methodName) {
    // Unity receives the fixed string "message output" as the argument of every call, so the
    // method name alone carries the event.
    UnityPlayer.UnitySendMessage(objectName, methodName, "message output");
  }

  public void setVideoLoaded(boolean _state) {
    this.isVideoLoaded = _state;
  }

  public void setWatchFull(boolean _state) {
    this.isWatchFull = _state;
  }

  public void showInterstitial() {
    if (mInterstitialAd.isLoaded()) { //Check interstitial is loaded?
      mInterstitialAd.show(); //Show interstitial
    }
  }

  public void showVideoReward(int _reward) {
    // If no video is loaded the call does nothing and the reward type stays unchanged.
    if (mRewardedVideoAd.isLoaded()) { //Check if reward video is loaded

      setVideoRewardType(_reward); //Set reward type based on call
      mRewardedVideoAd.show(); //Play Video
    }
  }
}
