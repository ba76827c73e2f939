/*
 * Notified when something is attached and again when it is detached.
 */
package o2;

public interface LifeCycleCallback {
    void onAttached();

    void onDetached();
}
