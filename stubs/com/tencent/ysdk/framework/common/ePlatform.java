// Stand-in for Tencent YSDK (guest sign-in and anti-addiction), which is not rebuilt here.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    None, Guest, QQ, WX
}
