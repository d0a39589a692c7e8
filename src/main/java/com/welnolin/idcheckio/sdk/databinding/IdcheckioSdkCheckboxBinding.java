/*
 * Binds the checkbox layout to typed fields: a ConstraintLayout with a check image, a content
 * label, a box view and two spacers. inflate parses the layout resource, optionally adds it to a
 * parent, and delegates to bind, which can also be called on a view inflated by other means. bind
 * looks up the five children in a fixed order and throws on the first that is absent, so an
 * instance exists only when all are present.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welnolin.idcheckio.sdk.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IdcheckioSdkCheckboxBinding implements ViewBinding {
  /**
   * Root of the layout; it is known to be a ConstraintLayout only through the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idcheckioSdkIvCheck;

  @NonNull
  public final Space idcheckioSdkSCheckBottom;

  @NonNull
  public final Space idcheckioSdkSCheckTop;

  @NonNull
  public final TextView idcheckioSdkTvCheckContent;

  /**
   * Typed as plain View, so whatever widget carries this id is accepted without a type check.
   */
  @NonNull
  public final View idcheckioSdkVCheckBox;

  private IdcheckioSdkCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idcheckioSdkIvCheck, @NonNull Space idcheckioSdkSCheckBottom,
      @NonNull Space idcheckioSdkSCheckTop, @NonNull TextView idcheckioSdkTvCheckContent,
      @NonNull View idcheckioSdkVCheckBox) {
    this.rootView = rootView;
    this.idcheckioSdkIvCheck = idcheckioSdkIvCheck;
    this.idcheckioSdkSCheckBottom = idcheckioSdkSCheckBottom;
    this.idcheckioSdkSCheckTop = idcheckioSdkSCheckTop;
    this.idcheckioSdkTvCheckContent = idcheckioSdkTvCheckContent;
    this.idcheckioSdkVCheckBox = idcheckioSdkVCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params match the parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkCheckboxBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    // The five lookups run in field order, and the reported id is that of the first one absent.
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_iv_check;
      ImageView idcheckioSdkIvCheck = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkIvCheck == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_s_check_bottom;
      Space idcheckioSdkSCheckBottom = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkSCheckBottom == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_s_check_top;
      Space idcheckioSdkSCheckTop = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkSCheckTop == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_tv_check_content;
      TextView idcheckioSdkTvCheckContent = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTvCheckContent == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_v_check_box;
      View idcheckioSdkVCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkVCheckBox == null) {
        break missingId;
      }

      // All five views were found; only now is the root cast, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new IdcheckioSdkCheckboxBinding((ConstraintLayout) rootView, idcheckioSdkIvCheck,
          idcheckioSdkSCheckBottom, idcheckioSdkSCheckTop, idcheckioSdkTvCheckContent,
          idcheckioSdkVCheckBox);
    }
    // For example, if the check image is present but the bottom spacer is absent, id still holds
    // the bottom spacer's id, and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
