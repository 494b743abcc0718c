/*
 * Robolectric tests of IMOPUtilis.checkConsentInfo and of its consent form, run against the
 * ConsentInformation instance for the game's application. check() sets the non-personalized flag,
 * runs the check and idles the main looper, so the consent answer and any ad loads it starts have
 * all run. The status given to setConsentStatus is kept in the consent preferences. The location
 * defaults to in the EEA or unknown, so each test sets only what differs. A nested shadow replaces
 * the update call to test the failure path.
 */
package com.example.trand.myapplication;

import static com.belmeren.driftcar.UnityPlayerActivityTest.idle;
import static com.belmeren.driftcar.UnityPlayerActivityTest.logs;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belmeren.driftcar.UnityPlayerActivityTest;
import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
  private final Activity game = UnityPlayerActivityTest.startGame();
  /**
   * Taken from the game's context, so the settings made here are the ones the check reads.
   */
  private final ConsentInformation consent = ConsentInformation.getInstance(game);

  /** Runs the consent check as the game's scripts would, with the flag set beforehand. */
  private IMOPUtilis check(boolean nonPersonalizedBefore) {
    IMOPUtilis utilis = new IMOPUtilis();
    utilis.isNonPersonalized = nonPersonalizedBefore;
    utilis.checkConsentInfo(game);
    idle();
    return utilis;
  }

  @Test public void outsideTheEeaAdsArePersonalizedAndThePublisherAdsLoad() {
    consent.setRequestLocationInEeaOrUnknown(false);
    consent.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
    IMOPUtilis utilis = check(true);
    // Outside the EEA the stored status does not decide: with the flag set beforehand and a
    // NON_PERSONALIZED status, the flag still ends false and no form opens.
    assertFalse(utilis.getNonPersonalized());
    assertNull(ShadowDialog.getLatestDialog());

    View banner = AdsTest.banner(game);
    // The banner is then a publisher view, visible at the bottom centre.
    assertTrue(banner instanceof PublisherAdView);
    assertEquals(View.VISIBLE, banner.getVisibility());
    utilis.showInterstitial();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    ShadowDialog.getLatestDialog().dismiss();
    idle();
    assertEquals(3, logs("Ads").size());
  }

  @Test public void inTheEeaAKeptStatusSetsTheFlagWithoutTheForm() {
    consent.setConsentStatus(ConsentStatus.PERSONALIZED);
    // In the EEA a stored status overrides the flag the check started with, in both directions.
    assertFalse(check(true).getNonPersonalized());
    consent.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
    assertTrue(check(false).getNonPersonalized());
    assertNull(ShadowDialog.getLatestDialog());
  }

  /** The consent service when it can't be reached. */
  @Implements(ConsentInformation.class)
  public static class UnreachableConsent {
    @Implementation protected void requestConsentInfoUpdate(String[] ids, ConsentInfoUpdateListener listener) {
      // Answers the failure at once instead of posting it, so the listener runs inside
      // checkConsentInfo itself.
      listener.onFailedToUpdateConsentInfo("unreachable");
    }
  }

  /**
   * instrumentedPackages makes Robolectric instrument the consent classes so the shadow can
   * replace their method.
   */
  @Test @Config(shadows = UnreachableConsent.class, instrumentedPackages = "com.google.ads.consent")
  public void aFailedUpdateLoadsNothing() {
    check(false);
    // Only checkConsentInfo's own entry is logged: no ad result follows and no form opens.
    assertEquals(asList("checkConsentInfo"), logs("AdsDebug"));
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test public void unknownStatusOpensTheFormWhoseAnswersAreSaved() {
    IMOPUtilis utilis = check(false);
    // With the default UNKNOWN status, two non-personalized requests go out along with the form.
    assertEquals(2, logs("Ads").stream().filter(load -> load.contains("npa=1")).count());
    Dialog form = ShadowDialog.getLatestDialog();
    assertTrue(form.isShowing());
    // The form can't be cancelled and spans the full width of the window.
    assertFalse(shadowOf(form).isCancelable());
    assertEquals(WindowManager.LayoutParams.MATCH_PARENT, form.getWindow().getAttributes().width);
    ListView providers = form.findViewById(R.id.list_ad_providers);
    // Row 1 shows the second provider's name, so the list follows the order of getAdProviders.
    assertEquals(consent.getAdProviders().get(1).getName(), ((TextView) providers.getAdapter()
        .getView(1, null, providers).findViewById(R.id.ad_provider_name)).getText().toString());

    // Tapping No closes the form, makes admobRequest carry npa set to "1", and is stored, so a new
    // check sets the flag.
    form.findViewById(R.id.consent_no).performClick();
    assertFalse(form.isShowing());
    assertEquals("1", utilis.admobRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    assertTrue(check(false).getNonPersonalized());

    utilis.showMyOwnConsentForm(game);
    // Tapping Yes removes the AdMob extras altogether, and a later check clears the flag even when
    // it started set.
    ShadowDialog.getLatestDialog().findViewById(R.id.consent_yes).performClick();
    assertNull(utilis.admobRequest().getNetworkExtrasBundle(AdMobAdapter.class));
    assertFalse(check(true).getNonPersonalized());
  }

  @Test public void tappingAProvidersPolicyOpensItsPrivacyPolicy() {
    new IMOPUtilis().showMyOwnConsentForm(game);
    ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_ad_providers);
    ListAdapter providers = list.getAdapter();
    for (int row = 0; row < providers.getCount(); row++) {
      // Each row's policy link must start a VIEW intent on that provider's privacy URL.
      providers.getView(row, null, list).findViewById(R.id.ad_provider_policy).performClick();
      Intent intent = shadowOf(game).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, intent.getAction());
      assertEquals(((AdProvider) providers.getItem(row)).getPrivacyPolicyUrlString(),
          intent.getDataString());
    }
  }
}
