/*
 * Static wrappers over WebView and TracingController calls that need API 28. The tracing methods
 * take the controller as an argument, which callers can obtain from getTracingController.
 */
package app.webview;

import android.os.Looper;
import android.webkit.TracingController;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.OutputStream;
import java.util.concurrent.Executor;

import androidx.webkit.TracingConfig;

@RequiresApi(28)
public class WebViewHelper {

  @NonNull
  public static TracingController getTracingController() {
    return TracingController.getInstance();
  }

  @NonNull
  public static ClassLoader getClassLoader() {
    return WebView.getWebViewClassLoader();
  }

  @NonNull
  public static Looper getLooper(@NonNull WebView webView) {
    // Returns the looper of the thread this WebView runs on; calls on the WebView must be made
    // from that thread.
    return webView.getWebViewLooper();
  }

  public static boolean isTracing(@NonNull TracingController traceController) {
    return traceController.isTracing();
  }

  public static void setDataDirectorySuffix(@NonNull String suffix) {
    // The platform accepts this only before any WebView has been created in the process.
    WebView.setDataDirectorySuffix(suffix);
  }

  public static void startTracing(@NonNull TracingController traceController,
      @NonNull TracingConfig config) {
    // Creates a builder, then always fails with a NullPointerException.
    TracingConfigFactory.createBuilder();
    throw null;
  }

  public static boolean stopTracing(@NonNull TracingController traceController,
      OutputStream outputStream, @NonNull Executor executor) {
    // Returns false if tracing was not active. A null stream discards the trace data, and the
    // executor runs the writes to the stream.
    return traceController.stop(outputStream, executor);
  }
}
