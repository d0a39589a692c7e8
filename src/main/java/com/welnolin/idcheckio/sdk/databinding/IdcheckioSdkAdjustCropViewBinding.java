/*
 * Binds the crop-adjustment layout to typed fields: a ConstraintLayout root with accept and
 * decline buttons, the crop image, its RelativeLayout holder and bottom-sheet views. inflate
 * builds the view tree from the layout resource and passes its root to bind. bind looks up the
 * seven required children in field order and returns a binding only when all are present. The
 * first absent view ends the lookup and is reported by its resource name in a
 * NullPointerException, so every public field of a returned binding is non-null.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welnolin.idcheckio.sdk.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IdcheckioSdkAdjustCropViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View idcheckioSdkBottomSheetBackground;

  @NonNull
  public final View idcheckioSdkBottomSheetContainer;

  @NonNull
  public final Button idcheckioSdkCropButtonAccept;

  @NonNull
  public final Button idcheckioSdkCropButtonDecline;

  @NonNull
  public final ImageView idcheckioSdkCropImage;

  @NonNull
  public final RelativeLayout idcheckioSdkLayoutCropImage;

  @NonNull
  public final Space idcheckioSdkSBottomSheet;

  private IdcheckioSdkAdjustCropViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View idcheckioSdkBottomSheetBackground,
      @NonNull View idcheckioSdkBottomSheetContainer,
      @NonNull Button idcheckioSdkCropButtonAccept,
      @NonNull Button idcheckioSdkCropButtonDecline, @NonNull ImageView idcheckioSdkCropImage,
      @NonNull RelativeLayout idcheckioSdkLayoutCropImage, @NonNull Space idcheckioSdkSBottomSheet) {
    this.rootView = rootView;
    this.idcheckioSdkBottomSheetBackground = idcheckioSdkBottomSheetBackground;
    this.idcheckioSdkBottomSheetContainer = idcheckioSdkBottomSheetContainer;
    this.idcheckioSdkCropButtonAccept = idcheckioSdkCropButtonAccept;
    this.idcheckioSdkCropButtonDecline = idcheckioSdkCropButtonDecline;
    this.idcheckioSdkCropImage = idcheckioSdkCropImage;
    this.idcheckioSdkLayoutCropImage = idcheckioSdkLayoutCropImage;
    this.idcheckioSdkSBottomSheet = idcheckioSdkSBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkAdjustCropViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkAdjustCropViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so root is the layout's own root view
    // and not the parent. A non-null parent still lends its layout params, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_adjust_crop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkAdjustCropViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // The labeled block lets any failed lookup skip the return with a single break. id is
    // reassigned before each lookup, so after a break it still holds the id that was not found.
    // For example, a missing decline button leaves id at idcheckio_sdk_crop_button_decline, and
    // the message names that view.
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_bottom_sheet_background;
      View idcheckioSdkBottomSheetBackground = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkBottomSheetBackground == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_bottom_sheet_container;
      View idcheckioSdkBottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkBottomSheetContainer == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_crop_button_accept;
      // findChildViewById returns null when no view carries the id. A view that exists under the
      // id but has another type fails the cast on assignment with ClassCastException and never
      // reaches the null check.
      Button idcheckioSdkCropButtonAccept = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkCropButtonAccept == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_crop_button_decline;
      Button idcheckioSdkCropButtonDecline = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkCropButtonDecline == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_crop_image;
      ImageView idcheckioSdkCropImage = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkCropImage == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_layout_crop_image;
      RelativeLayout idcheckioSdkLayoutCropImage = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkLayoutCropImage == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_s_bottom_sheet;
      Space idcheckioSdkSBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkSBottomSheet == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root of another type throws
      // ClassCastException at this point rather than a missing-view error.
      return new IdcheckioSdkAdjustCropViewBinding((ConstraintLayout) rootView,
          idcheckioSdkBottomSheetBackground, idcheckioSdkBottomSheetContainer,
          idcheckioSdkCropButtonAccept, idcheckioSdkCropButtonDecline, idcheckioSdkCropImage,
          idcheckioSdkLayoutCropImage, idcheckioSdkSBottomSheet);
    }
    // getResourceName turns the integer id into its package:type/name form, so the message names
    // the view instead of printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
