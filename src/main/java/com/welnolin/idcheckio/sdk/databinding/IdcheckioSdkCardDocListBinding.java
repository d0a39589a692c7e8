/*
 * Wraps one inflated card layout that lists tips with an image, a title, a button and a footer,
 * and exposes those child views as typed fields. The inflate overloads inflate the layout and hand
 * the root to bind. bind resolves each child by id in a fixed order. The guideline, both spacers
 * and the scroll view are optional and may be null, while the other children are required and
 * cause an exception if absent. The root itself must be a ConstraintLayout and also serves as the
 * popup content.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnolin.idcheckio.sdk.ResourceIds;
import com.welnolin.idcheckio.sdk.service.view.customview.Footer;

public final class IdcheckioSdkCardDocListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idcheckioSdkBtnCard;

  @NonNull
  public final Footer idcheckioSdkFooter;

  /**
   * Null when the layout has no such guideline; the two spacers and the scroll view below are
   * optional in the same way.
   */
  public final Guideline idcheckioSdkImageGuideline;

  @NonNull
  public final ImageView idcheckioSdkIvCardImage;

  /**
   * Always the same object as rootView, taken from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout idcheckioSdkPopupContent;

  public final Space idcheckioSdkSBottomCard;

  public final Space idcheckioSdkSTopCard;

  public final ScrollView idcheckioSdkScrollview;

  @NonNull
  public final LinearLayout idcheckioSdkTipsContainer;

  @NonNull
  public final TextView idcheckioSdkTvCardTitle;

  private IdcheckioSdkCardDocListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idcheckioSdkBtnCard, @NonNull Footer idcheckioSdkFooter,
      Guideline idcheckioSdkImageGuideline, @NonNull ImageView idcheckioSdkIvCardImage,
      @NonNull ConstraintLayout idcheckioSdkPopupContent, Space idcheckioSdkSBottomCard,
      Space idcheckioSdkSTopCard, ScrollView idcheckioSdkScrollview,
      @NonNull LinearLayout idcheckioSdkTipsContainer, @NonNull TextView idcheckioSdkTvCardTitle) {
    this.rootView = rootView;
    this.idcheckioSdkBtnCard = idcheckioSdkBtnCard;
    this.idcheckioSdkFooter = idcheckioSdkFooter;
    this.idcheckioSdkImageGuideline = idcheckioSdkImageGuideline;
    this.idcheckioSdkIvCardImage = idcheckioSdkIvCardImage;
    this.idcheckioSdkPopupContent = idcheckioSdkPopupContent;
    this.idcheckioSdkSBottomCard = idcheckioSdkSBottomCard;
    this.idcheckioSdkSTopCard = idcheckioSdkSTopCard;
    this.idcheckioSdkScrollview = idcheckioSdkScrollview;
    this.idcheckioSdkTipsContainer = idcheckioSdkTipsContainer;
    this.idcheckioSdkTvCardTitle = idcheckioSdkTvCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkCardDocListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkCardDocListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the root itself; attaching, when
    // requested, is done by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_card_doc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkCardDocListBinding bind(@NonNull View rootView) {
    // Views absent from some layout variants may be null; the others are required.
    int id;
    // A null required view breaks out of this block with id naming it, and control skips to the
    // exception after the block.
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_btn_card;
      Button idcheckioSdkBtnCard = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkBtnCard == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_footer;
      Footer idcheckioSdkFooter = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkFooter == null) {
        break missingId;
      }

      // Optional: a null result is kept and does not stop the remaining lookups.
      id = ResourceIds.Ids.idcheckio_sdk_image_guideline;
      Guideline idcheckioSdkImageGuideline = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.idcheckio_sdk_iv_card_image;
      ImageView idcheckioSdkIvCardImage = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkIvCardImage == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because the child search skips the root; a
      // non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout idcheckioSdkPopupContent = (ConstraintLayout) rootView;

      id = ResourceIds.Ids.idcheckio_sdk_s_bottom_card;
      Space idcheckioSdkSBottomCard = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.idcheckio_sdk_s_top_card;
      Space idcheckioSdkSTopCard = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.idcheckio_sdk_scrollview;
      ScrollView idcheckioSdkScrollview = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.idcheckio_sdk_tips_container;
      LinearLayout idcheckioSdkTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTipsContainer == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_tv_card_title;
      TextView idcheckioSdkTvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTvCardTitle == null) {
        break missingId;
      }

      // Only reached once the button, footer, image, tips container and title were all found.
      return new IdcheckioSdkCardDocListBinding((ConstraintLayout) rootView, idcheckioSdkBtnCard,
          idcheckioSdkFooter, idcheckioSdkImageGuideline, idcheckioSdkIvCardImage,
          idcheckioSdkPopupContent, idcheckioSdkSBottomCard, idcheckioSdkSTopCard,
          idcheckioSdkScrollview, idcheckioSdkTipsContainer, idcheckioSdkTvCardTitle);
    }
    // id holds the last id assigned, which after a break is the missing view; for a missing title
    // it is idcheckio_sdk_tv_card_title, resolved here to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
