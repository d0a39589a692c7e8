/*
 * Static helpers that write tagged Plop log lines for auth traffic, transfer lifecycle and
 * segment-protocol traffic. The Consumer factories capture a label so the loggers can be attached
 * to RxJava streams. The tag is set right before each log call. Lifecycle lines name a transfer by
 * its simple class name plus its identity hash, so two instances of one class can be followed
 * separately through QUEUED, STARTED, RUNNING and FINISHED.
 */
package app.transfer;

import app.ble.BleUtils;

import androidx.annotation.NonNull;

import com.solraria.kaas.logging.Plop;

import auth.DefaultChallengeSigner;

import sprot.SprotResponse;

import java.util.Arrays;

import io.reactivex.functions.Consumer;

public class TransferLogger {

  private static void logAuthBytes(String method, byte[] data) {
    Plop.tag("AuthService");
    Plop.v("%s %s", method, BleUtils.bytesToHex(data));
  }

  @NonNull
  public static Consumer<byte[]> authBytesLogger(@NonNull String called) {
    return data -> logAuthBytes(called, data);
  }

  private static void logAuthError(String called, Throwable t) {
    Plop.tag("AuthService");
    Plop.e(t, called);
  }

  @NonNull
  public static Consumer<Throwable> authErrorLogger(@NonNull String called) {
    return t -> logAuthError(called, t);
  }

  public static void logFinished(DefaultChallengeSigner transfer, long started, long finished) {
    Plop.tag("TransferService");
    // Elapsed time is finished minus started, so both must come from the same clock; for example,
    // started 1000 and finished 1250 log 250 ms.
    Plop.d("FINISHED %s(%d) in %d ms", transfer.getClass().getSimpleName(),
        System.identityHashCode(transfer), finished - started);
  }

  public static void logQueued(DefaultChallengeSigner transfer) {
    Plop.tag("TransferService");
    Plop.d("QUEUED   %s(%d)", transfer.getClass().getSimpleName(),
        System.identityHashCode(transfer));
  }

  public static void logRemoved(DefaultChallengeSigner transfer) {
    Plop.tag("TransferService");
    Plop.d("REMOVED  %s(%d)", transfer.getClass().getSimpleName(),
        System.identityHashCode(transfer));
  }

  public static void logRunning(DefaultChallengeSigner transfer) {
    Plop.tag("TransferService");
    // Logged at info level, unlike the other lifecycle lines, and appends the transfer's own
    // toString.
    Plop.i("RUNNING  %s(%d) %s", transfer.getClass().getSimpleName(),
        System.identityHashCode(transfer), transfer);
  }

  public static void logSkipped(DefaultChallengeSigner transfer) {
    Plop.tag("TransferService");
    Plop.v("SKIPPED  %s(%d) just before running \u2014 is disposed",
        transfer.getClass().getSimpleName(), System.identityHashCode(transfer));
  }

  public static void logStarted(DefaultChallengeSigner transfer) {
    Plop.tag("TransferService");
    Plop.d("STARTED  %s(%d)", transfer.getClass().getSimpleName(),
        System.identityHashCode(transfer));
  }

  private static void logSegError(String s, Throwable t) {
    Plop.tag("SegProtocol");
    // The label is followed by " error"; for example, "read" gives "read error", with the
    // Throwable attached.
    Plop.e(t, s + " error");
  }

  @NonNull
  public static Consumer<Throwable> segErrorLogger(String method) {
    return throwable -> logSegError(method, throwable);
  }

  // Logs at most the first 300 bytes.
  private static void logSegBytes(String method, byte[] data) {
    int len = Math.min(data.length, 300);
    byte[] partial = Arrays.copyOfRange(data, 0, len);
    // The "..." suffix depends only on len being 300: a 500-byte array logs its first 300 bytes
    // plus "...", and an array of exactly 300 bytes also gets "...".
    String pattern = len == 300 ? "%s %s".concat("...") : "%s %s";
    Plop.tag("SegProtocol");
    Plop.v(pattern, method, BleUtils.bytesToHex(partial));
  }

  @NonNull
  public static Consumer<byte[]> segBytesLogger(String method) {
    return segResponse -> logSegBytes(method, segResponse);
  }

  private static void logSegInfo(String method, SprotResponse sprotResponse) {
    Plop.tag("SegProtocol");
    Plop.i("%s %s", method, sprotResponse.toString());
  }

  @NonNull
  public static Consumer<SprotResponse> segInfoLogger(String method) {
    return segResponse -> logSegInfo(method, segResponse);
  }
}
