package g.h.t5.b;

/**
 * Pairs an influence id with a channel; neither can be reassigned after construction.
 */
public class a
{
    public final g.h.r5.c.b channel;
    public final String     influenceId;
    
    public a(final String influenceId, final g.h.r5.c.b channel) {
        this.influenceId = influenceId;
        this.channel = channel;
    }
}
