/*
 * Checked exception carrying a message and, optionally, a causing Exception.
 */
package g.h.u5;

public class b extends Exception
{
    public b(final String message) {
        super(message);
    }
    
    public b(final String message, final Exception cause) {
        super(message, (Throwable)cause);
    }
}
