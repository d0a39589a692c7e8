/*
 * Static helpers for Bluetooth data: a MAC address regex, hex and big-endian conversion of bytes,
 * null checks, byte array slicing and formatting of a time interval with a fixed fallback on
 * failure.
 */
package app.ble;

import com.solraria.kaas.logging.Plop;

import org.joda.time.format.PeriodFormatterBuilder;

import java.util.Arrays;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.Period;

public class BleUtils {

  private static final Pattern MAC_ADDRESS_PATTERN;

  static {

    // Six hex pairs; the first separator is optional and captured as group 2, and the later four
    // must repeat it via \2, so 01.23.45.67.89.ab and 0123456789ab match but 01.23_45.67.89.ab
    // does not.
    final StringBuilder mac = new StringBuilder("^\\s*");

    for (int i = 0; i < 6; i++) {
      mac.append("([0-9a-fA-F]{2})");
      if (i == 0) mac.append("([\\s-:._]?)");
      else if (i < 5) mac.append("\\2");
    }

    mac.append("\\s*$");

    MAC_ADDRESS_PATTERN = Pattern.compile(mac.toString());
  }

  public static String bytesToHex(byte[] bytes) {
    final var DIGITS_FOR_BYTE = 2;
    final var VALUE_OFFSET = 256;
    final var BEGIN_INDEX = 1;
    var capacity = 16;
    if (bytes != null) {
      capacity = bytes.length * DIGITS_FOR_BYTE + DIGITS_FOR_BYTE;
    }
    final var hexString = new StringBuilder(capacity);
    if (bytes != null) {
      for (int i = 0; i < bytes.length; i++) {
        // Adding 256 forces three hex digits so substring(1) keeps a zero-padded pair: 0x0A gives
        // 266, hex 10a, kept as 0a.
        hexString.append(Integer.toString((bytes[i] & 0xFF) + VALUE_OFFSET, 16).substring(BEGIN_INDEX));
      }
    }
    return hexString.toString();
  }

  public static boolean isNull(final Object obj) {
    return obj == null;
  }

  public static boolean isNotNull(final Object obj) {
    return obj != null;
  }


  public static String formatIntervalTime(DateTime startTime, DateTime endTime) {
    // Any exception, such as Interval rejecting an end before the start, yields the fixed fallback
    // instead.
    try {
      final Period runningTime = new Interval(startTime, endTime).d();
      return new PeriodFormatterBuilder()
              .w()
              .v(2)
              .h()
              .l(":")
              .j()
              .l(".")
              .g()
              .x()
              .e(runningTime);
    } catch (Exception e) {
      Plop.w("#Utils.parseToIntervalTime failed: ", e);
      return "00:00.000";
    }
  }

  /**
   * A beginIndex equal to the length gives an empty array; a larger one throws.
   */
  public static byte[] copyFrom(int beginIndex, byte[] byteArray) {
    return Arrays.copyOfRange(byteArray, beginIndex, byteArray.length);
  }

  /**
   * Example: bytes FF 00 00 01 give 4278190081; masking the first byte as a long keeps its top bit
   * from making the result negative.
   */
  public static long bytesToLong(byte[] bytes) {
    // Reads the first four bytes big-endian as an unsigned value and needs at least four.
    return (bytes[0] & 0xFFL) << 24 | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | (bytes[3] & 0xFF);
  }

}
