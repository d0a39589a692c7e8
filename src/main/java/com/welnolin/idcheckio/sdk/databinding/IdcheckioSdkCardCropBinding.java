/*
 * Binds the crop-confirmation card layout to typed fields: accept and decline buttons, a card
 * image, a title and top and bottom spacers. inflate builds the view tree and calls bind. bind
 * resolves the six required children in order and throws a NullPointerException naming the first
 * missing one. Otherwise it returns a binding whose root is also exposed as the popup content.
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

public final class IdcheckioSdkCardCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idcheckioSdkBtnCard;

  @NonNull
  public final Button idcheckioSdkDeclineBtnCard;

  @NonNull
  public final ImageView idcheckioSdkIvCard;

  @NonNull
  public final ConstraintLayout idcheckioSdkPopupContent;

  @NonNull
  public final Space idcheckioSdkSBottomCard;

  @NonNull
  public final Space idcheckioSdkSTopCard;

  @NonNull
  public final TextView idcheckioSdkTvCardTitle;

  private IdcheckioSdkCardCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idcheckioSdkBtnCard, @NonNull Button idcheckioSdkDeclineBtnCard,
      @NonNull ImageView idcheckioSdkIvCard, @NonNull ConstraintLayout idcheckioSdkPopupContent,
      @NonNull Space idcheckioSdkSBottomCard, @NonNull Space idcheckioSdkSTopCard,
      @NonNull TextView idcheckioSdkTvCardTitle) {
    this.rootView = rootView;
    this.idcheckioSdkBtnCard = idcheckioSdkBtnCard;
    this.idcheckioSdkDeclineBtnCard = idcheckioSdkDeclineBtnCard;
    this.idcheckioSdkIvCard = idcheckioSdkIvCard;
    this.idcheckioSdkPopupContent = idcheckioSdkPopupContent;
    this.idcheckioSdkSBottomCard = idcheckioSdkSBottomCard;
    this.idcheckioSdkSTopCard = idcheckioSdkSTopCard;
    this.idcheckioSdkTvCardTitle = idcheckioSdkTvCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkCardCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkCardCropBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root is the card itself and not the parent, and is
    // then added manually when asked. A null parent with attachToParent true throws on addView.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_card_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkCardCropBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // A break from any failed check jumps straight to the throw below, skipping the return.
    // Because id is set before each lookup, it names exactly the view that was missing. For
    // example, absent top and bottom spacers report only the bottom one, which is checked first.
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_btn_card;
      Button idcheckioSdkBtnCard = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkBtnCard == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_decline_btn_card;
      Button idcheckioSdkDeclineBtnCard = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkDeclineBtnCard == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_iv_card;
      ImageView idcheckioSdkIvCard = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkIvCard == null) {
        break missingId;
      }

      // The root is cast here, after the buttons and image were found. A root that is not a
      // ConstraintLayout throws ClassCastException before the spacers and title are checked.
      ConstraintLayout idcheckioSdkPopupContent = (ConstraintLayout) rootView;

      id = ResourceIds.Ids.idcheckio_sdk_s_bottom_card;
      Space idcheckioSdkSBottomCard = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkSBottomCard == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_s_top_card;
      Space idcheckioSdkSTopCard = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkSTopCard == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_tv_card_title;
      TextView idcheckioSdkTvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTvCardTitle == null) {
        break missingId;
      }

      // The root reference is passed twice, filling both rootView and idcheckioSdkPopupContent, so
      // both return the same view.
      return new IdcheckioSdkCardCropBinding(idcheckioSdkPopupContent, idcheckioSdkBtnCard,
          idcheckioSdkDeclineBtnCard, idcheckioSdkIvCard, idcheckioSdkPopupContent,
          idcheckioSdkSBottomCard, idcheckioSdkSTopCard, idcheckioSdkTvCardTitle);
    }
    // id holds the failed lookup's id, and getResourceName renders it as package:type/name so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
