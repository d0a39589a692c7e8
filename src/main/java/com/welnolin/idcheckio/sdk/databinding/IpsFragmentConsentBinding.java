/*
 * Binds the consent layout's views into typed fields, including the data-privacy CheckView, a
 * Footer, a card button, an image and two text views. bind resolves the children in a fixed order
 * and stops at the first missing required one. Only the top and bottom spaces may be absent; they
 * then stay null in the binding. The ConstraintLayout root also serves as idcheckioSdkIpsConsent.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnolin.idcheckio.sdk.ResourceIds;
import com.welnolin.idcheckio.sdk.service.view.customview.CheckView;
import com.welnolin.idcheckio.sdk.service.view.customview.Footer;

public final class IpsFragmentConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idcheckioSdkBtnCard;

  @NonNull
  public final CheckView idcheckioSdkCheckViewDataPrivacy;

  @NonNull
  public final Footer idcheckioSdkFooter;

  @NonNull
  public final ConstraintLayout idcheckioSdkIpsConsent;

  @NonNull
  public final ImageView idcheckioSdkIvCardImage;

  /**
   * Null when the layout has no view with this id, so readers must check it before use.
   */
  @Nullable
  public final Space idcheckioSdkSBottomCard;

  /**
   * Follows the same nullable contract as the bottom space.
   */
  @Nullable
  public final Space idcheckioSdkSTopCard;

  @NonNull
  public final TextView idcheckioSdkTvCardContent;

  @NonNull
  public final TextView idcheckioSdkTvCardTitle;

  /**
   * Only bind calls this constructor, so each argument's nullability matches the checks done
   * there.
   */
  private IpsFragmentConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idcheckioSdkBtnCard, @NonNull CheckView idcheckioSdkCheckViewDataPrivacy,
      @NonNull Footer idcheckioSdkFooter, @NonNull ConstraintLayout idcheckioSdkIpsConsent,
      @NonNull ImageView idcheckioSdkIvCardImage, @Nullable Space idcheckioSdkSBottomCard,
      @Nullable Space idcheckioSdkSTopCard, @NonNull TextView idcheckioSdkTvCardContent,
      @NonNull TextView idcheckioSdkTvCardTitle) {
    this.rootView = rootView;
    this.idcheckioSdkBtnCard = idcheckioSdkBtnCard;
    this.idcheckioSdkCheckViewDataPrivacy = idcheckioSdkCheckViewDataPrivacy;
    this.idcheckioSdkFooter = idcheckioSdkFooter;
    this.idcheckioSdkIpsConsent = idcheckioSdkIpsConsent;
    this.idcheckioSdkIvCardImage = idcheckioSdkIvCardImage;
    this.idcheckioSdkSBottomCard = idcheckioSdkSBottomCard;
    this.idcheckioSdkSTopCard = idcheckioSdkSTopCard;
    this.idcheckioSdkTvCardContent = idcheckioSdkTvCardContent;
    this.idcheckioSdkTvCardTitle = idcheckioSdkTvCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpsFragmentConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpsFragmentConsentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent supplies layout params. Because the view is not attached, root is the
    // layout's own root view, which bind casts.
    View root = inflater.inflate(ResourceIds.layout.ips_fragment_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpsFragmentConsentBinding bind(@NonNull View rootView) {
    // Each required child view must be present; the first missing one is reported by its resource name.
    // The two spaces are optional and may be null.
    int id;
    // Each failed required lookup leaves this block for the shared throw below. Since id was set
    // just before each check, the message names the view that was missing.
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_btn_card;
      Button idcheckioSdkBtnCard = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkBtnCard == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_check_view_data_privacy;
      CheckView idcheckioSdkCheckViewDataPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkCheckViewDataPrivacy == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_footer;
      Footer idcheckioSdkFooter = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkFooter == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById skips the root itself. A root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout idcheckioSdkIpsConsent = (ConstraintLayout) rootView;

      id = ResourceIds.Ids.idcheckio_sdk_iv_card_image;
      ImageView idcheckioSdkIvCardImage = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkIvCardImage == null) {
        break missingId;
      }

      // No null check follows, so a missing space is stored as null. id still advances here, but
      // the next required lookup resets it before any break, which keeps the error message
      // accurate.
      id = ResourceIds.Ids.idcheckio_sdk_s_bottom_card;
      Space idcheckioSdkSBottomCard = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.idcheckio_sdk_s_top_card;
      Space idcheckioSdkSTopCard = ViewBindings.findChildViewById(rootView, id);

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

      return new IpsFragmentConsentBinding((ConstraintLayout) rootView, idcheckioSdkBtnCard,
          idcheckioSdkCheckViewDataPrivacy, idcheckioSdkFooter, idcheckioSdkIpsConsent,
          idcheckioSdkIvCardImage, idcheckioSdkSBottomCard, idcheckioSdkSTopCard,
          idcheckioSdkTvCardContent, idcheckioSdkTvCardTitle);
    }
    // For example, if the card content view is missing, id still holds
    // idcheckio_sdk_tv_card_content. The message then ends with that entry name, and the title
    // lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
