/*
 * Binds the footer layout and exposes its root ConstraintLayout twice, as rootView and as
 * idcheckioSdkFooter. A logo image and a space are found below the root. inflate loads the layout
 * and bind does the lookups, ending in a NullPointerException that names the resource of a missing
 * child.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welnolin.idcheckio.sdk.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IdcheckioSdkFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout idcheckioSdkFooter;

  @NonNull
  public final ImageView idcheckioSdkFooterLogo;

  @NonNull
  public final Space space;

  private IdcheckioSdkFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idcheckioSdkFooter, @NonNull ImageView idcheckioSdkFooterLogo,
      @NonNull Space space) {
    this.rootView = rootView;
    this.idcheckioSdkFooter = idcheckioSdkFooter;
    this.idcheckioSdkFooterLogo = idcheckioSdkFooterLogo;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkFooterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root of the wrong type throws
      // ClassCastException first. id is not assigned yet, so Java's definite-assignment rule
      // forbids a break before the logo lookup.
      ConstraintLayout idcheckioSdkFooter = (ConstraintLayout) rootView;

      id = ResourceIds.Ids.idcheckio_sdk_footer_logo;
      ImageView idcheckioSdkFooterLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkFooterLogo == null) {
        break missingId;
      }

      // Looked up after the logo, so when both are missing the logo ID is the one reported.
      id = ResourceIds.Ids.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new IdcheckioSdkFooterBinding((ConstraintLayout) rootView, idcheckioSdkFooter,
          idcheckioSdkFooterLogo, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
