package app.ads;

import g.e.b.a.a.m;

import java.util.Date;

/**
 * Stores the loaded app open ad and the time it was loaded.
 */
public final class AppOpenLoadCallback extends g.e.b.a.a.v.a.a_2 {

  @Override
  public void a(m loadAdError) {
  }

  @Override
  public void b(Object o) {
    g.e.b.a.a.v.a ad = (g.e.b.a.a.v.a) o;
    AppOpenAdManager.appOpenAd = ad;
    // This time drives the four-hour expiry in isAdAvailable.
    AppOpenAdManager.loadTime = new Date().getTime();
  }
}
