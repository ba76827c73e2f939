/*
 * One method that supplies a channel string; its nullness and format are left to implementers.
 */
package app.common;

public interface ChannelSource {
    String getChannel();
}
