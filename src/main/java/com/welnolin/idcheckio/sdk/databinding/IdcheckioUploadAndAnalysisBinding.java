/*
 * Gives typed access to the views of the upload-and-analysis layout, so callers avoid repeated
 * lookups. A caller either inflates the layout, which then hands the new root to bind, or calls
 * bind on a root inflated elsewhere. bind resolves the four children in a fixed order, so a
 * binding that is returned has no null fields. The root also serves as the analysis content
 * layout.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnolin.idcheckio.sdk.ResourceIds;
import com.airbnb.lottie.LottieAnimationView;

public final class IdcheckioUploadAndAnalysisBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as idcheckioSdkAnalysisContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout idcheckioSdkAnalysisContent;

  @NonNull
  public final Space idcheckioSdkSTopCard;

  @NonNull
  public final TextView idcheckioSdkTvCardContent;

  @NonNull
  public final TextView idcheckioSdkTvCardTitle;

  @NonNull
  public final LottieAnimationView idcheckioSdkUploadAnimation;

  private IdcheckioUploadAndAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idcheckioSdkAnalysisContent, @NonNull Space idcheckioSdkSTopCard,
      @NonNull TextView idcheckioSdkTvCardContent, @NonNull TextView idcheckioSdkTvCardTitle,
      @NonNull LottieAnimationView idcheckioSdkUploadAnimation) {
    this.rootView = rootView;
    this.idcheckioSdkAnalysisContent = idcheckioSdkAnalysisContent;
    this.idcheckioSdkSTopCard = idcheckioSdkSTopCard;
    this.idcheckioSdkTvCardContent = idcheckioSdkTvCardContent;
    this.idcheckioSdkTvCardTitle = idcheckioSdkTvCardTitle;
    this.idcheckioSdkUploadAnimation = idcheckioSdkUploadAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioUploadAndAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioUploadAndAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. With attach
    // set to false, inflate returns the layout's own root rather than the parent, and bind needs
    // that root.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_upload_and_analysis, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of inside inflate, so root still points at the layout. A
      // true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioUploadAndAnalysisBinding bind(@NonNull View rootView) {
    // Each required child view must be present; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks to the shared throw below. Because id is set just before every
    // check, it still holds the identifier that was being looked up.
    missingId: {
      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // descendants. A root of another type throws ClassCastException here.
      ConstraintLayout idcheckioSdkAnalysisContent = (ConstraintLayout) rootView;

      id = ResourceIds.Ids.idcheckio_sdk_s_top_card;
      Space idcheckioSdkSTopCard = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkSTopCard == null) {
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

      id = ResourceIds.Ids.idcheckio_sdk_upload_animation;
      LottieAnimationView idcheckioSdkUploadAnimation = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkUploadAnimation == null) {
        break missingId;
      }

      return new IdcheckioUploadAndAnalysisBinding((ConstraintLayout) rootView,
          idcheckioSdkAnalysisContent, idcheckioSdkSTopCard, idcheckioSdkTvCardContent,
          idcheckioSdkTvCardTitle, idcheckioSdkUploadAnimation);
    }
    // getResourceName returns the full package:type/entry form. For example, if only the title
    // view is absent, the message ends with id/idcheckio_sdk_tv_card_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
