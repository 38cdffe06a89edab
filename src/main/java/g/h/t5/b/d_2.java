/*
 * Holds the direct and indirect OSOutcomeSourceBody of an outcome source. Both fields stay
 * writable after construction, and toString prints both.
 */
package g.h.t5.b;

import com.onesignal.outcomes.domain.OSOutcomeSourceBody;

public final class d_2
{
    public OSOutcomeSourceBody indirectBody;
    public OSOutcomeSourceBody directBody;
    
    public d_2(final OSOutcomeSourceBody directBody, final OSOutcomeSourceBody indirectBody) {
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }
    
    @Override
    public String toString() {
        // Output looks like OSOutcomeSource{directBody=..., indirectBody=...}; a null body prints
        // as "null".
        final StringBuilder builder = new StringBuilder("OSOutcomeSource{directBody=");
        builder.append(this.directBody);
        builder.append(", indirectBody=");
        builder.append(this.indirectBody);
        builder.append('}');
        return builder.toString();
    }
}
