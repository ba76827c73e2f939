// Stand-in for the Meishu SDK's ad click listener.
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();
}
