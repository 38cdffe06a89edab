// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

/** A loader: U() sends the request to its target. */
public final class y1 {
    public final z1 a;

    public y1(z1 target) {
        this.a = target;
    }

    public void U(k1 request) {
        a.U(request);
    }
}
