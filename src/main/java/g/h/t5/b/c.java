package g.h.t5.b;

import g.h.t3;

public interface c
{
    /**
     * Takes an id and a count together with a source and a handler.
     */
    void a(final String id, final int count, final b source, final t3 handler);
}
