/*
 * Returns a new platform TracingConfig builder on each call.
 */
package app.webview;

import android.webkit.TracingConfig;

public final class TracingConfigFactory {

  public static TracingConfig.Builder createBuilder() {
    return new TracingConfig.Builder();
  }
}
