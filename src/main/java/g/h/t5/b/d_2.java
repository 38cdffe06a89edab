package g.h.t5.b;

public final class d_2
{
    public e_2 indirectBody;
    public e_2 directBody;
    
    /**
     * Argument order is direct body first, then indirect, the reverse of the field order.
     */
    public d_2(final e_2 directBody, final e_2 indirectBody) {
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }
    
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("OSOutcomeSource{directBody=");
        builder.append(this.directBody);
        builder.append(", indirectBody=");
        builder.append(this.indirectBody);
        builder.append('}');
        return builder.toString();
    }
}
