/*
 * Binds the indeterminate loading layout, a FrameLayout root holding one ProgressBar. inflate
 * loads the layout and bind finds the bar below the root. With only one lookup, any missing-view
 * NullPointerException from bind names the loading bar ID.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.welnolin.idcheckio.sdk.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IdcheckioSdkIndeterminateLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar idcheckioSdkLoadingBar;

  private IdcheckioSdkIndeterminateLoadingViewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar idcheckioSdkLoadingBar) {
    this.rootView = rootView;
    this.idcheckioSdkLoadingBar = idcheckioSdkLoadingBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkIndeterminateLoadingViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkIndeterminateLoadingViewBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. The root is attached afterwards when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_indeterminate_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkIndeterminateLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_loading_bar;
      // A view with this ID that is not a ProgressBar throws ClassCastException here instead of
      // the missing-view error.
      ProgressBar idcheckioSdkLoadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkLoadingBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the bar is found, so a missing bar is reported
      // before a wrong root type.
      return new IdcheckioSdkIndeterminateLoadingViewBinding((FrameLayout) rootView,
          idcheckioSdkLoadingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
