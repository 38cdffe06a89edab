// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package com.google.android.gms.ads;

import g.e.b.a.a.m;

/** Why an ad did not load. */
public class LoadAdError extends m {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
