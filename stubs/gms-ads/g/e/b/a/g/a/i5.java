// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

/** Native ad options. */
public final class i5 {
    public i5(int version, boolean returnUrlsForImageAssets, int imageOrientation,
              boolean requestMultipleImages, int adChoicesPlacement, l2 videoOptions,
              boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
