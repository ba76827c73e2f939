/*
 * Generic single-method callback that receives one value of type T.
 */
package utils;

public interface BackCallback<T> {
    void back(T t);
}
