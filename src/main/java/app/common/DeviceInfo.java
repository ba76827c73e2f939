/*
 * Gathers device facts and prepares upload payloads through independent static helpers whose only
 * shared state is the static cache fields. Hardware queries read kernel files under /proc and
 * /sys, or run cat in a child process. Network, telephony and account queries go through Android
 * system services. Each helper logs and swallows its own failures and returns null, an empty
 * string, "N/A" or -1 rather than throwing. compressPayload gzips and encrypts when the config
 * flag is on, while decompressPayload only inflates gzip data.
 */
package app.common;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.applog.encryptor.EncryptorUtil;

import core.AppConfigs;
import log.DebugLogger;
import encrypt.PayloadEncryptor;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint's permission check is switched off for the whole class, so callers must hold the needed
 * permissions; several methods catch SecurityException for the case where they do not.
 */
@SuppressLint("MissingPermission")
public class DeviceInfo {
    /**
     * Set by getAccount on its first match and returned from then on without asking AccountManager
     * again; while it stays null, every call repeats the lookup.
     */
    public static Account cachedAccount;
    public static JSONObject cachedJson;


    /**
     * Sources are tried in a fixed order: a configured provider, then the wlan0 interface on API
     * 23 and up, then WifiManager; the result may be null.
     */
    public static String getMacAddress(Context context) {
        String macStr = null;
        // A configured provider wins outright, even when its getMac returns null; the other
        // sources are not tried.
        if (AppConfigs.getInitConfig() != null && AppConfigs.getInitConfig().getMacProvider() != null) {
            return AppConfigs.getInitConfig().getMacProvider().getMac();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // when API >= Build.VERSION_CODES.M
            StringBuilder buf = new StringBuilder();
            try {
                Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
                while (nis != null && nis.hasMoreElements()) {
                    NetworkInterface ni = nis.nextElement();
                    // Only an interface named exactly wlan0 is read; every other interface is
                    // skipped.
                    if (!"wlan0".equals(ni.getName())) {
                        continue;
                    }

                    byte[] macBytes = ni.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        for (byte b :
                                macBytes) {
                            // Each byte becomes two uppercase hex digits plus a colon, and %X
                            // treats the byte as unsigned; bytes 0x0A and 0xFF give "0A:FF:", and
                            // the trailing colon is removed next, giving "0A:FF".
                            buf.append(String.format("%02X:", b));
                        }
                        if (buf.length() > 0) {
                            buf.deleteCharAt(buf.length() - 1);
                        }
                        macStr = buf.toString();
                        // Stops at the first wlan0 that reports a non-empty address; a wlan0 with
                        // no address leaves macStr null so the fallback below runs.
                        break;
                    }
                }
            } catch (SocketException e) {
                LogUtils.log("U SHALL NOT PASS!", e);
            }
        }
        // Also the only path below API 23, and the fallback when interface enumeration found
        // nothing or threw.
        if (TextUtils.isEmpty(macStr)) {
            try {
                WifiManager wifiMan =
                        (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifi = wifiMan.getConnectionInfo();
                if (wifi != null) {
                    macStr = wifi.getMacAddress();
                }
            } catch (SecurityException e) {
                LogUtils.log("U SHALL NOT PASS!", e);
            }
        }
        return macStr;
    }

    /**
     * 按配置gzip压缩并加密
     */
    public static byte[] compressPayload(String src) {
        // gos exists only on the compressed path, so the finally block closes it only then;
        // closing writes the gzip trailer, which must happen before out is read below.
        GZIPOutputStream gos = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream(8192);
        try {
            if (AppConfigs.isEncryptAndCompress()) {
                gos = new GZIPOutputStream(out);
                gos.write(src.getBytes("UTF-8"));
            } else {
                out.write(src.getBytes("UTF-8"));
            }
        } catch (Throwable e) {
            // On failure out keeps whatever was written, possibly nothing, and that partial buffer
            // is still encrypted and returned.
            LogUtils.log("U SHALL NOT PASS!", e);
        } finally {
            if (gos != null) {
                try {
                    gos.close();
                } catch (IOException e) {
                    LogUtils.log("U SHALL NOT PASS!", e);
                }
            }
        }
        // Read after the finally block so the gzip stream is complete; with the flag off this is
        // just the UTF-8 bytes of src.
        byte[] ret = out.toByteArray();
        if (AppConfigs.isEncryptAndCompress()) {
            PayloadEncryptor encryptor = AppConfigs.getInitConfig().getEncryptor();
            // A configured encryptor takes precedence; otherwise the built-in EncryptorUtil.a is
            // applied to the same buffer and length.
            if (encryptor != null) {
                ret = encryptor.encrypt(ret, ret.length);
            } else {
                ret = EncryptorUtil.a(ret, ret.length);
            }
        }
        return ret;
    }

