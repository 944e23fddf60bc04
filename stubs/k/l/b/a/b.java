// Stands in for the unserved IM SDK (com.wheat.im): the optional value that ConnectEvent.getException() returns.
package k.l.b.a;

/**
 * Holds a value that may be absent.
 */
public final class b<T> {

    private final T value;

    public b(T value) {
        this.value = value;
    }

    /**
     * The value, or null when absent.
     */
    public T d() {
        return value;
    }
}
