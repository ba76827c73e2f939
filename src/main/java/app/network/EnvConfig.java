/*
 * Keeps the selected environment name in a static field and maps it through string switches to a
 * base URL, a report URL, a label and codes. Unknown names, including the default empty name, fall
 * to each switch's default branch. ApiClient reads checkEnvName once when it is built, so a setEnv
 * call after that does not change where requests go.
 */
package app.network;

public class EnvConfig {
  public static String env = "";

  // The server's base URL ("http://host:port/"), a setting the app reads: the system property
  // hlxxx.baseUrl, or set by the app's start or a test before ApiClient is first used
  public static String baseUrl = System.getProperty("hlxxx.baseUrl", "");

  // Base URL for the current environment
  public static String checkEnvName() {
    return baseUrl + envBaseUrl();
  }

  private static String envBaseUrl() {
    // A switch on a String throws NullPointerException when env is null, so setEnv must never be
    // given null; the is* checks fail the same way.
    switch (env) {
      case "adLog":
        return "";
      case "debug":
        return "";
      case "mockVideo":
        return "";
      case "videoGroup":
        return "";
      default:
        return "";
    }
  }

  public static String switchEnvCode() {
    switch (env) {
      case "adLog":
        return "";
      case "debug":
        return "";
      case "mockVideo":
        return "";
      case "videoGroup":
        return "";
      default:
        return "";
    }
  }

  public static String getReportUrl() {
    switch (env) {
      case "debug":
      case "mockVideo":
      case "videoGroup":
        return "https://api.service.example/dispense/data/report";
      default:
        return "https://api.service.example/dispense/data/report";
    }
  }

  public static String getEnvLabel() {
    // adLog is not listed, so it is labelled production, while videoGroup counts as test even
    // though isDebugOrMock excludes it.
    switch (env) {
      case "debug":
      case "mockVideo":
      case "videoGroup":
        return "test";
      default:
        return "production";
    }
  }

  public static String switchEnvIndex() {
    switch (env) {
      case "adLog":
        return "";
      case "debug":
        return "";
      case "mockVideo":
        return "";
      case "videoGroup":
        return "";
      default:
        return "";
    }
  }

  public static boolean isMockVideo() {
    return env.equals("mockVideo");
  }

  public static boolean isAdLog() {
    return env.equals("adLog");
  }

  public static boolean isDebugOrMock() {
    return env.equals("debug") || env.equals("mockVideo");
  }

  public static boolean isVideoGroup() {
    return env.equals("videoGroup");
  }

  public static void setEnv(String env) {
    EnvConfig.env = env;
  }
}