    /**
     * A NameNotFoundException means the package is absent and yields false; any other outcome of
     * the lookup yields true.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore
        }
        return info != null;
    }

    /**
     * Null or empty input returns null, not an empty array.
     */
    public static byte[] decompressPayload(byte[] zipData) {
        byte[] rawData = null;
        if (zipData != null && zipData.length > 0) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ByteArrayInputStream byteArrayInputStream = null;
            GZIPInputStream gZIPInputStream = null;
            try {
                byteArrayInputStream = new ByteArrayInputStream(zipData);
                // Input that is not gzip makes this constructor throw, so the catch returns an
                // empty array rather than null.
                gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
                byte[] buffer = new byte[1024];
                int read = 0;
                // The loop ends only when read returns -1 at end of stream; a zero-length read
                // just appends nothing.
                while ((read = gZIPInputStream.read(buffer)) >= 0) {
                    bos.write(buffer, 0, read);
                }
                rawData = bos.toByteArray();
            } catch (IOException e) {
                // 返回已解压的部分数据
                rawData = bos.toByteArray();
            } finally {
                if (gZIPInputStream != null) {
                    try {
                        gZIPInputStream.close();
                    } catch (IOException e) {
                    }
                }
                if (byteArrayInputStream != null) {
                    try {
                        byteArrayInputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return rawData;
    }

    /**
     * 获取CPU名字
     *
     * @return cpu name
     */
    public static String getCpuName() {

        // The result is the raw text after the first colon, untrimmed; "Hardware\t: Foo" gives "
        // Foo".
        String path = "/proc/cpuinfo";
        String line = null;
        String[] tmpAry;

        FileReader fr = null;
        BufferedReader localBufferedReader = null;
        try {
            fr = new FileReader(path);
            localBufferedReader = new BufferedReader(fr);
            for (line = localBufferedReader.readLine(); line != null; line = localBufferedReader.readLine()) {
                if (line.contains(":")) {
                    tmpAry = line.split(":");
                    // The first line whose key contains either word wins. If none matches, the
                    // loop ends with line null.
                    if (tmpAry[0].contains("Hardware") || tmpAry[0].contains("model name")) {
                        line = tmpAry[1];
                        break;
                    }
                }
            }
        } catch (IOException e) {
            // An unreadable file gives null, the same as finding no matching key.
            line = null;
            LogUtils.log("", e);
        } finally {
            try {
                if (fr != null) {
                    fr.close();
                }
                if (localBufferedReader != null) {
                    localBufferedReader.close();
                }
            } catch (IOException e) {
                LogUtils.log("", e);
            }
        }
        return line;
    }

    /**
     * Hex digits are lowercase with no separators; a null array gives "" because the loop
     * condition checks for null.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; bytes != null && i < bytes.length; i++) {
            // Masking removes sign extension, so byte -85 becomes 171 and prints as "ab"; the zero
            // pad below turns 5 into "05".
            int value = bytes[i] & 0xFF;
            String str = Integer.toHexString(value);
            if (str.length() == 1) {
                sb.append('0');
            }
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * Null or empty values are skipped, so the key is absent from the object rather than present
     * with an empty value.
     */
    public static void putIfNotEmpty(JSONObject jsonObject, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            jsonObject.put(key, value);
        }
    }

    /**
     * 获取手机CPU的最大频率
     *
     * @return String
     */
    public static String getCpuMaxFreq() {
        // The file is read through a cat child process; output arrives in 24-byte chunks decoded
        // with the default charset.
        String result = "";
        ProcessBuilder cmd;
        InputStream is = null;
        Process process = null;
        try {
            String[] args = {"/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            cmd = new ProcessBuilder(args);

            process = cmd.start();
            is = process.getInputStream();
            byte[] re = new byte[24];
            int n;
            // If cat writes nothing to stdout, for example when the file is missing, the result
            // stays "", not "N/A".
            while ((n = is.read(re)) != -1) {
                result = result + new String(re, 0, n);
            }
        } catch (IOException ex) {
            LogUtils.log("", ex);
            // "N/A" appears only when starting the process or reading its output throws.
            result = "N/A";
        } finally {
            // destroy also closes the process's other pipes
            if (null != process) {
                process.destroy();
            }
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtils.log("", e);
                }
            }
        }
        // Trimming strips the newline that cat passes through, so "1804800\n" becomes "1804800".
        return result.trim();
    }

    /**
     * 获取手机CPU的最小频率
     *
     * @return String
     */
    public static String getCpuMinFreq() {
        // Same procedure as getCpuMaxFreq on the cpuinfo_min_freq file of cpu0, with the same "",
        // "N/A" and trim results.
        ProcessBuilder cmd;
        String result = "";
        InputStream is = null;
        Process process = null;
        try {
            String[] args = {"/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"};
            cmd = new ProcessBuilder(args);

            process = cmd.start();
            is = process.getInputStream();
            byte[] re = new byte[24];
            int n;
            while ((n = is.read(re)) != -1) {
                result = result + new String(re, 0, n);
            }
        } catch (IOException ex) {
            LogUtils.log("", ex);
            result = "N/A";
        } finally {
            // destroy also closes the process's other pipes
            if (null != process) {
                process.destroy();
            }
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtils.log("", e);
                }
            }
        }
        return result.trim();
    }

    /**
     * Lines are joined with no separator, so "a\nb" becomes "ab"; a missing file or a read error
     * gives "".
     */
    public static String readFile(String path) {
        File file = new File(path);
        StringBuilder fileContent = new StringBuilder();
        if (file.exists()) {
            BufferedReader br = null;
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // InputStreamReader without a charset decodes with the platform default.
                br = new BufferedReader(new InputStreamReader(fis));
                String line = null;
                while ((line = br.readLine()) != null) {
                    fileContent.append(line);
                }
                return fileContent.toString();
            } catch (IOException e) {
                LogUtils.log("", e);
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        LogUtils.log("", e);
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        LogUtils.log("", e);
                    }
                }
            }
        }
        return "";
    }

    /**
     * 获取手机总内存 手机的硬件信息 : /proc/meminfo文件
     *
     * @return long 单位为B，失败时为-1
     */
    public static long getTotalMemory() {
        Reader fileReader = null;
        BufferedReader localFileReader = null;
        long result = -1L;
        String line = null;
        try {
            fileReader = new FileReader("/proc/meminfo");
            localFileReader = new BufferedReader(fileReader, 8192);
            while ((line = localFileReader.readLine()) != null) {
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                // The first line containing MemTotal is used; once non-digits are stripped from
                // "MemTotal:  3809192 kB", "3809192" times 1024 gives 3900612608.
                if (line.contains("MemTotal")) {
                    Pattern p = Pattern.compile("[^0-9]");
                    Matcher matcher = p.matcher(line);
                    String mem = matcher.replaceAll("").trim();
                    // A line with no digits makes parseLong throw, which the Exception catch turns
                    // into the -1 result.
                    result = Long.parseLong(mem) * 1024;
                    break;
                }
            }
        } catch (Exception e) {
            LogUtils.log("", e);
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    LogUtils.log("", e);
                }
            }
            if (localFileReader != null) {
                try {
                    localFileReader.close();
                } catch (IOException e) {
                    LogUtils.log("", e);
                }
            }
        }
        return result;
    }

    /**
     * 获取SIM卡的ICCID
     */
    @SuppressLint("HardwareIds")
    public static String[] getSimIccIds(Context context) {
        // A null context, or no active subscriptions on API 22 and up, returns null rather than an
        // empty array.
        if (context == null) {
            return null;
        }
        String[] iccIds = null;
        try {
            if (Build.VERSION.SDK_INT >= 22) {
                SubscriptionManager sm = SubscriptionManager.from(context);
                try {
                    List<SubscriptionInfo> subscriptionInfoList = sm.getActiveSubscriptionInfoList();
                    if (subscriptionInfoList == null || subscriptionInfoList.isEmpty()) {
                        return null;
                    }
                    // One slot per active subscription, in list order; a SecurityException thrown
                    // inside the loop leaves later slots null.
                    iccIds = new String[subscriptionInfoList.size()];
                    for (int i = 0; i < subscriptionInfoList.size(); i++) {
                        iccIds[i] = subscriptionInfoList.get(i).getIccId();
                    }
                } catch (SecurityException e) {
                    LogUtils.log("", e);
                }
            } else {
                // Below API 22 only one serial is read; a SecurityException leaves the single slot
                // null, and the one-element array is still returned.
                iccIds = new String[1];
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    iccIds[0] = tm.getSimSerialNumber();
                } catch (SecurityException e) {
                    LogUtils.log("", e);
                }
            }
        } catch (Throwable t) {
            LogUtils.log("", t);
        }
        return iccIds;
    }

    public static WifiInfo getWifiInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            ConnectivityManager conMr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // WifiInfo is returned only when the Wi-Fi network is CONNECTED and reports a non-null
            // SSID; every other case, and any exception, gives null.
            if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED && info != null && info.getSSID() != null) {
                return info;
            }
        } catch (Exception e) {
            LogUtils.log("", e);
        }
        return null;
    }

    public static Account getAccount(Context context) {
        if (cachedAccount != null) {
            return cachedAccount;
        }
        // Matches accounts whose type equals the package name and whose name equals the app label
        // string.
        AccountManager accountManager = AccountManager.get(context);
        String accountType = context.getPackageName();
        int labelRes = context.getApplicationInfo().labelRes;
        String accountName = null;
        try {
            // A label that cannot be resolved is logged and leaves accountName null, so the check
            // below returns null and nothing is cached.
            accountName = context.getString(labelRes);
        } catch (Throwable e) {
            DebugLogger.debug("NewUserModeUtil", "getAccount:" + e);
        }
        if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(accountType)) {
            return null;
        }
        Account[] accounts = accountManager.getAccountsByType(accountType);
        // The first matching account is cached; with no match cachedAccount stays null, so null is
        // returned and the next call searches again.
        for (Account account : accounts) {
            if (account != null && accountName.equals(account.name)) {
                cachedAccount = account;
                break;
            }
        }
        return cachedAccount;
    }
}
