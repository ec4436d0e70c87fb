/* Stand-in for the ads SDK (not rebuilt here): only the members the app calls; no ad ever loads. */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

  public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
  }

  public void loadAd(String adUnitId, AdRequest adRequest) {
  }

  public boolean isLoaded() {
    return false;
  }

  public void show() {
  }

  public void destroy(Context context) {
  }
}
