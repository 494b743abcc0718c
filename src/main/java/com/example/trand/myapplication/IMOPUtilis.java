/*
 * Resolves ad consent, may ask the user through a custom dialog, and then creates a
 * bottom-centered banner and an interstitial whose requests follow the chosen consent.
 * checkConsentInfo drives the flow: on a successful update it sets isNonPersonalized and only then
 * calls initAdmobAds. admobRequest reads that flag on every call, so requests made after the user
 * answers the dialog use the new choice, including reloads after an interstitial closes. Until a
 * consent update succeeds the ad fields stay null.
 */
package com.example.trand.myapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.List;

public class IMOPUtilis extends Activity {


  private PublisherAdView mPublisherAdView;
  private PublisherInterstitialAd mPublisherInterstitialAd;

  /**
   * Shared between the consent callback, the dialog buttons and admobRequest. It starts false, so
   * requests are personalized until consent says otherwise.
   */
  public boolean isNonPersonalized = false;


  /**
   * Called only from a successful consent update. In the UNKNOWN case the form is still open at
   * this point, so these first requests are non-personalized.
   */
  private void initAdmobAds(Context _mContext) {
    mPublisherInterstitialAd = new PublisherInterstitialAd(_mContext);
    mPublisherInterstitialAd.setAdUnitId("/00000000000/00000000/00000000001");
    Log.e("AdsDebug", "Begin initAdmobAds");
    mPublisherInterstitialAd.setAdListener(new AdListener() {
      @Override public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
      }

      // Closing the ad starts loading a new interstitial so a later show has a fresh ad.
      @Override public void onAdClosed() {
        mPublisherInterstitialAd.loadAd(admobRequest());
      }
    });
    mPublisherInterstitialAd.loadAd(admobRequest());


    mPublisherAdView = new PublisherAdView(_mContext);
    mPublisherAdView.setAdSizes(AdSize.SMART_BANNER);
    mPublisherAdView.setAdUnitId("/00000000000/00000000/00000000002");
    mPublisherAdView.setAdListener(new AdListener() {
      @Override public void onAdLoaded() {
        mPublisherAdView.setVisibility(View.VISIBLE);
      }
    });
    // The cast below requires _mContext to be an Activity; the banner is then overlaid at the
    // bottom center of that activity's content.
    mPublisherAdView.loadAd(admobRequest());
    ((Activity) _mContext).addContentView(mPublisherAdView, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
  }

  public PublisherAdRequest admobRequest() {
    PublisherAdRequest adRequest;
    // With the flag set, the npa extra of value 1 is attached for the AdMob adapter, which marks
    // the request non-personalized; otherwise a plain request is built.
    if (isNonPersonalized) {
      Bundle extras = new Bundle();
      extras.putString("npa", "1");
      adRequest = new PublisherAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,
          extras).build();
    } else {
      adRequest = new PublisherAdRequest.Builder().build();
    }

    return adRequest;
  }

  public void checkConsentInfo(final Context _mContext) {
    Log.e("AdsDebug", "checkConsentInfo");
    String[] publisherIds = { "1234" };
    ConsentInformation.getInstance(_mContext)
        .requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
          @Override public void onConsentInfoUpdated(ConsentStatus consentStatus) {

            // User's consent status successfully updated.
            boolean inEEA =
                ConsentInformation.getInstance(_mContext).isRequestLocationInEeaOrUnknown();

            Log.e("AdsDebug", "Begin Check User ConsentInfo");
            // Only a location known to be outside the EEA skips the consent switch; an unknown
            // location is handled like the EEA.
            if (!inEEA) {
              isNonPersonalized = false;
              Log.e("AdsDebug",
                  "User is not in European Economic Area. You can make ad requests to the Google Mobile Ads SDK.");
            } else {
              switch (consentStatus) {
                case UNKNOWN:
                  isNonPersonalized = true;
                  showMyOwnConsentForm(_mContext);
                  Log.e("AdsDebug",
                      "User is in European Economic Area and haven't provided consent yet.");
                  break;
                case PERSONALIZED:
                  isNonPersonalized = false;
                  Log.e("AdsDebug",
                      "User is in European Economic Area but already provided consent to view PERSONALIZED ads."
                          + " You can make ad requests to the Google Mobile Ads SDK.");

                  break;
                case NON_PERSONALIZED:

                  isNonPersonalized = true;

                  Log.e("AdsDebug",
                      "User is in European Economic Area but already provided consent to view NON_PERSONALIZED ads."
                          + "--------------------------------------- You can make ad requests to the Google Mobile Ads SDK.");
                  break;
                // Any other status leaves the flag at its current value.
                default:
                  break;
              }
            }

            // Each successful update reaches this call, so calling checkConsentInfo again creates
            // new ad objects and adds another banner view.
            initAdmobAds(_mContext);
          }

          // On failure no flag is changed and initAdmobAds is not reached, so no ads are created.
          @Override public void onFailedToUpdateConsentInfo(String errorDescription) {
          }


        });
  }

  public boolean getNonPersonalized() {
    return this.isNonPersonalized;
  }

  public void setNonPersonalized(Context _mContext) {
    // Records the choice with the consent library and in the flag; only the flag affects
    // admobRequest.
    ConsentInformation.getInstance(_mContext).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
    isNonPersonalized = true;
  }

  public void setPersonalized(Context _mContext) {
    ConsentInformation.getInstance(_mContext).setConsentStatus(ConsentStatus.PERSONALIZED);
    isNonPersonalized = false;
  }


  public void showInterstitial() {

    // Only valid after initAdmobAds has run from a successful consent update, because that method
    // creates this ad.
    mPublisherInterstitialAd.show();
  }

  public void showMyOwnConsentForm(Context _mContext) {
    final Context mContext = _mContext;
    // Consent Info.
    final List<AdProvider> adProviders =
        ConsentInformation.getInstance(_mContext).getAdProviders();

    // Create form dialog.
    final Dialog dialog = new Dialog(_mContext);
    dialog.setContentView(R.layout.consent_dialog);
    // Not cancelable, so back presses and outside taps cannot close it. The dialog closes only
    // through the yes or no buttons, and each records a choice before dismissing.
    dialog.setCancelable(false);

    ListView companyList = dialog.findViewById(R.id.list_ad_providers);
    TextView consentYesButton = dialog.findViewById(R.id.consent_yes);
    TextView consentNoButton = dialog.findViewById(R.id.consent_no);

    // The adapter inflates its own row layout, so the resource id passed here only reaches the
    // superclass.
    AdProviderAdapter adapter =
        new AdProviderAdapter(_mContext, android.R.layout.simple_list_item_1, adProviders);
    companyList.setAdapter(adapter);

    // Set dialog button listeners.
    consentYesButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        setPersonalized(mContext);
        dialog.dismiss();
      }
    });

    consentNoButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        setNonPersonalized(mContext);
        dialog.dismiss();
      }
    });

    // Show form dialog.
    WindowManager.LayoutParams wm = new WindowManager.LayoutParams();
    // Starts from the dialog window's current attributes so only the width changes. They are
    // applied after show so the full-width setting takes effect on the displayed window.
    wm.copyFrom(dialog.getWindow().getAttributes());
    wm.width = WindowManager.LayoutParams.MATCH_PARENT;
    dialog.show();
    dialog.getWindow().setAttributes(wm);
  }
}
