/*
 * Supplies the one navigation action out of the capture screen, a move back to the capture screen
 * itself.
 */
package com.welnolin.idcheckio.ips.capture;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welnolin.idcheckio.sdk.R;

public class CaptureFragmentDirections {
  /**
   * Private constructor: the class holds only static factories and is never instantiated.
   */
  private CaptureFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCaptureFragmentSelf() {
    return new ActionOnlyNavDirections(R.id.action_captureFragment_self);
  }
}
