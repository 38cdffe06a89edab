package app.ads;

import g.e.b.a.a.l;

public final class AppOpenFullScreenCallback extends l {
  public final AppOpenAdManager.OnCloseListener callback;

  public AppOpenFullScreenCallback(AppOpenAdManager.OnCloseListener onCloseAppopen) {
    callback = onCloseAppopen;
  }

  @Override
  public void a() {
    AppOpenAdManager.appOpenAd = null;
    AppOpenAdManager.isShowingAd = false;
    callback.onClosed();
    AppOpenAdManager.loadAd();
  }

  @Override
  public void b(final g.e.b.a.a.a adError) {
    AppOpenAdManager.isShowingAd = false;
    callback.onClosed();
  }

  @Override
  public void c() {
    AppOpenAdManager.isShowingAd = true;
  }
}
