// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

import java.util.HashSet;
import java.util.Set;

/** Builds an ad request; d holds the test device ids. */
public final class j1 {
    public final Set<String> d = new HashSet<>();
}
