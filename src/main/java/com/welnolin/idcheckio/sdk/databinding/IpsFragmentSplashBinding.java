/*
 * Binds the splash layout, whose only exposed child is the Lottie animation view under
 * idcheckio_sdk_upload_animation. bind looks up that one view and throws if it is absent.
 * Otherwise it stores the ConstraintLayout root and the animation for getRoot and direct field
 * access.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnolin.idcheckio.sdk.ResourceIds;
import com.airbnb.lottie.LottieAnimationView;

public final class IpsFragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView idcheckioSdkUploadAnimation;

  private IpsFragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView idcheckioSdkUploadAnimation) {
    this.rootView = rootView;
    this.idcheckioSdkUploadAnimation = idcheckioSdkUploadAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpsFragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpsFragmentSplashBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, so root stays the layout's
    // own view.
    View root = inflater.inflate(ResourceIds.layout.ips_fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpsFragmentSplashBinding bind(@NonNull View rootView) {
    // The animation view is required; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_upload_animation;
      LottieAnimationView idcheckioSdkUploadAnimation = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkUploadAnimation == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException.
      return new IpsFragmentSplashBinding((ConstraintLayout) rootView, idcheckioSdkUploadAnimation);
    }
    // Reached only through the single break above, so id always names the animation view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
