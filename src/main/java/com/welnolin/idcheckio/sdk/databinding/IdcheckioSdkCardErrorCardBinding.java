/*
 * Wraps one inflated error card layout with a title, body text, small text, an image, a button and
 * a view used for the no-retry case, and exposes those views as typed fields. The inflate
 * overloads inflate the layout and call bind on the root. bind resolves children by id in a fixed
 * order; the guideline, both spacers, the scroll view and its inner layout are optional and may be
 * null, while the rest are required. The root must be a ConstraintLayout and is exposed twice, as
 * rootView and as the card layout root.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnolin.idcheckio.sdk.ResourceIds;

public final class IdcheckioSdkCardErrorCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idcheckioSdkBtnCard;

  /**
   * Null when the layout has no such guideline; the spacers, scroll view and inner layout below
   * are optional in the same way.
   */
  public final Guideline idcheckioSdkImageGuideline;

  @NonNull
  public final ImageView idcheckioSdkIvCardImage;

  public final Space idcheckioSdkSBottomCard;

  public final Space idcheckioSdkSTopCard;

  @NonNull
  public final TextView idcheckioSdkSmallText;

  public final ScrollView idcheckioSdkSvCard;

  /**
   * Optional inner layout, looked up by id; it is a different view from the layout root field
   * below.
   */
  public final ConstraintLayout idcheckioSdkSvCardLayout;

  /**
   * Always the same object as rootView, since bind assigns it from the cast root.
   */
  @NonNull
  public final ConstraintLayout idcheckioSdkSvCardLayoutRoot;

  @NonNull
  public final TextView idcheckioSdkTvCardContent;

  @NonNull
  public final TextView idcheckioSdkTvCardTitle;

  /**
   * Typed as a plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View idcheckioSdkTvNoRetry;

  /**
   * Private, so bind is the only way to build an instance, and the required views are checked
   * before any of them is stored.
   */
  private IdcheckioSdkCardErrorCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idcheckioSdkBtnCard, Guideline idcheckioSdkImageGuideline,
      @NonNull ImageView idcheckioSdkIvCardImage, Space idcheckioSdkSBottomCard,
      Space idcheckioSdkSTopCard, @NonNull TextView idcheckioSdkSmallText, ScrollView idcheckioSdkSvCard,
      ConstraintLayout idcheckioSdkSvCardLayout,
      @NonNull ConstraintLayout idcheckioSdkSvCardLayoutRoot,
      @NonNull TextView idcheckioSdkTvCardContent, @NonNull TextView idcheckioSdkTvCardTitle,
      @NonNull View idcheckioSdkTvNoRetry) {
    this.rootView = rootView;
    this.idcheckioSdkBtnCard = idcheckioSdkBtnCard;
    this.idcheckioSdkImageGuideline = idcheckioSdkImageGuideline;
    this.idcheckioSdkIvCardImage = idcheckioSdkIvCardImage;
    this.idcheckioSdkSBottomCard = idcheckioSdkSBottomCard;
    this.idcheckioSdkSTopCard = idcheckioSdkSTopCard;
    this.idcheckioSdkSmallText = idcheckioSdkSmallText;
    this.idcheckioSdkSvCard = idcheckioSdkSvCard;
    this.idcheckioSdkSvCardLayout = idcheckioSdkSvCardLayout;
    this.idcheckioSdkSvCardLayoutRoot = idcheckioSdkSvCardLayoutRoot;
    this.idcheckioSdkTvCardContent = idcheckioSdkTvCardContent;
    this.idcheckioSdkTvCardTitle = idcheckioSdkTvCardTitle;
    this.idcheckioSdkTvNoRetry = idcheckioSdkTvNoRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkCardErrorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkCardErrorCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the card root; attaching, when
    // requested, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_card_error_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkCardErrorCardBinding bind(@NonNull View rootView) {
    // Views absent from some layout variants may be null; the others are required.
    int id;
    // Any required lookup that returns null breaks out of this block, leaving id set to that
    // view's id for the error below.
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_btn_card;
      Button idcheckioSdkBtnCard = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkBtnCard == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_image_guideline;
      // Optional: a null result is stored as is and the lookups continue.
      Guideline idcheckioSdkImageGuideline = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.idcheckio_sdk_iv_card_image;
      ImageView idcheckioSdkIvCardImage = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkIvCardImage == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_s_bottom_card;
      Space idcheckioSdkSBottomCard = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.idcheckio_sdk_s_top_card;
      Space idcheckioSdkSTopCard = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.idcheckio_sdk_small_text;
      TextView idcheckioSdkSmallText = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkSmallText == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_sv_card;
      ScrollView idcheckioSdkSvCard = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.idcheckio_sdk_sv_card_layout;
      ConstraintLayout idcheckioSdkSvCardLayout = ViewBindings.findChildViewById(rootView, id);

      // The root is cast rather than searched for, because the child search never matches the
      // root; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout idcheckioSdkSvCardLayoutRoot = (ConstraintLayout) rootView;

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

      id = ResourceIds.Ids.idcheckio_sdk_tv_no_retry;
      View idcheckioSdkTvNoRetry = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTvNoRetry == null) {
        break missingId;
      }

      // Reached only when the button, image, small text, content, title and no-retry view were all
      // found.
      return new IdcheckioSdkCardErrorCardBinding((ConstraintLayout) rootView, idcheckioSdkBtnCard,
          idcheckioSdkImageGuideline, idcheckioSdkIvCardImage, idcheckioSdkSBottomCard,
          idcheckioSdkSTopCard, idcheckioSdkSmallText, idcheckioSdkSvCard,
          idcheckioSdkSvCardLayout, idcheckioSdkSvCardLayoutRoot, idcheckioSdkTvCardContent,
          idcheckioSdkTvCardTitle, idcheckioSdkTvNoRetry);
    }
    // After a break, id names the missing view; for example, a missing content text leaves
    // idcheckio_sdk_tv_card_content, which is resolved here into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
