// Stand-in for Google Mobile Ads' RewardItem (the ad service is not rebuilt): the reward of a watched video.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
