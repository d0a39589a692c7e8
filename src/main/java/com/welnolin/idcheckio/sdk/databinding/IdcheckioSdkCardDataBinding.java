/*
 * Wraps one inflated card layout that shows data fields, an image, a title, two buttons and
 * spacers, and exposes its child views as typed fields. Both inflate overloads end in bind, which
 * looks each child up by resource id in a fixed order. Guidelines, the second-column data views
 * and the right-hand field container are optional and may stay null. Every other view is required,
 * and bind throws if one is absent, so a built instance always holds those views. The root must be
 * a ConstraintLayout, and it doubles as the popup content view.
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
import com.welnolin.idcheckio.sdk.service.view.customview.DataView;

public final class IdcheckioSdkCardDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with this id; the same holds for the other two
   * guidelines, so callers must null-check these before use.
   */
  public final Guideline guidelineVerticalImage;

  public final Guideline guidelineVerticalMiddle;

  public final Guideline guidelineVerticalMiddleOuter;

  @NonNull
  public final Button idcheckioSdkBtnCard;

  @NonNull
  public final Button idcheckioSdkDeclineBtnCard;

  @NonNull
  public final DataView idcheckioSdkFieldSmall1;

  /**
   * Optional second-column counterpart of the first small field; it is null when the layout has no
   * second column, as are the other two Column2 fields.
   */
  public final DataView idcheckioSdkFieldSmall1Column2;

  @NonNull
  public final DataView idcheckioSdkFieldSmall2;

  public final DataView idcheckioSdkFieldSmall2Column2;

  @NonNull
  public final DataView idcheckioSdkFieldSmall3;

  public final DataView idcheckioSdkFieldSmall3Column2;

  @NonNull
  public final ImageView idcheckioSdkIvData;

  @NonNull
  public final LinearLayout idcheckioSdkLlFields;

  /**
   * Optional container that is looked up but never null-checked by bind, so it is null whenever
   * the layout lacks it.
   */
  public final LinearLayout idcheckioSdkLlRightFields;

  /**
   * Always the same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout idcheckioSdkPopupContent;

  @NonNull
  public final Space idcheckioSdkSBottomCard;

  @NonNull
  public final Space idcheckioSdkSTopCard;

  @NonNull
  public final ScrollView idcheckioSdkSvCard;

  @NonNull
  public final TextView idcheckioSdkSvTvCardTitle;

  /**
   * Private, so bind is the only way to build an instance, which guarantees the required views
   * were found before any of them is stored.
   */
  private IdcheckioSdkCardDataBinding(@NonNull ConstraintLayout rootView,
      Guideline guidelineVerticalImage, Guideline guidelineVerticalMiddle,
      Guideline guidelineVerticalMiddleOuter, @NonNull Button idcheckioSdkBtnCard,
      @NonNull Button idcheckioSdkDeclineBtnCard, @NonNull DataView idcheckioSdkFieldSmall1,
      DataView idcheckioSdkFieldSmall1Column2, @NonNull DataView idcheckioSdkFieldSmall2,
      DataView idcheckioSdkFieldSmall2Column2, @NonNull DataView idcheckioSdkFieldSmall3,
      DataView idcheckioSdkFieldSmall3Column2, @NonNull ImageView idcheckioSdkIvData,
      @NonNull LinearLayout idcheckioSdkLlFields, LinearLayout idcheckioSdkLlRightFields,
      @NonNull ConstraintLayout idcheckioSdkPopupContent, @NonNull Space idcheckioSdkSBottomCard,
      @NonNull Space idcheckioSdkSTopCard, @NonNull ScrollView idcheckioSdkSvCard,
      @NonNull TextView idcheckioSdkSvTvCardTitle) {
    this.rootView = rootView;
    this.guidelineVerticalImage = guidelineVerticalImage;
    this.guidelineVerticalMiddle = guidelineVerticalMiddle;
    this.guidelineVerticalMiddleOuter = guidelineVerticalMiddleOuter;
    this.idcheckioSdkBtnCard = idcheckioSdkBtnCard;
    this.idcheckioSdkDeclineBtnCard = idcheckioSdkDeclineBtnCard;
    this.idcheckioSdkFieldSmall1 = idcheckioSdkFieldSmall1;
    this.idcheckioSdkFieldSmall1Column2 = idcheckioSdkFieldSmall1Column2;
    this.idcheckioSdkFieldSmall2 = idcheckioSdkFieldSmall2;
    this.idcheckioSdkFieldSmall2Column2 = idcheckioSdkFieldSmall2Column2;
    this.idcheckioSdkFieldSmall3 = idcheckioSdkFieldSmall3;
    this.idcheckioSdkFieldSmall3Column2 = idcheckioSdkFieldSmall3Column2;
    this.idcheckioSdkIvData = idcheckioSdkIvData;
    this.idcheckioSdkLlFields = idcheckioSdkLlFields;
    this.idcheckioSdkLlRightFields = idcheckioSdkLlRightFields;
    this.idcheckioSdkPopupContent = idcheckioSdkPopupContent;
    this.idcheckioSdkSBottomCard = idcheckioSdkSBottomCard;
    this.idcheckioSdkSTopCard = idcheckioSdkSTopCard;
    this.idcheckioSdkSvCard = idcheckioSdkSvCard;
    this.idcheckioSdkSvTvCardTitle = idcheckioSdkSvTvCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated root, which the caller adds to a hierarchy when inflate was not asked
    // to attach it.
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkCardDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkCardDataBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes the parent so its layout params apply, but always with attach set to false, so the
    // root view is returned rather than the parent.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_card_data, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, or this call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkCardDataBinding bind(@NonNull View rootView) {
    // Views absent from some layout variants may be null; the others are required.
    int id;
    // Each required lookup breaks out of this block when it comes back null, which skips the
    // return and falls through to the error path with id still set.
    missingId: {
      // id is assigned before every lookup, so after a break it names exactly the view that was
      // missing; reordering a lookup ahead of its assignment would report the wrong view.
      id = ResourceIds.Ids.guideline_vertical_image;
      // findChildViewById searches only the root's children, not the root itself, and returns null
      // when nothing matches.
      Guideline guidelineVerticalImage = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.guideline_vertical_middle;
      Guideline guidelineVerticalMiddle = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.guideline_vertical_middle_outer;
      Guideline guidelineVerticalMiddleOuter = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.idcheckio_sdk_btn_card;
      Button idcheckioSdkBtnCard = ViewBindings.findChildViewById(rootView, id);
      // A required view; when it is missing, no later lookup runs.
      if (idcheckioSdkBtnCard == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_decline_btn_card;
      Button idcheckioSdkDeclineBtnCard = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkDeclineBtnCard == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_field_small_1;
      DataView idcheckioSdkFieldSmall1 = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkFieldSmall1 == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_field_small_1_column_2;
      // Optional, so a null here does not break and the search goes on.
      DataView idcheckioSdkFieldSmall1Column2 = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.idcheckio_sdk_field_small_2;
      DataView idcheckioSdkFieldSmall2 = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkFieldSmall2 == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_field_small_2_column_2;
      DataView idcheckioSdkFieldSmall2Column2 = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.idcheckio_sdk_field_small_3;
      DataView idcheckioSdkFieldSmall3 = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkFieldSmall3 == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_field_small_3_column_2;
      DataView idcheckioSdkFieldSmall3Column2 = ViewBindings.findChildViewById(rootView, id);

      id = ResourceIds.Ids.idcheckio_sdk_iv_data;
      ImageView idcheckioSdkIvData = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkIvData == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_ll_fields;
      LinearLayout idcheckioSdkLlFields = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkLlFields == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_ll_right_fields;
      LinearLayout idcheckioSdkLlRightFields = ViewBindings.findChildViewById(rootView, id);

      // The root is cast, not looked up, since the child search never matches the root; a root
      // that is not a ConstraintLayout throws ClassCastException here.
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

      id = ResourceIds.Ids.idcheckio_sdk_sv_card;
      ScrollView idcheckioSdkSvCard = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkSvCard == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_sv_tv_card_title;
      TextView idcheckioSdkSvTvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkSvTvCardTitle == null) {
        break missingId;
      }

      // Reached only when every required view was found; optional views are passed through as
      // found, possibly null.
      return new IdcheckioSdkCardDataBinding((ConstraintLayout) rootView, guidelineVerticalImage,
          guidelineVerticalMiddle, guidelineVerticalMiddleOuter, idcheckioSdkBtnCard,
          idcheckioSdkDeclineBtnCard, idcheckioSdkFieldSmall1, idcheckioSdkFieldSmall1Column2,
          idcheckioSdkFieldSmall2, idcheckioSdkFieldSmall2Column2, idcheckioSdkFieldSmall3,
          idcheckioSdkFieldSmall3Column2, idcheckioSdkIvData, idcheckioSdkLlFields,
          idcheckioSdkLlRightFields, idcheckioSdkPopupContent, idcheckioSdkSBottomCard,
          idcheckioSdkSTopCard, idcheckioSdkSvCard, idcheckioSdkSvTvCardTitle);
    }
    // For example, if the decline button is missing, id still holds
    // idcheckio_sdk_decline_btn_card, and getResourceName turns it into the full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
