// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package com.google.android.gms.ads;

/** An ad error: its code and message. */
public class AdError {
    public final int code;
    public final String message;

    /**
     * Takes no domain, unlike Google Mobile Ads' AdError.
     */
    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
