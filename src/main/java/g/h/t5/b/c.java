/*
 * One method taking an id, count, outcome event parameters and response handler.
 */
package g.h.t5.b;

import com.onesignal.OneSignalApiResponseHandler;
import com.onesignal.outcomes.domain.OSOutcomeEventParams;

public interface c
{
    void a(final String id, final int count, final OSOutcomeEventParams source, final OneSignalApiResponseHandler handler);
}
