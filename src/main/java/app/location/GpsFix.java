/*
 * Holds one location sample that joins cell data (area code, cell id, signal strength, network
 * type) with NMEA and satellite details and a creation timestamp. The four cell fields start at -1
 * as an unset marker, and isEmpty, hasArea, isComplete and isValid classify a sample by which of
 * them are set. maxAccuracy uses Integer.MAX_VALUE the same way, and toFullString and
 * toShortString append it only when it is set. The copy constructor keeps the source's timestamp.
 */
package app.location;

import java.util.Locale;

public class GpsFix {
  public int areaCode = -1;

  public long cellId = -1;

  public int signalStrength = -1;

  public int networkType = -1;

  public int minPrecision = Integer.MAX_VALUE;

  public int maxPrecision = Integer.MAX_VALUE;

  public long timeMillis = 0L;

  public int nmeaType = -1;

  public char typeCode = '0';

  public int maxAccuracy = Integer.MAX_VALUE;

  public int satelliteCount = 0;

  public int fixQuality = 0;

  public String sentence = null;

  public String source = null;

  public boolean reported = false;


  public GpsFix() {
    super();
    timeMillis = System.currentTimeMillis();
  }

  public GpsFix(final int areaCode, final long cellId, final int signalStrength,
                final int networkType, final int nmeaType, final char type, final int accuracy) {
    super();
    this.areaCode = areaCode;
    this.cellId = cellId;
    this.signalStrength = signalStrength;
    this.networkType = networkType;
    this.nmeaType = nmeaType;
    this.typeCode = type;
    timeMillis = System.currentTimeMillis();
    this.maxAccuracy = accuracy;
  }

  /**
   * The chained constructor stamps the current time, so timeMillis is overwritten afterwards to
   * let the copy age like its source. minPrecision, maxPrecision and reported are not copied, so a
   * copy starts unreported.
   */
  public GpsFix(
    final GpsFix fix) {
    this(fix.areaCode, fix.cellId, fix.signalStrength, fix.networkType, fix.nmeaType, fix.typeCode,
      fix.maxAccuracy);
    timeMillis = fix.timeMillis;
    sentence = fix.sentence;
    satelliteCount = fix.satelliteCount;
    source = fix.source;
    fixQuality = fix.fixQuality;
  }

  /**
   * True only when the sample is strictly older than 0 ms and younger than 3000 ms: one taken 1200
   * ms ago passes, but one taken in this same millisecond or 3000 ms ago does not.
   */
  public boolean isRecent() {
    long time = System.currentTimeMillis();
    return time - timeMillis > 0 && time - timeMillis < 2 * 1500;
  }

  /**
   * Signal strength is compared too, so one cell read at two strengths counts as different.
   */
  public boolean sameCell(final GpsFix gpsFix) {

    return areaCode == gpsFix.areaCode && cellId == gpsFix.cellId
      && networkType == gpsFix.networkType && signalStrength == gpsFix.signalStrength;
  }

  /**
   * Stricter than hasArea and isComplete on the cell id: a cell id of 0 passes those but fails
   * here.
   */
  public boolean isValid() {
    return areaCode > -1 && cellId > 0;
  }

  public boolean isEmpty() {
    return areaCode == -1 && cellId == -1 && networkType == -1 && signalStrength == -1;
  }

  public boolean hasArea() {
    return areaCode > -1 && cellId > -1 && networkType == -1 && signalStrength == -1;
  }

  public boolean isComplete() {
    return areaCode > -1 && cellId > -1 && networkType > -1 && signalStrength > -1;
  }

  public void markReported() {
    reported = true;
  }

  public String toKeyString() {
    return String.format(Locale.CHINA,
      "",
      signalStrength, networkType, areaCode, cellId
    );
  }

  public String toFullString() {
    StringBuffer buffer = new StringBuffer(128);
    buffer.append(
      "");
    buffer.append(typeCode);
    buffer.append(String.format(Locale.CHINA,
      "",
      signalStrength, networkType, areaCode, cellId, nmeaType, satelliteCount
    ));
    if (maxAccuracy != Integer.MAX_VALUE) {
      buffer.append("");
      buffer.append(maxAccuracy);
    }
    // Only the full form shows the reported marker and fixQuality.
    if (reported) {
      buffer.append("");
    }
    buffer.append("");
    buffer.append(fixQuality);
    if (source != null) {
      buffer.append("");
      buffer.append(source);
    }
    return buffer.toString();
  }

  public String toShortString() {
    StringBuffer buffer = new StringBuffer(128);
    buffer.append(
      "");
    buffer.append(typeCode);
    buffer.append(String.format(Locale.CHINA,
      "",
      signalStrength, networkType, areaCode, cellId, nmeaType, satelliteCount
    ));
    if (maxAccuracy != Integer.MAX_VALUE) {
      buffer.append("");
      buffer.append(maxAccuracy);
    }
    if (source != null) {
      buffer.append("");
      buffer.append(source);
    }
    return buffer.toString();
  }

}
