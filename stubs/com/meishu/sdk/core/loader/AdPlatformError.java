// Stand-in for the Meishu SDK's error of an ad platform behind it.
package com.meishu.sdk.core.loader;

public class AdPlatformError {
}
