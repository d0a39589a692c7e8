/*
 * Supplies the navigation actions that lead away from the document-list screen, to capture,
 * consent or permission, each as argument-free directions wrapping one action id from the SDK
 * resources.
 */
package com.welnolin.idcheckio.ips.pvidDocList;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import androidx.annotation.NonNull;

import com.welnolin.idcheckio.sdk.R;

public class PvidDocListFragmentDirections {
  /**
   * Private constructor, since only the static methods are used and no instance is ever made.
   */
  private PvidDocListFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionIpsDocListFragmentToCaptureFragment() {
    return new ActionOnlyNavDirections(R.id.action_ipsDocListFragment_to_captureFragment);
  }

  @NonNull
  public static NavDirections actionIpsDocListFragmentToIpsConsentFragment() {
    return new ActionOnlyNavDirections(R.id.action_ipsDocListFragment_to_ipsConsentFragment);
  }

  @NonNull
  public static NavDirections actionIpsDocListFragmentToIpsPermissionFragment() {
    return new ActionOnlyNavDirections(R.id.action_ipsDocListFragment_to_ipsPermissionFragment);
  }
}
