// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import g.e.b.a.a.c0.b;
import g.e.b.a.a.n;

/**
 * A loaded native ad, its texts taken from the request: the ad unit id as headline, the test
 * devices as body and the requesting package as advertiser and call to action.
 */
public final class kg extends b {
    public final Assets a_4;
    public final Icon c;
    private final String body;
    private final n mediaContent = new v1();

    public kg(String adUnitId, k1 request) {
        this.a_4 = new Assets(adUnitId, request.packageName);
        // Every ad made here gets the same solid orange icon, where a served native ad's icon is
        // an image sent with the ad.
        this.c = new Icon(new ColorDrawable(Color.rgb(0xFB, 0x8C, 0x00)));
        this.body = String.join(", ", request.d);
    }

    @Override
    public void a() {
    }

    @Override
    public String b() {
        return body;
    }

    @Override
    public String c() {
        return a_4.g();
    }

    @Override
    public n d() {
        return mediaContent;
    }

    /** The headline (b) and advertiser (g). */
    public static final class Assets {
        private final String headline;
        private final String advertiser;

        Assets(String headline, String advertiser) {
            this.headline = headline;
            this.advertiser = advertiser;
        }

        public String b() {
            return headline;
        }

        public String g() {
            return advertiser;
        }
    }

    /** The icon image (b_3). */
    public static final class Icon {
        public final Drawable b_3;

        Icon(Drawable drawable) {
            this.b_3 = drawable;
        }
    }
}
