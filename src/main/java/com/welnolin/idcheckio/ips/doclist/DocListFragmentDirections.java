/*
 * Supplies the three argument-free navigation actions out of the document list, leading to
 * capture, to the permission screen and to the consent screen.
 */
package com.welnolin.idcheckio.ips.doclist;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welnolin.idcheckio.sdk.R;

public class DocListFragmentDirections {
  private DocListFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDocListFragmentToCaptureFragment() {
    // Each action wraps only its resource id, so the target screen receives an empty arguments
    // bundle.
    return new ActionOnlyNavDirections(R.id.action_docListFragment_to_captureFragment);
  }

  @NonNull
  public static NavDirections actionDocListFragmentToIpsPermissionFragment() {
    return new ActionOnlyNavDirections(R.id.action_docListFragment_to_ipsPermissionFragment);
  }

  @NonNull
  public static NavDirections actionDocListFragmentToIpsConsentFragment() {
    return new ActionOnlyNavDirections(R.id.action_docListFragment_to_ipsConsentFragment);
  }
}
