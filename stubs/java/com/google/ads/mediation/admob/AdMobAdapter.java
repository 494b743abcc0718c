package com.google.ads.mediation.admob;

/** Stand-in for AdMob's adapter class, the key under which a request keeps its AdMob extras. */
public class AdMobAdapter {
}
