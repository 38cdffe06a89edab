// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

/** Where a loader sends its request; this one answers nothing. */
public class z1 {

    public void U(k1 request) {
    }
}
