/*
 * Binds the capture layout, whose root is a single frame layout that is also exposed as
 * idcheckioSdkFlCapture. No child lookups happen, so bind fails only on a null root or one that is
 * not a FrameLayout.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welnolin.idcheckio.sdk.ResourceIds;

public final class IpsFragmentCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout idcheckioSdkFlCapture;

  private IpsFragmentCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idcheckioSdkFlCapture) {
    this.rootView = rootView;
    this.idcheckioSdkFlCapture = idcheckioSdkFlCapture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpsFragmentCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpsFragmentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent-derived layout params, and
    // inflate returns the frame layout itself.
    View root = inflater.inflate(ResourceIds.layout.ips_fragment_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpsFragmentCaptureBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null, yet a null root is still rejected here, with a message
    // naming the parameter, before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout idcheckioSdkFlCapture = (FrameLayout) rootView;

    return new IpsFragmentCaptureBinding((FrameLayout) rootView, idcheckioSdkFlCapture);
  }
}
