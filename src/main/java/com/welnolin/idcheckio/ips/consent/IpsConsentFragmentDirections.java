/*
 * Supplies the two argument-free navigation actions out of the consent screen, one to the
 * permission screen and one straight to capture.
 */
package com.welnolin.idcheckio.ips.consent;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welnolin.idcheckio.sdk.R;

public class IpsConsentFragmentDirections {
  private IpsConsentFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionIpsConsentFragmentToIpsPermissionFragment() {
    return new ActionOnlyNavDirections(R.id.action_ipsConsentFragment_to_ipsPermissionFragment);
  }

  /**
   * Leads to capture without the permission screen; the caller decides which of the two actions to
   * use.
   */
  @NonNull
  public static NavDirections actionIpsConsentFragmentToCaptureFragment() {
    return new ActionOnlyNavDirections(R.id.action_ipsConsentFragment_to_captureFragment);
  }
}
