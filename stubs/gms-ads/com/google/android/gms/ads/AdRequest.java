// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package com.google.android.gms.ads;

/** An ad request. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
