/*
 * Supplies the single argument-free navigation action out of the permission screen, which leads to
 * capture.
 */
package com.welnolin.idcheckio.ips.permission;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welnolin.idcheckio.sdk.R;

public class IpsPermissionFragmentDirections {
  private IpsPermissionFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionIpsPermissionFragmentToCaptureFragment() {
    // Capture is the target reached from the consent, document-list and permission screens alike.
    return new ActionOnlyNavDirections(R.id.action_ipsPermissionFragment_to_captureFragment);
  }
}
