// Stand-in for Google Mobile Ads' AdMob adapter: only names the network of an extras bundle.
package com.google.ads.mediation.admob;

/**
 * Empty, unlike the SDK's adapter.
 */
public class AdMobAdapter {
}
