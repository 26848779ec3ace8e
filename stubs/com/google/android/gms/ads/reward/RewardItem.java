// Stand-in for the Google Mobile Ads SDK's reward: the activities read nothing from it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
