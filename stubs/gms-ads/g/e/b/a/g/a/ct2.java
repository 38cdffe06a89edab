// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

import g.e.b.a.a.c;

/** Carries an ad listener to a loader. */
public final class ct2 {
    public final c a;

    public ct2(c listener) {
        this.a = listener;
    }
}
