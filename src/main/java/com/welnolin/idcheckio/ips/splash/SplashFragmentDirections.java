/*
 * Supplies the navigation actions that can leave the splash screen: to capture, to either document
 * list, to consent or to permission. Each method returns fresh argument-free directions holding a
 * single action id from the SDK resources, so the choice of destination is left to the caller.
 */
package com.welnolin.idcheckio.ips.splash;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import androidx.annotation.NonNull;

import com.welnolin.idcheckio.sdk.R;

public class SplashFragmentDirections {
  private SplashFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSplashFragmentToCaptureFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_captureFragment);
  }

  @NonNull
  public static NavDirections actionSplashFragmentToDocListFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_docListFragment);
  }

  @NonNull
  public static NavDirections actionSplashFragmentToIpsConsentFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_ipsConsentFragment);
  }

  /**
   * Separate from the docList action above, because this one targets the ipsDocList destination.
   */
  @NonNull
  public static NavDirections actionSplashFragmentToIpsDocListFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_ipsDocListFragment);
  }

  @NonNull
  public static NavDirections actionSplashFragmentToIpsPermissionFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_ipsPermissionFragment);
  }
}
