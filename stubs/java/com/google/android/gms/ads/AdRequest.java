/* Stand-in for the ads SDK (not rebuilt here): only the members the app calls; no ad ever loads. */
package com.google.android.gms.ads;

public final class AdRequest {

  private AdRequest() {
  }

  public static final class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
