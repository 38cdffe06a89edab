// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

import android.content.Context;

/** Turns an ad request into what a loader sends, adding the requesting package. */
public final class jt2 {
    public static final jt2 a = new jt2();

    public k1 a(Context context, k1 request) {
        request.packageName = context.getPackageName();
        return request;
    }
}
