package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the consent SDK's service (not served here). It keeps the status in the app's
 * preferences and answers updates later on the main looper. It does not know the device's
 * location, so the location counts as in the EEA or unknown unless a test places it outside.
 */
public class ConsentInformation {
  private static ConsentInformation instance;
  private final Context context;
  private final SharedPreferences preferences;
  private boolean inEeaOrUnknown = true;

  private ConsentInformation(Context context) {
    this.context = context;
    preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
  }

  public static synchronized ConsentInformation getInstance(Context context) {
    Context app = context.getApplicationContext();
    if (instance == null || instance.context != app) {
      instance = new ConsentInformation(app);
    }
    return instance;
  }

  public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
    ConsentStatus status = ConsentStatus.valueOf(preferences.getString("status", "UNKNOWN"));
    new Handler(Looper.getMainLooper()).post(() -> {
      if (publisherIds.length == 0) {
        listener.onFailedToUpdateConsentInfo("No publisher ids were given.");
      } else {
        listener.onConsentInfoUpdated(status);
      }
    });
  }

  public void setConsentStatus(ConsentStatus status) {
    preferences.edit().putString("status", status.name()).apply();
  }

  public boolean isRequestLocationInEeaOrUnknown() {
    return inEeaOrUnknown;
  }

  /** Like the real SDK's debug geography: false places the device outside the EEA. */
  public void setRequestLocationInEeaOrUnknown(boolean inEeaOrUnknown) {
    this.inEeaOrUnknown = inEeaOrUnknown;
  }

  public List<AdProvider> getAdProviders() {
    return Arrays.asList(
        new AdProvider("Google", "https://policies.google.com/technologies/partner-sites"),
        new AdProvider("Example Ad Network", "https://www.example.com/privacy"));
  }
}
