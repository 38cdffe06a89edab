/*
 * Pairs an influence id with its OSInfluenceChannel; both are fixed at construction.
 */
package g.h.t5.b;

import com.onesignal.influence.domain.OSInfluenceChannel;

public class a
{
    public final OSInfluenceChannel channel;
    public final String     influenceId;
    
    public a(final String influenceId, final OSInfluenceChannel channel) {
        this.influenceId = influenceId;
        this.channel = channel;
    }
}
