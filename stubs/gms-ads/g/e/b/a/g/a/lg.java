// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

import g.e.b.a.a.c0.b;

/** Carries a native ad listener to a loader. */
public final class lg {
    public final b.c a;

    public lg(b.c listener) {
        this.a = listener;
    }
}
