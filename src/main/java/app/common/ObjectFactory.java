/*
 * Builds a T from an untyped argument array that each implementation interprets.
 */
package app.common;

public interface ObjectFactory<T> {
    T create(Object[] params);
}
