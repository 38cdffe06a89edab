// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

import g.e.b.a.a.t;

/** Carries video options to a loader. */
public final class l2 {
    public l2(t videoOptions) {
    }
}
