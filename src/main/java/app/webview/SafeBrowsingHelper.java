/*
 * Static wrappers over the Android Safe Browsing calls on WebView and SafeBrowsingResponse.
 * @RequiresApi(27) means callers must check the SDK level before using them.
 */
package app.webview;

import android.content.Context;
import android.net.Uri;
import android.webkit.SafeBrowsingResponse;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.List;

@RequiresApi(27)
public class SafeBrowsingHelper {

  public static void backToSafety(@NonNull SafeBrowsingResponse safeBrowsingResponse,
      boolean report) {
    // When report is true, the platform sends a Safe Browsing threat report.
    safeBrowsingResponse.backToSafety(report);
  }

  @NonNull
  public static Uri getPrivacyPolicyUrl() {
    return WebView.getSafeBrowsingPrivacyPolicyUrl();
  }

  public static void proceed(@NonNull SafeBrowsingResponse safeBrowsingResponse, boolean report) {
    safeBrowsingResponse.proceed(report);
  }

  public static void setWhitelist(@NonNull List<String> hosts,
      ValueCallback<Boolean> callback) {
    // The callback receives true if the platform accepted the host list.
    WebView.setSafeBrowsingWhitelist(hosts, callback);
  }

  public static void showInterstitial(@NonNull SafeBrowsingResponse safeBrowsingResponse,
      boolean report) {
    safeBrowsingResponse.showInterstitial(report);
  }

  public static void startSafeBrowsing(@NonNull Context context,
      ValueCallback<Boolean> callback) {
    // The callback receives whether Safe Browsing started successfully.
    WebView.startSafeBrowsing(context, callback);
  }
}
