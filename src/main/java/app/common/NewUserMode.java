/*
 * Reports new-user mode, which is true only for a non-null context on the local_test channel, and
 * then comes from DeviceRegisterInfo's newUserMode flag; in every other case it logs why and
 * returns false.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * 新用户模式判断工具类
 */
public class NewUserMode {

    public static String channel;

    /**
     * channel 的来源接口
     */
    @Nullable
    public static ChannelSource channelSource;

    /**
     * {@code channel==local_test} 为新用户调试选项
     */
    public static boolean isDebugChannel() {
        // Fills channel lazily from channelSource only while it is empty, so a non-empty channel
        // is kept and the source is not asked again.
        if (TextUtils.isEmpty(channel)) {
            if (channelSource != null) {
                channel = channelSource.getChannel();
            }
        }
        return "local_test".equals(channel);
    }

    public static boolean isNewUserMode(Context context) {
        if (context != null && isDebugChannel()) {
            return DeviceRegisterInfo.getInstance(context).newUserMode;
        } else {
            LogUtils.log("DeviceRegisterParameterFactory isNewUserMode false. context=" + context + " isDebugChannel()=" + isDebugChannel(), null);
        }
        return false;
    }
}
