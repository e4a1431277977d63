// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served on Maven Central.
// Plain: a load answers at once with an inert ad, show reports shown then dismissed; nothing is drawn or fetched.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);

    /** Not in the real SDK: the inert reward the stand-in hands out. */
    RewardItem INERT = new RewardItem() {
        @Override public int getAmount() { return 1; }

        @Override public String getType() { return ""; }
    };
}
