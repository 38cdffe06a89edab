// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

import java.util.ArrayList;
import java.util.List;

/** An ad request: the test device ids and, once converted by jt2, the requesting package. */
public final class k1 {
    public final List<String> d;
    public String packageName;

    public k1(j1 builder) {
        this.d = new ArrayList<>(builder.d);
    }
}
