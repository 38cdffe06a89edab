// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.a;

import android.content.Context;

import g.e.b.a.g.a.jt2;
import g.e.b.a.g.a.y1;

/** A native ad loader: b the context, c the loader, a_4 the request converter. */
public class e_2 {
    public final Context b;
    public final y1 c;
    public final jt2 a_4;

    public e_2(Context context, y1 loader, jt2 converter) {
        this.b = context;
        this.c = loader;
        this.a_4 = converter;
    }
}
