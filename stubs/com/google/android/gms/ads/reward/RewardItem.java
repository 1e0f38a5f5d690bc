/*
 * Stand-in for the Google Mobile Ads SDK's reward item (not the real SDK).
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
