/*
 * Wraps the views of the idcheckio_sdk_card_generic layout in one object, so callers reach its
 * buttons, images, animation, radio views and texts through typed fields instead of repeated id
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind resolves
 * every child by id, checks that the required ones exist and passes them all to the private
 * constructor. Callers that already hold an inflated root call bind directly. The binding keeps
 * only the references fixed at construction and exposes the root through getRoot.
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
import androidx.constraintlayout.widget.Guideline;

import com.welnolin.idcheckio.sdk.ResourceIds;
import com.welnolin.idcheckio.sdk.service.view.customview.RadioView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IdcheckioSdkCardGenericBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idcheckioSdkBtnCard;

  @NonNull
  public final Button idcheckioSdkDeclineBtnCard;

  /**
   * bind does not check this lookup, so the field is null when the layout has no such view; the
   * two Space fields below behave the same way.
   */
  public final Guideline idcheckioSdkImageGuideline;

  @NonNull
  public final ImageView idcheckioSdkIvCardImage;

  @NonNull
  public final ImageView idcheckioSdkIvLoadingCard;

  @NonNull
  public final LottieAnimationView idcheckioSdkLaCardAnimation;

  /**
   * Refers to the same object that getRoot returns, since bind assigns the cast root to it rather
   * than looking up a child.
   */
  @NonNull
  public final ConstraintLayout idcheckioSdkPopupContent;

  @NonNull
  public final RadioView idcheckioSdkRadioViewCameraCapture;

  @NonNull
  public final RadioView idcheckioSdkRadioViewFileUpload;

  public final Space idcheckioSdkSBottomCard;

  public final Space idcheckioSdkSTopCard;

  @NonNull
  public final TextView idcheckioSdkSmallText;

  @NonNull
  public final TextView idcheckioSdkTvCardContent;

  @NonNull
  public final TextView idcheckioSdkTvCardTitle;

  private IdcheckioSdkCardGenericBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idcheckioSdkBtnCard, @NonNull Button idcheckioSdkDeclineBtnCard,
      Guideline idcheckioSdkImageGuideline, @NonNull ImageView idcheckioSdkIvCardImage,
      @NonNull ImageView idcheckioSdkIvLoadingCard,
      @NonNull LottieAnimationView idcheckioSdkLaCardAnimation,
      @NonNull ConstraintLayout idcheckioSdkPopupContent,
      @NonNull RadioView idcheckioSdkRadioViewCameraCapture,
      @NonNull RadioView idcheckioSdkRadioViewFileUpload, Space idcheckioSdkSBottomCard,
      Space idcheckioSdkSTopCard, @NonNull TextView idcheckioSdkSmallText,
      @NonNull TextView idcheckioSdkTvCardContent, @NonNull TextView idcheckioSdkTvCardTitle) {
    this.rootView = rootView;
    this.idcheckioSdkBtnCard = idcheckioSdkBtnCard;
    this.idcheckioSdkDeclineBtnCard = idcheckioSdkDeclineBtnCard;
    this.idcheckioSdkImageGuideline = idcheckioSdkImageGuideline;
    this.idcheckioSdkIvCardImage = idcheckioSdkIvCardImage;
    this.idcheckioSdkIvLoadingCard = idcheckioSdkIvLoadingCard;
    this.idcheckioSdkLaCardAnimation = idcheckioSdkLaCardAnimation;
    this.idcheckioSdkPopupContent = idcheckioSdkPopupContent;
    this.idcheckioSdkRadioViewCameraCapture = idcheckioSdkRadioViewCameraCapture;
    this.idcheckioSdkRadioViewFileUpload = idcheckioSdkRadioViewFileUpload;
    this.idcheckioSdkSBottomCard = idcheckioSdkSBottomCard;
    this.idcheckioSdkSTopCard = idcheckioSdkSTopCard;
    this.idcheckioSdkSmallText = idcheckioSdkSmallText;
    this.idcheckioSdkTvCardContent = idcheckioSdkTvCardContent;
    this.idcheckioSdkTvCardTitle = idcheckioSdkTvCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkCardGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkCardGenericBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout parameters for the root, but always with
    // attachToRoot false. Attaching happens in the next step, so root stays the inflated layout
    // itself rather than the parent. parent must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_card_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkCardGenericBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block gives every failed check one shared error path below. Each lookup first
    // stores its id in id, so after a break, id still names the view that was just found missing.
    // For example, if the decline button is absent, id holds idcheckio_sdk_decline_btn_card at the
    // break, and none of the lookups after it run.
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

      // No null check follows, so a missing guideline leaves the field null instead of stopping
      // the bind.
      id = ResourceIds.Ids.idcheckio_sdk_image_guideline;
      Guideline idcheckioSdkImageGuideline = ViewBindings.findChildViewById(rootView, id);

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

      id = ResourceIds.Ids.idcheckio_sdk_la_card_animation;
      LottieAnimationView idcheckioSdkLaCardAnimation = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkLaCardAnimation == null) {
        break missingId;
      }

      // Casts the root itself to serve as popup content; this throws ClassCastException when the
      // root is not a ConstraintLayout, before the radio and text lookups run.
      ConstraintLayout idcheckioSdkPopupContent = (ConstraintLayout) rootView;

      id = ResourceIds.Ids.idcheckio_sdk_radio_view_camera_capture;
      RadioView idcheckioSdkRadioViewCameraCapture = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkRadioViewCameraCapture == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_radio_view_file_upload;
      RadioView idcheckioSdkRadioViewFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkRadioViewFileUpload == null) {
        break missingId;
      }

      // Both Space lookups are optional, like the guideline.
      id = ResourceIds.Ids.idcheckio_sdk_s_bottom_card;
      Space idcheckioSdkSBottomCard = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.idcheckio_sdk_s_top_card;
      Space idcheckioSdkSTopCard = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.idcheckio_sdk_small_text;
      TextView idcheckioSdkSmallText = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkSmallText == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_tv_card_content;
      TextView idcheckioSdkTvCardContent = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTvCardContent == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_tv_card_title;
      TextView idcheckioSdkTvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTvCardTitle == null) {
        break missingId;
      }

      // Reached only when every required lookup has succeeded.
      return new IdcheckioSdkCardGenericBinding((ConstraintLayout) rootView, idcheckioSdkBtnCard,
          idcheckioSdkDeclineBtnCard, idcheckioSdkImageGuideline, idcheckioSdkIvCardImage,
          idcheckioSdkIvLoadingCard, idcheckioSdkLaCardAnimation, idcheckioSdkPopupContent,
          idcheckioSdkRadioViewCameraCapture, idcheckioSdkRadioViewFileUpload,
          idcheckioSdkSBottomCard, idcheckioSdkSTopCard, idcheckioSdkSmallText,
          idcheckioSdkTvCardContent, idcheckioSdkTvCardTitle);
    }
    // Runs only after a break and turns the numeric id kept in id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
