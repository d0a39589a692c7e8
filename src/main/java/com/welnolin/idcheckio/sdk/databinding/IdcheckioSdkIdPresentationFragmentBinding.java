/*
 * Binds the ID presentation fragment layout, a ConstraintLayout root kept as both rootView and
 * idcheckioSdkFragmentId. Below the root, bind finds a Footer custom view, a space and a
 * ViewPager2, in that order. It stops at the first absent one with a NullPointerException that
 * names it. inflate loads the layout and hands the root to bind.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.welnolin.idcheckio.sdk.ResourceIds;
import com.welnolin.idcheckio.sdk.service.view.customview.Footer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IdcheckioSdkIdPresentationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the SDK's own Footer view, so the layout must declare that class for this ID, or the
   * cast in bind fails.
   */
  @NonNull
  public final Footer idcheckioSdkFooter;

  @NonNull
  public final ConstraintLayout idcheckioSdkFragmentId;

  @NonNull
  public final Space idcheckioSdkSpace;

  @NonNull
  public final ViewPager2 idcheckioSdkViewPagerId;

  private IdcheckioSdkIdPresentationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Footer idcheckioSdkFooter, @NonNull ConstraintLayout idcheckioSdkFragmentId,
      @NonNull Space idcheckioSdkSpace, @NonNull ViewPager2 idcheckioSdkViewPagerId) {
    this.rootView = rootView;
    this.idcheckioSdkFooter = idcheckioSdkFooter;
    this.idcheckioSdkFragmentId = idcheckioSdkFragmentId;
    this.idcheckioSdkSpace = idcheckioSdkSpace;
    this.idcheckioSdkViewPagerId = idcheckioSdkViewPagerId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkIdPresentationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkIdPresentationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment follows below when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_id_presentation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkIdPresentationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_footer;
      Footer idcheckioSdkFooter = (Footer) ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkFooter == null) {
        break missingId;
      }

      // This cast sits between the footer and space lookups. A missing footer is reported first.
      // With the footer present, a non-ConstraintLayout root throws ClassCastException before the
      // space or pager are checked.
      ConstraintLayout idcheckioSdkFragmentId = (ConstraintLayout) rootView;

      id = ResourceIds.Ids.idcheckio_sdk_space;
      Space idcheckioSdkSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkSpace == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_view_pager_id;
      ViewPager2 idcheckioSdkViewPagerId = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkViewPagerId == null) {
        break missingId;
      }

      // rootView is cast a second time for the constructor, so rootView and idcheckioSdkFragmentId
      // hold the same object.
      return new IdcheckioSdkIdPresentationFragmentBinding((ConstraintLayout) rootView, idcheckioSdkFooter,
          idcheckioSdkFragmentId, idcheckioSdkSpace, idcheckioSdkViewPagerId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
