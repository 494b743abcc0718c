package com.google.ads.consent;

/** Stand-in for the consent SDK's ad provider: a name and a privacy policy URL. */
public class AdProvider {
  private final String name;
  private final String privacyPolicyUrlString;

  AdProvider(String name, String privacyPolicyUrlString) {
    this.name = name;
    this.privacyPolicyUrlString = privacyPolicyUrlString;
  }

  public String getName() {
    return name;
  }

  public String getPrivacyPolicyUrlString() {
    return privacyPolicyUrlString;
  }
}
