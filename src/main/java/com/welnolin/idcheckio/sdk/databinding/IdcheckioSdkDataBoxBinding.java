/*
 * Holds typed references to the data box layout: title and content text, a box view, and top and
 * bottom spacers inside a ConstraintLayout root. Callers get an instance from inflate, which
 * builds and optionally attaches the tree, or from bind on an existing tree. bind checks the five
 * children in order. It either returns a complete binding or throws naming the first missing id.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welnolin.idcheckio.sdk.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IdcheckioSdkDataBoxBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind sets it by casting the given root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space idcheckioSdkSDataBottom;

  @NonNull
  public final Space idcheckioSdkSDataTop;

  @NonNull
  public final TextView idcheckioSdkTvDataContent;

  @NonNull
  public final TextView idcheckioSdkTvDataTitle;

  /**
   * Declared as View, so any widget type with this id satisfies the lookup.
   */
  @NonNull
  public final View idcheckioSdkVDataBox;

  private IdcheckioSdkDataBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space idcheckioSdkSDataBottom, @NonNull Space idcheckioSdkSDataTop,
      @NonNull TextView idcheckioSdkTvDataContent, @NonNull TextView idcheckioSdkTvDataTitle,
      @NonNull View idcheckioSdkVDataBox) {
    this.rootView = rootView;
    this.idcheckioSdkSDataBottom = idcheckioSdkSDataBottom;
    this.idcheckioSdkSDataTop = idcheckioSdkSDataTop;
    this.idcheckioSdkTvDataContent = idcheckioSdkTvDataContent;
    this.idcheckioSdkTvDataTitle = idcheckioSdkTvDataTitle;
    this.idcheckioSdkVDataBox = idcheckioSdkVDataBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkDataBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params until
    // the caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkDataBoxBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_data_box, parent, false);
    // Attaching happens before bind, so a missing child still throws after the root was added to
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkDataBoxBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    // Ids are checked in field order, starting with the bottom spacer and ending with the box
    // view.
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_s_data_bottom;
      Space idcheckioSdkSDataBottom = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkSDataBottom == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_s_data_top;
      Space idcheckioSdkSDataTop = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkSDataTop == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_tv_data_content;
      TextView idcheckioSdkTvDataContent = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTvDataContent == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_tv_data_title;
      TextView idcheckioSdkTvDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTvDataTitle == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_v_data_box;
      View idcheckioSdkVDataBox = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkVDataBox == null) {
        break missingId;
      }

      // The root is cast only here; a root that is not a ConstraintLayout throws
      // ClassCastException after all lookups succeed.
      return new IdcheckioSdkDataBoxBinding((ConstraintLayout) rootView, idcheckioSdkSDataBottom,
          idcheckioSdkSDataTop, idcheckioSdkTvDataContent, idcheckioSdkTvDataTitle,
          idcheckioSdkVDataBox);
    }
    // For example, when the title view is missing, the block is left with id set to the title id,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
