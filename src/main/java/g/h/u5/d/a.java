/*
 * AsyncQueryHandler on the given ContentResolver; only the resolver is passed to the superclass
 * constructor.
 */
package g.h.u5.d;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.onesignal.shortcutbadger.impl.SonyHomeBadger;

public class a extends AsyncQueryHandler
{
    public a(final SonyHomeBadger sonyHomeBadger, final ContentResolver contentResolver) {
        super(contentResolver);
    }
}
