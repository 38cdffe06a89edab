// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package com.google.android.gms.ads.initialization;

/** The state of the SDK after initialization. */
public interface InitializationStatus {
}
