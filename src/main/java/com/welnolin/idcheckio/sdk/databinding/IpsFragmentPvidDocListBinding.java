/*
 * Binds the document-list layout: accept and decline buttons, a title, two StepView rows, a Footer
 * and an optional ScrollView. The ConstraintLayout root is also exposed as
 * idcheckioSdkPopupContent. bind checks the required children in a fixed order, so seven of the
 * eight exposed views are non-null in any binding it returns, and only scrollView may be null.
 * Callers use inflate for a fresh layout or bind for a root inflated elsewhere.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnolin.idcheckio.sdk.ResourceIds;
import com.welnolin.idcheckio.sdk.service.view.customview.Footer;
import com.welnolin.idcheckio.sdk.service.view.step.StepView;

public final class IpsFragmentPvidDocListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idcheckioSdkBtnCard;

  @NonNull
  public final Button idcheckioSdkDeclineBtnCard;

  @NonNull
  public final Footer idcheckioSdkFooter;

  @NonNull
  public final ConstraintLayout idcheckioSdkPopupContent;

  @NonNull
  public final StepView idcheckioSdkPvidStep1;

  @NonNull
  public final StepView idcheckioSdkPvidStep2;

  @NonNull
  public final TextView idcheckioSdkTvCardTitle;

  /**
   * Null when the layout holds no view with the scrollView id, so callers that scroll must check
   * it first.
   */
  @Nullable
  public final ScrollView scrollView;

  /**
   * Private so that instances come only from bind, which has already checked every non-null
   * argument.
   */
  private IpsFragmentPvidDocListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idcheckioSdkBtnCard, @NonNull Button idcheckioSdkDeclineBtnCard,
      @NonNull Footer idcheckioSdkFooter, @NonNull ConstraintLayout idcheckioSdkPopupContent,
      @NonNull StepView idcheckioSdkPvidStep1, @NonNull StepView idcheckioSdkPvidStep2,
      @NonNull TextView idcheckioSdkTvCardTitle, @Nullable ScrollView scrollView) {
    this.rootView = rootView;
    this.idcheckioSdkBtnCard = idcheckioSdkBtnCard;
    this.idcheckioSdkDeclineBtnCard = idcheckioSdkDeclineBtnCard;
    this.idcheckioSdkFooter = idcheckioSdkFooter;
    this.idcheckioSdkPopupContent = idcheckioSdkPopupContent;
    this.idcheckioSdkPvidStep1 = idcheckioSdkPvidStep1;
    this.idcheckioSdkPvidStep2 = idcheckioSdkPvidStep2;
    this.idcheckioSdkTvCardTitle = idcheckioSdkTvCardTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpsFragmentPvidDocListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpsFragmentPvidDocListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root rather than the parent. bind must
    // receive that root to cast it to ConstraintLayout.
    View root = inflater.inflate(ResourceIds.layout.ips_fragment_pvid_doc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpsFragmentPvidDocListBinding bind(@NonNull View rootView) {
    // Each required child view must be present; the first missing one is reported by its resource name.
    // The scroll view is optional and may be null.
    int id;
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

      id = ResourceIds.Ids.idcheckio_sdk_footer;
      Footer idcheckioSdkFooter = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkFooter == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById skips the root itself. Any other root
      // type throws ClassCastException.
      ConstraintLayout idcheckioSdkPopupContent = (ConstraintLayout) rootView;

      id = ResourceIds.Ids.idcheckio_sdk_pvid_step1;
      StepView idcheckioSdkPvidStep1 = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkPvidStep1 == null) {
        break missingId;
      }

      // The step views are checked in order, so if both are absent the error names step1 only.
      id = ResourceIds.Ids.idcheckio_sdk_pvid_step2;
      StepView idcheckioSdkPvidStep2 = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkPvidStep2 == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_tv_card_title;
      TextView idcheckioSdkTvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTvCardTitle == null) {
        break missingId;
      }

      // Looked up last and never checked, so its absence cannot trigger the throw below. id
      // changes here only after every required check has passed.
      id = ResourceIds.Ids.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);

      return new IpsFragmentPvidDocListBinding((ConstraintLayout) rootView, idcheckioSdkBtnCard,
          idcheckioSdkDeclineBtnCard, idcheckioSdkFooter, idcheckioSdkPopupContent,
          idcheckioSdkPvidStep1, idcheckioSdkPvidStep2, idcheckioSdkTvCardTitle, scrollView);
    }
    // Reached only through a break, so id names one of the six required children looked up in the
    // block, never scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
