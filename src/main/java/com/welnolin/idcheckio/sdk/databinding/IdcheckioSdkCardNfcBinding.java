/*
 * Gives typed access to the views of the NFC card layout, so callers use fields instead of looking
 * children up by id. The two inflate overloads build the tree from the layout resource, optionally
 * add it to a parent, and pass it to bind, which also works on a tree inflated elsewhere. bind
 * finds every required child before constructing anything. It either returns an instance with all
 * fields set or throws, so a created binding never holds a null view. The popup content field and
 * the root are one and the same ConstraintLayout.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.welnolin.idcheckio.sdk.ResourceIds;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IdcheckioSdkCardNfcBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to
   * ConstraintLayout, so another root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idcheckioSdkBtnCard;

  @NonNull
  public final LottieAnimationView idcheckioSdkLaCardAnimation;

  @NonNull
  public final LottieAnimationView idcheckioSdkLaLoadingAnimation;

  @NonNull
  public final Group idcheckioSdkLoadingGroup;

  @NonNull
  public final Group idcheckioSdkNfcStartGroup;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout idcheckioSdkPopupContent;

  @NonNull
  public final LinearLayout idcheckioSdkTipsContainer;

  @NonNull
  public final TextView idcheckioSdkTvCardContent;

  @NonNull
  public final TextView idcheckioSdkTvCardTitle;

  @NonNull
  public final TextView idcheckioSdkTvLoading;

  /**
   * Private, so instances only come from bind after every view has been found non-null.
   */
  private IdcheckioSdkCardNfcBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idcheckioSdkBtnCard, @NonNull LottieAnimationView idcheckioSdkLaCardAnimation,
      @NonNull LottieAnimationView idcheckioSdkLaLoadingAnimation,
      @NonNull Group idcheckioSdkLoadingGroup, @NonNull Group idcheckioSdkNfcStartGroup,
      @NonNull ConstraintLayout idcheckioSdkPopupContent,
      @NonNull LinearLayout idcheckioSdkTipsContainer, @NonNull TextView idcheckioSdkTvCardContent,
      @NonNull TextView idcheckioSdkTvCardTitle, @NonNull TextView idcheckioSdkTvLoading) {
    this.rootView = rootView;
    this.idcheckioSdkBtnCard = idcheckioSdkBtnCard;
    this.idcheckioSdkLaCardAnimation = idcheckioSdkLaCardAnimation;
    this.idcheckioSdkLaLoadingAnimation = idcheckioSdkLaLoadingAnimation;
    this.idcheckioSdkLoadingGroup = idcheckioSdkLoadingGroup;
    this.idcheckioSdkNfcStartGroup = idcheckioSdkNfcStartGroup;
    this.idcheckioSdkPopupContent = idcheckioSdkPopupContent;
    this.idcheckioSdkTipsContainer = idcheckioSdkTipsContainer;
    this.idcheckioSdkTvCardContent = idcheckioSdkTvCardContent;
    this.idcheckioSdkTvCardTitle = idcheckioSdkTvCardTitle;
    this.idcheckioSdkTvLoading = idcheckioSdkTvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params,
   * and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static IdcheckioSdkCardNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkCardNfcBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater while keeping attach false lets it build layout params
    // from the parent but leaves attaching to the next lines, which need a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_card_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws with the root already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkCardNfcBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    // Lookups run in this order, so when several views are missing the message names only the
    // first one checked.
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_btn_card;
      Button idcheckioSdkBtnCard = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkBtnCard == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_la_card_animation;
      LottieAnimationView idcheckioSdkLaCardAnimation = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkLaCardAnimation == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_la_loading_animation;
      LottieAnimationView idcheckioSdkLaLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkLaLoadingAnimation == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_loading_group;
      Group idcheckioSdkLoadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkLoadingGroup == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_nfc_start_group;
      Group idcheckioSdkNfcStartGroup = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkNfcStartGroup == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, so no null check is needed, but a
      // non-ConstraintLayout root throws here before the remaining ids are checked.
      ConstraintLayout idcheckioSdkPopupContent = (ConstraintLayout) rootView;

      id = ResourceIds.Ids.idcheckio_sdk_tips_container;
      LinearLayout idcheckioSdkTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTipsContainer == null) {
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

      id = ResourceIds.Ids.idcheckio_sdk_tv_loading;
      TextView idcheckioSdkTvLoading = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTvLoading == null) {
        break missingId;
      }

      // The same root is passed twice, once as the root and once as the popup content.
      return new IdcheckioSdkCardNfcBinding((ConstraintLayout) rootView, idcheckioSdkBtnCard,
          idcheckioSdkLaCardAnimation, idcheckioSdkLaLoadingAnimation, idcheckioSdkLoadingGroup,
          idcheckioSdkNfcStartGroup, idcheckioSdkPopupContent, idcheckioSdkTipsContainer,
          idcheckioSdkTvCardContent, idcheckioSdkTvCardTitle, idcheckioSdkTvLoading);
    }
    // getResourceName turns the int held when the block was left into its package:type/name form,
    // for example the button's id if the first lookup failed; an id unknown to these resources
    // makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
