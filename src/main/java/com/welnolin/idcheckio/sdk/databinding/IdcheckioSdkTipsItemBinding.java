/*
 * Holds the three views of the idcheckio_sdk_tips_item layout, an image, a text and a plain view,
 * as final fields. inflate builds the layout and passes its root to bind. bind finds each view by
 * id among the root's children and throws at the first absent one, naming it. Otherwise it builds
 * the binding through the private constructor.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

import com.welnolin.idcheckio.sdk.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The views of the idcheckio_sdk_tips_item layout, looked up once by id.
 */
public final class IdcheckioSdkTipsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idcheckioSdkIvTipsItem;

  @NonNull
  public final TextView idcheckioSdkTvTipsItem;

  @NonNull
  public final View idcheckioSdkVTipsItem;

  private IdcheckioSdkTipsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idcheckioSdkIvTipsItem,
      @NonNull TextView idcheckioSdkTvTipsItem,
      @NonNull View idcheckioSdkVTipsItem) {
    this.rootView = rootView;
    this.idcheckioSdkIvTipsItem = idcheckioSdkIvTipsItem;
    this.idcheckioSdkTvTipsItem = idcheckioSdkTvTipsItem;
    this.idcheckioSdkVTipsItem = idcheckioSdkVTipsItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkTipsItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false sizes the root for that parent without adding it; the flag
    // below decides whether to attach it.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_tips_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkTipsItemBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so a break leaves it holding the id that was not found; for
    // example, a missing text view breaks at the second check with that view's id.
    int id;
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_iv_tips_item;
      ImageView idcheckioSdkIvTipsItem = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkIvTipsItem == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_tv_tips_item;
      TextView idcheckioSdkTvTipsItem = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTvTipsItem == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_v_tips_item;
      View idcheckioSdkVTipsItem = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkVTipsItem == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new IdcheckioSdkTipsItemBinding((ConstraintLayout) rootView, idcheckioSdkIvTipsItem, idcheckioSdkTvTipsItem, idcheckioSdkVTipsItem);
    }
    // The numeric id becomes its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
