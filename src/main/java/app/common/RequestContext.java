/*
 * Pairs the application Context with a UrlProvider; both are fixed at construction, and the
 * provider is reachable only through its getter.
 */
package app.common;

import android.content.Context;

import core.UrlProvider;

public class RequestContext {
    public final Context appContext;
    private final UrlProvider urlProvider;

    public RequestContext(Context appContext, UrlProvider urlProvider) {
        this.appContext = appContext;
        this.urlProvider = urlProvider;
    }

    public UrlProvider getUrlProvider() {
        return urlProvider;
    }
}
