/*
 * Wraps an InputStream, forwards every call to the delegate and reports byte counts and timer
 * readings to a NetworkRequestMetricBuilder. Fields set to -1 mean "not yet known": readStartTime
 * is taken from metrics.o() at construction and is replaced by a timer reading only if it is -1.
 * The first read that returns -1 stores readEndTime and calls metrics.S and metrics.g once. close
 * fills readEndTime if no read has set it, then reports the count and both times. Every
 * IOException from the delegate passes a fresh timer reading to metrics.S, is logged through
 * NetworkMetricsUtil.logError and is rethrown.
 */
package timing;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

import java.io.IOException;
import java.io.InputStream;

import com.google.firebase.perf.util.Timer;

/** This class wraps an InputStream to record the timing of bytes being read. */
public final class TimedInputStream extends InputStream {

  private final InputStream delegate;
  private final NetworkRequestMetricBuilder metrics;
  private final Timer timer;
  /**
   * Stays -1 until a read or skip is counted; Math.max turns the first -1 into 0 before adding.
   */
  private long bytesRead = -1;
  /**
   * Once set, it is not overwritten by later reads or by close.
   */
  private long readEndTime = -1;
  private long readStartTime;

  public TimedInputStream(InputStream delegate, NetworkRequestMetricBuilder metrics, Timer timer) {
    this.timer = timer;
    this.delegate = delegate;
    this.metrics = metrics;
    // The read start time is taken from the metrics when the stream is created.
    readStartTime = metrics.o();
  }

  @Override
  public int available() throws IOException {
    try {
      return delegate.available();
    } catch (IOException e) {
      metrics.S(timer.i());
      NetworkMetricsUtil.logError(metrics);
      throw e;
    }
  }

  @Override
  public void close() throws IOException {
    long currentTime = timer.i();
    // An end time already recorded by a read that reached the end is kept, so only streams closed
    // early take the close time.
    if (readEndTime == -1) {
      readEndTime = currentTime;
    }

    try {
      delegate.close();
      // The count is reported only if at least one read or skip was counted.
      if (bytesRead != -1) {
        metrics.K(bytesRead);
      }
      if (readStartTime != -1) {
        metrics.T(readStartTime);
      }

      // readEndTime has been set by this point, either by a read or by the check above.
      metrics.S(readEndTime);
      metrics.g(); // Note that the close call could take a long time and will be included.
    } catch (IOException e) {
      metrics.S(timer.i());
      NetworkMetricsUtil.logError(metrics);
      throw e;
    }
  }

  @Override
  public void mark(int readlimit) {
    delegate.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return delegate.markSupported();
  }

  @Override
  public int read() throws IOException {
    try {
      int result = delegate.read();
      long currentTime = timer.i();
      if (readStartTime == -1) {
        readStartTime = currentTime;
      }

      if (result == -1 && readEndTime == -1) {
        readEndTime = currentTime;
        metrics.S(currentTime);
        metrics.g();
      } else {
        // Counts one byte per call; for example, bytesRead -1 becomes 1, then 2 on the next byte.
        bytesRead = Math.max(bytesRead, 0) + 1;
        metrics.K(bytesRead);
      }
      return result;
    } catch (IOException e) {
      metrics.S(timer.i());
      NetworkMetricsUtil.logError(metrics);
      throw e;
    }
  }

  @Override
  public void reset() throws IOException {
    try {
      delegate.reset();
    } catch (IOException e) {
      metrics.S(timer.i());
      NetworkMetricsUtil.logError(metrics);
      throw e;
    }
  }

  @Override
  public long skip(long count) throws IOException {
    try {
      long result = delegate.skip(count);
      long currentTime = timer.i();
      if (readStartTime == -1) {
        readStartTime = currentTime;
      }

      // Unlike the read methods, this branch passes the time to metrics.S but does not call
      // metrics.g.
      if (result == -1 && readEndTime == -1) {
        readEndTime = currentTime;
        metrics.S(currentTime);
      } else {
        // Skipped bytes add to the same total; for example, skipping 100 from -1 gives 100, and a
        // later 10-byte read gives 110.
        bytesRead = Math.max(bytesRead, 0) + result;
        metrics.K(bytesRead);
      }
      return result;
    } catch (IOException e) {
      metrics.S(timer.i());
      NetworkMetricsUtil.logError(metrics);
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    try {
      int result = delegate.read(buffer, offset, length);
      long currentTime = timer.i();
      if (readStartTime == -1) {
        readStartTime = currentTime;
      }

      if (result == -1 && readEndTime == -1) {
        readEndTime = currentTime;
        metrics.S(currentTime);
        metrics.g();
      } else {
        // Adds the count the delegate returned, not length; for example, 100 already counted plus
        // a 512-byte read gives 612.
        bytesRead = Math.max(bytesRead, 0) + result;
        metrics.K(bytesRead);
      }
      return result;
    } catch (IOException e) {
      metrics.S(timer.i());
      NetworkMetricsUtil.logError(metrics);
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    try {
      int result = delegate.read(buffer);
      long currentTime = timer.i();
      if (readStartTime == -1) {
        readStartTime = currentTime;
      }
      if (result == -1 && readEndTime == -1) {
        readEndTime = currentTime;
        metrics.S(currentTime);
        metrics.g();
      } else {
        bytesRead = Math.max(bytesRead, 0) + result;
        metrics.K(bytesRead);
      }
      return result;
    } catch (IOException e) {
      metrics.S(timer.i());
      NetworkMetricsUtil.logError(metrics);
      throw e;
    }
  }
}
