// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.a;

/** The media of a native ad. */
public interface n {
}
