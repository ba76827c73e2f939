// Stand-in for Tencent YSDK (guest sign-in and anti-addiction), which is not rebuilt here.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag;
    public int loginType;

    @Override
    public String toString() {
        return "UserLoginRet{flag=" + flag + ", loginType=" + loginType + "}";
    }
}
