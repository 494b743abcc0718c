package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for the Google Ad Manager request: an AdRequest with its own builder. */
public class PublisherAdRequest extends AdRequest {
  public static class Builder {
    private final PublisherAdRequest request = new PublisherAdRequest();

    public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
      request.extras.put(adapter, networkExtras);
      return this;
    }

    public PublisherAdRequest build() {
      return request;
    }
  }
}
