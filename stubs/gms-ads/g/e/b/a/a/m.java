// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.a;

/** Why an ad did not load. */
public class m extends a {

    public m(int code, String message) {
        super(code, message);
    }
}
