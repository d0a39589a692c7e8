/*
 * Binds the error popup layout to typed fields: inflate loads the layout and passes its root to
 * bind. bind finds seven children below the root in a fixed order: two buttons, an icon, two
 * spaces, a text view and a plain view. The first absent one ends the search and raises a
 * NullPointerException naming its resource. The root must be a ConstraintLayout, and it is cast
 * only after every child was found.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welnolin.idcheckio.sdk.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IdcheckioSdkErrorPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idcheckioSdkBtnFailure;

  @NonNull
  public final Button idcheckioSdkBtnSuccess;

  @NonNull
  public final ImageView idcheckioSdkIcon;

  @NonNull
  public final Space idcheckioSdkSBottomCard;

  @NonNull
  public final Space idcheckioSdkSTopCard;

  @NonNull
  public final TextView idcheckioSdkText;

  /**
   * Typed only as View, so bind takes it without a cast and accepts a view of any class carrying
   * this ID.
   */
  @NonNull
  public final View idcheckioSdkVCard;

  private IdcheckioSdkErrorPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idcheckioSdkBtnFailure, @NonNull Button idcheckioSdkBtnSuccess,
      @NonNull ImageView idcheckioSdkIcon, @NonNull Space idcheckioSdkSBottomCard,
      @NonNull Space idcheckioSdkSTopCard, @NonNull TextView idcheckioSdkText,
      @NonNull View idcheckioSdkVCard) {
    this.rootView = rootView;
    this.idcheckioSdkBtnFailure = idcheckioSdkBtnFailure;
    this.idcheckioSdkBtnSuccess = idcheckioSdkBtnSuccess;
    this.idcheckioSdkIcon = idcheckioSdkIcon;
    this.idcheckioSdkSBottomCard = idcheckioSdkSBottomCard;
    this.idcheckioSdkSTopCard = idcheckioSdkSTopCard;
    this.idcheckioSdkText = idcheckioSdkText;
    this.idcheckioSdkVCard = idcheckioSdkVCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkErrorPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkErrorPopupBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. The root is attached afterwards, and
    // only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_error_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkErrorPopupBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so at a break id names the missing view. For example,
    // if both buttons are found but the icon is not, id holds the icon ID and that name goes into
    // the message.
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_btn_failure;
      // A view found with this ID but not a Button throws ClassCastException here rather than the
      // missing-view error.
      Button idcheckioSdkBtnFailure = (Button) ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkBtnFailure == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_btn_success;
      Button idcheckioSdkBtnSuccess = (Button) ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkBtnSuccess == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_icon;
      ImageView idcheckioSdkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkIcon == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_s_bottom_card;
      Space idcheckioSdkSBottomCard = (Space) ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkSBottomCard == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_s_top_card;
      Space idcheckioSdkSTopCard = (Space) ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkSTopCard == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_text;
      TextView idcheckioSdkText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkText == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_v_card;
      View idcheckioSdkVCard = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkVCard == null) {
        break missingId;
      }

      // The root cast comes last, so a layout missing a child reports the missing ID even when its
      // root is of the wrong type.
      return new IdcheckioSdkErrorPopupBinding((ConstraintLayout) rootView, idcheckioSdkBtnFailure,
          idcheckioSdkBtnSuccess, idcheckioSdkIcon, idcheckioSdkSBottomCard, idcheckioSdkSTopCard,
          idcheckioSdkText, idcheckioSdkVCard);
    }
    // Only reached through a break, so id is always the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
