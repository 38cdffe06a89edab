// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

/** The mediation adapter creator. */
public final class hd {
}
