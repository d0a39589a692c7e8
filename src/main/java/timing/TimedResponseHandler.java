package timing;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

import java.io.IOException;

import com.google.firebase.perf.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

/**
 * <p>
 * This class is used to record the HTTP response status, content length and type from the actual
 * http client.
 *
 * @param <T> response
 */
public class TimedResponseHandler<T> implements ResponseHandler<T> {

  private final ResponseHandler<? extends T> delegate;
  private final Timer timer;

  private final NetworkRequestMetricBuilder metrics;

  /**
   * Constructor for this class
   *
   * @param delegate This is the actual http client response handler implementation
   * @param timer This is the time sampler
   * @param metrics value accumulator
   */
  public TimedResponseHandler(ResponseHandler<? extends T> delegate,
      Timer timer, NetworkRequestMetricBuilder metrics) {
    this.delegate = delegate;
    this.timer = timer;
    this.metrics = metrics;
  }

  @Override
  public T handleResponse(HttpResponse response) throws IOException {
    // The timer is read before the delegate runs, so the delegate's handling time is not part of
    // this value.
    metrics.S(timer.i());
    metrics.A(response.getStatusLine().getStatusCode());
    // A null length or type is skipped rather than passed to metrics.
    Long contentLength = NetworkMetricsUtil.getContentLength(response);
    if (contentLength != null) {
      metrics.K(contentLength.longValue());
    }
    String contentType = NetworkMetricsUtil.getContentType(response);
    if (contentType != null) {
      metrics.F(contentType);
    }
    metrics.g();
    // Metrics are already passed on before the delegate runs, so they are kept even if the
    // delegate throws.
    return delegate.handleResponse(response);
  }
}
