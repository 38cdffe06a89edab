/*
 * b takes a context, component name and count and may throw exception b; a returns strings.
 */
package g.h.u5;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface a
{
    void b(final Context context, final ComponentName componentName, final int badgeCount) throws b;
    
    List<String> a();
}
