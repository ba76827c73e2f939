/*
 * Receives a message and a throwable to log; implementations decide how.
 */
package core;

public interface Logger {
    void log(String msg, Throwable throwable);
}
