/*
 * Binds the views of the idcheckio_sdk_card_liveness_tips layout to typed fields: a button, a
 * loading image, a scroll view, two texts, tips containers and two spacers. The inflate overloads
 * build the tree from that layout and pass its root to bind. bind looks up each child by id and
 * builds the binding through the private constructor. The lookups for the two Space views and the
 * right tips container are never checked, so those fields may be null. Any other missing view
 * makes bind throw, and the root must be a ConstraintLayout because bind casts it.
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

import com.welnolin.idcheckio.sdk.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IdcheckioSdkCardLivenessTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idcheckioSdkBtnCard;

  @NonNull
  public final ImageView idcheckioSdkIvLoadingCard;

  /**
   * Null when the layout lacks this view, since bind does not check the lookup; the same holds for
   * the top space and the right tips container.
   */
  public final Space idcheckioSdkSBottomCard;

  public final Space idcheckioSdkSTopCard;

  @NonNull
  public final ScrollView idcheckioSdkScrollview;

  @NonNull
  public final TextView idcheckioSdkSmallText;

  @NonNull
  public final LinearLayout idcheckioSdkTipsContainer;

  public final LinearLayout idcheckioSdkTipsContainerRight;

  @NonNull
  public final TextView idcheckioSdkTvCardTitle;

  private IdcheckioSdkCardLivenessTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idcheckioSdkBtnCard, @NonNull ImageView idcheckioSdkIvLoadingCard,
      Space idcheckioSdkSBottomCard, Space idcheckioSdkSTopCard,
      @NonNull ScrollView idcheckioSdkScrollview, @NonNull TextView idcheckioSdkSmallText,
      @NonNull LinearLayout idcheckioSdkTipsContainer,
      LinearLayout idcheckioSdkTipsContainerRight,
      @NonNull TextView idcheckioSdkTvCardTitle) {
    this.rootView = rootView;
    this.idcheckioSdkBtnCard = idcheckioSdkBtnCard;
    this.idcheckioSdkIvLoadingCard = idcheckioSdkIvLoadingCard;
    this.idcheckioSdkSBottomCard = idcheckioSdkSBottomCard;
    this.idcheckioSdkSTopCard = idcheckioSdkSTopCard;
    this.idcheckioSdkScrollview = idcheckioSdkScrollview;
    this.idcheckioSdkSmallText = idcheckioSdkSmallText;
    this.idcheckioSdkTipsContainer = idcheckioSdkTipsContainer;
    this.idcheckioSdkTipsContainerRight = idcheckioSdkTipsContainerRight;
    this.idcheckioSdkTvCardTitle = idcheckioSdkTvCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkCardLivenessTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkCardLivenessTipsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout parameters and attaches separately, so the
    // inflated root, not the parent, goes to bind. attachToParent true with a null parent throws
    // on addView.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_card_liveness_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkCardLivenessTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // As in each check below, id is assigned before the lookup, so a break leaves the id of the
    // view just found missing. A missing scroll view, for example, stops bind before the small
    // text and tips lookups run.
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_btn_card;
      Button idcheckioSdkBtnCard = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkBtnCard == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_iv_loading_card;
      ImageView idcheckioSdkIvLoadingCard = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkIvLoadingCard == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_s_bottom_card;
      Space idcheckioSdkSBottomCard = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.idcheckio_sdk_s_top_card;
      Space idcheckioSdkSTopCard = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.idcheckio_sdk_scrollview;
      ScrollView idcheckioSdkScrollview = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkScrollview == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_small_text;
      TextView idcheckioSdkSmallText = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkSmallText == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_tips_container;
      LinearLayout idcheckioSdkTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTipsContainer == null) {
        break missingId;
      }

      // Unchecked: the right container can be absent, which leaves the field null while bind still
      // succeeds.
      id = ResourceIds.Ids.idcheckio_sdk_tips_container_right;
      LinearLayout idcheckioSdkTipsContainerRight = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.idcheckio_sdk_tv_card_title;
      TextView idcheckioSdkTvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTvCardTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after
      // every lookup has passed.
      return new IdcheckioSdkCardLivenessTipsBinding((ConstraintLayout) rootView,
          idcheckioSdkBtnCard, idcheckioSdkIvLoadingCard, idcheckioSdkSBottomCard,
          idcheckioSdkSTopCard, idcheckioSdkScrollview, idcheckioSdkSmallText,
          idcheckioSdkTipsContainer, idcheckioSdkTipsContainerRight, idcheckioSdkTvCardTitle);
    }
    // Runs only after a break and names the missing view by its resource name in the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
