// Stand-in for Tencent YSDK (guest sign-in and anti-addiction), which is not rebuilt here.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    public int ret;
    public int type;
    public String title;
    public String content;
    public String ruleFamily;

    @Override
    public String toString() {
        return "AntiAddictRet{ret=" + ret + ", type=" + type + ", ruleFamily=" + ruleFamily + "}";
    }
}
