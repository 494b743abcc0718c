package com.google.android.gms.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Google Mobile Ads SDK's ad request: it keeps the network extras added per adapter. */
public class AdRequest {
  public static final int ERROR_CODE_INVALID_REQUEST = 1;
  protected final Map<Class<?>, Bundle> extras = new HashMap<>();

  public Bundle getNetworkExtrasBundle(Class<?> adapter) {
    return extras.get(adapter);
  }

  /**
   * What the ad service answers, later on the main looper: loaded for a non-empty ad unit id,
   * else failed as an invalid request.
   */
  void answer(String adUnitId, AdListener listener, Runnable onLoaded) {
    Log.i("Ads", "Loading " + adUnitId + " with extras " + extras);
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adUnitId == null || adUnitId.isEmpty()) {
        listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
      } else {
        onLoaded.run();
        listener.onAdLoaded();
      }
    });
  }

  public static class Builder {
    private final AdRequest request = new AdRequest();

    public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
      request.extras.put(adapter, networkExtras);
      return this;
    }

    public AdRequest build() {
      return request;
    }
  }
}
