package com.google.android.gms.ads.reward;

/** Stand-in for the Google Mobile Ads SDK's reward: the caller reads nothing from it. */
public interface RewardItem {
}
