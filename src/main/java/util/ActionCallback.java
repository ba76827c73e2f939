/*
 * A callback with no arguments and no result.
 */
package util;

public interface ActionCallback {
    void call();
}
