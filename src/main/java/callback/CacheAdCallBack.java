/*
 * Receives one outcome: no cache, loaded data, a count to load, or no config.
 */
package callback;

public interface CacheAdCallBack<T> {
    void noCache();

    void loaded(T data);

    void loadMore(int count);

    void noConfig();
}
