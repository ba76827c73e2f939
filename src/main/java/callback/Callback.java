package callback;

/**
 * Hands one result back to whoever asked for it.
 */
public interface Callback<T> {
    void back(T t);
}
