// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.a;

/** Callbacks of a full-screen ad: a() dismissed, b() failed to show, c() shown. */
public abstract class l {

    public void a() {
    }

    public void b(a adError) {
    }

    public void c() {
    }
}
