// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

import g.e.b.a.a.n;
import g.e.b.a.a.s;

/** The media of a stand-in native ad: an image, no video. */
public final class v1 implements n {
    private final s controller = new s(false);

    public s a() {
        return controller;
    }
}
