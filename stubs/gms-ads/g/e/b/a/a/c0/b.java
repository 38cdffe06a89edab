// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.a.c0;

import g.e.b.a.a.n;

/** A native ad: a() destroys it, b() body, c() call to action, d() media. */
public abstract class b {

    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract n d();

    /** Receives a loaded native ad. */
    public interface c {
        void a(b nativeAd);
    }
}
