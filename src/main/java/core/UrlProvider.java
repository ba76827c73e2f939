/*
 * Gives the AppLog URL list, a preferred URL and the default URLs.
 */
package core;

public interface UrlProvider {
    String[] getAppLogUrls();

    String getPreferredUrl();

    String[] getDefaultUrls();
}
