// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.a;

/** Controls the video of a native ad: a() tells whether there is one, b() sets its callbacks. */
public class s {
    private final boolean hasVideoContent;

    public s(boolean hasVideoContent) {
        this.hasVideoContent = hasVideoContent;
    }

    public boolean a() {
        return hasVideoContent;
    }

    public void b(a callbacks) {
    }

    /** Callbacks of the video. */
    public abstract static class a {

        public void onVideoEnd() {
        }
    }
}
