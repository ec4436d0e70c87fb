/* Stand-in for the ads SDK (not rebuilt here): only the members the app calls; no ad ever loads. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
