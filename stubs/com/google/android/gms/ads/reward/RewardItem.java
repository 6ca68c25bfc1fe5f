// Stand-in for Google Mobile Ads' reward of a watched video; the plug-in reads none of it.
package com.google.android.gms.ads.reward;

/**
 * Empty class; the SDK's RewardItem is an interface.
 */
public class RewardItem {
}
