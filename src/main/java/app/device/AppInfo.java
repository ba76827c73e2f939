package app.device;

/**
 * Device and install facts the requests carry, filled in as the app learns them.
 */
public class AppInfo {
  public static String imei;
  public static String deviceId;
  public static String androidId;
  public static String oaid;
  public static String ocpcDeviceId;
  public static String mac;
  public static String channel;
  public static String channelCode;
  public static String clientId;
  public static String appVersion = "1.0.1";
}
