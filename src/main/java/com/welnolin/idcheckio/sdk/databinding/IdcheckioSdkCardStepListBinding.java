/*
 * Wraps the step-list card layout in typed fields: a ConstraintLayout holding a title, a button, a
 * loading image, two spacers and a scrolling steps container. An instance is built through
 * inflate, which parses the layout and may attach it to a parent, and then bind. bind finds each
 * child by id and stops at the first one absent. The popup content reference is the root view
 * itself, not a separate child.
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

public final class IdcheckioSdkCardStepListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idcheckioSdkBtnCard;

  @NonNull
  public final ImageView idcheckioSdkIvLoadingCard;

  /**
   * Same object as the root, assigned by bind without a lookup.
   */
  @NonNull
  public final ConstraintLayout idcheckioSdkPopupContent;

  @NonNull
  public final Space idcheckioSdkSBottomCard;

  @NonNull
  public final Space idcheckioSdkSTopCard;

  @NonNull
  public final LinearLayout idcheckioSdkStepsContainer;

  @NonNull
  public final ScrollView idcheckioSdkSvSteps;

  @NonNull
  public final TextView idcheckioSdkTvCardTitle;

  /**
   * Only bind calls this, after all lookups succeeded, which keeps every field non-null.
   */
  private IdcheckioSdkCardStepListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idcheckioSdkBtnCard, @NonNull ImageView idcheckioSdkIvLoadingCard,
      @NonNull ConstraintLayout idcheckioSdkPopupContent, @NonNull Space idcheckioSdkSBottomCard,
      @NonNull Space idcheckioSdkSTopCard, @NonNull LinearLayout idcheckioSdkStepsContainer,
      @NonNull ScrollView idcheckioSdkSvSteps, @NonNull TextView idcheckioSdkTvCardTitle) {
    this.rootView = rootView;
    this.idcheckioSdkBtnCard = idcheckioSdkBtnCard;
    this.idcheckioSdkIvLoadingCard = idcheckioSdkIvLoadingCard;
    this.idcheckioSdkPopupContent = idcheckioSdkPopupContent;
    this.idcheckioSdkSBottomCard = idcheckioSdkSBottomCard;
    this.idcheckioSdkSTopCard = idcheckioSdkSTopCard;
    this.idcheckioSdkStepsContainer = idcheckioSdkStepsContainer;
    this.idcheckioSdkSvSteps = idcheckioSdkSvSteps;
    this.idcheckioSdkTvCardTitle = idcheckioSdkTvCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the caller adds getRoot to a container
   * later.
   */
  @NonNull
  public static IdcheckioSdkCardStepListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkCardStepListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so layout params match it; the real attach happens on
    // the next lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_card_step_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkCardStepListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    // Checks go in field order, so the error names the first missing view even if later ones are
    // missing too.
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

      // Skips lookup and null check because the root is the popup content; a root that is not a
      // ConstraintLayout throws here before the spacer, container and title ids are checked.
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

      id = ResourceIds.Ids.idcheckio_sdk_steps_container;
      LinearLayout idcheckioSdkStepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkStepsContainer == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_sv_steps;
      ScrollView idcheckioSdkSvSteps = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkSvSteps == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_tv_card_title;
      TextView idcheckioSdkTvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTvCardTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new IdcheckioSdkCardStepListBinding((ConstraintLayout) rootView, idcheckioSdkBtnCard,
          idcheckioSdkIvLoadingCard, idcheckioSdkPopupContent, idcheckioSdkSBottomCard,
          idcheckioSdkSTopCard, idcheckioSdkStepsContainer, idcheckioSdkSvSteps,
          idcheckioSdkTvCardTitle);
    }
    // Converts the id left by the failed lookup into its resource name for the message; an id
    // unknown to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
