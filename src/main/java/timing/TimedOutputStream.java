/*
 * Wraps an OutputStream and keeps a running count of bytes written, which it reports to metrics.D
 * after each successful write. close reports the final count, passes a timer reading to metrics.N
 * and only then closes the delegate. Any IOException from the delegate passes a timer reading to
 * metrics.S, is logged through NetworkMetricsUtil.logError and is rethrown.
 */
package timing;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

import java.io.IOException;
import java.io.OutputStream;

import com.google.firebase.perf.util.Timer;

/**
 * This class records metrics of bytes written and initiation/close time of the stream on underlying
 * {@link OutputStream}.
 */
public final class TimedOutputStream extends OutputStream {

  private final OutputStream delegate;
  private final Timer timer;
  /**
   * -1 until the first successful write; Math.max turns it into 0 before the first addition.
   */
  long bytesWritten = -1;
  NetworkRequestMetricBuilder metrics;

  public TimedOutputStream(OutputStream delegate, NetworkRequestMetricBuilder metrics, Timer timer) {
    this.delegate = delegate;
    this.metrics = metrics;
    this.timer = timer;
  }

  @Override
  public void close() throws IOException {
    // Skipped when nothing was ever written, so no count is reported.
    if (bytesWritten != -1) {
      metrics.D(bytesWritten);
    }

    // The timer is read before delegate.close, so this reading does not include the time close
    // takes.
    metrics.N(timer.i());
    try {
      delegate.close();
    } catch (IOException e) {
      metrics.S(timer.i());
      NetworkMetricsUtil.logError(metrics);
      throw e;
    }
  }

  @Override
  public void flush() throws IOException {
    try {
      delegate.flush();
    } catch (IOException e) {
      metrics.S(timer.i());
      NetworkMetricsUtil.logError(metrics);
      throw e;
    }
  }

  @Override
  public void write(int oneByte) throws IOException {
    try {
      delegate.write(oneByte);
      // Counted only after the delegate write returns, so a write that throws leaves the count
      // unchanged.
      bytesWritten = Math.max(bytesWritten, 0) + 1;
      metrics.D(bytesWritten);
    } catch (IOException e) {
      metrics.S(timer.i());
      NetworkMetricsUtil.logError(metrics);
      throw e;
    }
  }

  @Override
  public void write(byte[] buffer) throws IOException {
    try {
      delegate.write(buffer);
      bytesWritten = Math.max(bytesWritten, 0) + buffer.length;
      metrics.D(bytesWritten);
    } catch (IOException e) {
      metrics.S(timer.i());
      NetworkMetricsUtil.logError(metrics);
      throw e;
    }
  }

  @Override
  public void write(byte[] buffer, int offDest, int byteCount) throws IOException {
    try {
      delegate.write(buffer, offDest, byteCount);
      // Adds byteCount rather than buffer.length: write(buf, 10, 20) adds 20.
      bytesWritten = Math.max(bytesWritten, 0) + byteCount;
      metrics.D(bytesWritten);
    } catch (IOException e) {
      metrics.S(timer.i());
      NetworkMetricsUtil.logError(metrics);
      throw e;
    }
  }
}
