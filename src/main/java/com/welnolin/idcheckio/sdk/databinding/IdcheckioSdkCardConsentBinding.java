/*
 * Binds the consent card layout to typed fields: a title, a button, card and loading images and
 * two RadioView choices, with the root ConstraintLayout also exposed as the popup content. bind
 * checks the required views in order and breaks out to throw on the first absent one. Three views
 * are looked up without a check and stored even when null: a middle spacer, the content text and
 * the subtitle. Callers must null-check those three fields, while the fields marked @NonNull are
 * set whenever bind returns.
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
import com.welnolin.idcheckio.sdk.service.view.customview.RadioView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IdcheckioSdkCardConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idcheckioSdkBtnCard;

  @NonNull
  public final ImageView idcheckioSdkIvCardImage;

  @NonNull
  public final ImageView idcheckioSdkIvLoadingCard;

  @NonNull
  public final ConstraintLayout idcheckioSdkPopupContent;

  @NonNull
  public final RadioView idcheckioSdkRadioViewAuto;

  @NonNull
  public final RadioView idcheckioSdkRadioViewManual;

  /**
   * May be null. bind stores whatever the lookup returns with no missing-view check, and the
   * content and subtitle fields below behave the same way.
   */
  public final Space idcheckioSdkSMiddleCard;

  public final TextView idcheckioSdkTvCardContent;

  public final TextView idcheckioSdkTvCardSubTitle;

  @NonNull
  public final TextView idcheckioSdkTvCardTitle;

  private IdcheckioSdkCardConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idcheckioSdkBtnCard, @NonNull ImageView idcheckioSdkIvCardImage,
      @NonNull ImageView idcheckioSdkIvLoadingCard,
      @NonNull ConstraintLayout idcheckioSdkPopupContent,
      @NonNull RadioView idcheckioSdkRadioViewAuto,
      @NonNull RadioView idcheckioSdkRadioViewManual, Space idcheckioSdkSMiddleCard,
      TextView idcheckioSdkTvCardContent,
      TextView idcheckioSdkTvCardSubTitle, @NonNull TextView idcheckioSdkTvCardTitle) {
    this.rootView = rootView;
    this.idcheckioSdkBtnCard = idcheckioSdkBtnCard;
    this.idcheckioSdkIvCardImage = idcheckioSdkIvCardImage;
    this.idcheckioSdkIvLoadingCard = idcheckioSdkIvLoadingCard;
    this.idcheckioSdkPopupContent = idcheckioSdkPopupContent;
    this.idcheckioSdkRadioViewAuto = idcheckioSdkRadioViewAuto;
    this.idcheckioSdkRadioViewManual = idcheckioSdkRadioViewManual;
    this.idcheckioSdkSMiddleCard = idcheckioSdkSMiddleCard;
    this.idcheckioSdkTvCardContent = idcheckioSdkTvCardContent;
    this.idcheckioSdkTvCardSubTitle = idcheckioSdkTvCardSubTitle;
    this.idcheckioSdkTvCardTitle = idcheckioSdkTvCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkCardConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkCardConsentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding by hand returns the card's own root view to bind. A
    // true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_card_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkCardConsentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_btn_card;
      Button idcheckioSdkBtnCard = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkBtnCard == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_iv_card_image;
      ImageView idcheckioSdkIvCardImage = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkIvCardImage == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_iv_loading_card;
      ImageView idcheckioSdkIvLoadingCard = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkIvLoadingCard == null) {
        break missingId;
      }

      // The cast happens between required lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the button and both images were found.
      ConstraintLayout idcheckioSdkPopupContent = (ConstraintLayout) rootView;

      id = ResourceIds.Ids.idcheckio_sdk_radio_view_auto;
      RadioView idcheckioSdkRadioViewAuto = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkRadioViewAuto == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_radio_view_manual;
      RadioView idcheckioSdkRadioViewManual = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkRadioViewManual == null) {
        break missingId;
      }

      // These views are optional and may be absent from the layout.
      Space idcheckioSdkSMiddleCard = ViewBindings.findChildViewById(rootView,
          ResourceIds.Ids.idcheckio_sdk_s_middle_card);

      TextView idcheckioSdkTvCardContent = ViewBindings.findChildViewById(rootView,
          ResourceIds.Ids.idcheckio_sdk_tv_card_content);

      TextView idcheckioSdkTvCardSubTitle = ViewBindings.findChildViewById(rootView,
          ResourceIds.Ids.idcheckio_sdk_tv_card_sub_title);

      // The optional lookups above never touch id, so it is reassigned here. A break for a missing
      // title then reports idcheckio_sdk_tv_card_title and not the last required view before it.
      id = ResourceIds.Ids.idcheckio_sdk_tv_card_title;
      TextView idcheckioSdkTvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTvCardTitle == null) {
        break missingId;
      }

      // One reference fills both the rootView and popup content slots, so getRoot and
      // idcheckioSdkPopupContent return the same view.
      return new IdcheckioSdkCardConsentBinding(idcheckioSdkPopupContent, idcheckioSdkBtnCard,
          idcheckioSdkIvCardImage, idcheckioSdkIvLoadingCard, idcheckioSdkPopupContent,
          idcheckioSdkRadioViewAuto, idcheckioSdkRadioViewManual, idcheckioSdkSMiddleCard,
          idcheckioSdkTvCardContent, idcheckioSdkTvCardSubTitle, idcheckioSdkTvCardTitle);
    }
    // getResourceName converts the id left by the failed lookup into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
