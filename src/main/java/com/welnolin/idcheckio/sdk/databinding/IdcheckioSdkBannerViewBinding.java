/*
 * Binds the banner layout to typed fields on one object: a guideline, an image, a text label and a
 * step label, plus a Lottie animation, a VideoView and a CroppedView placeholder. inflate builds
 * the tree and delegates to bind. bind resolves the seven children one at a time. It either
 * returns a binding that holds all of them or throws, naming the first id it could not find. The
 * root is kept as a ConstraintLayout and returned by getRoot.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.welnolin.idcheckio.sdk.ResourceIds;
import com.welnolin.idcheckio.sdk.service.view.CroppedView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IdcheckioSdkBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline idcheckioSdkBannerGuideline;

  @NonNull
  public final ImageView idcheckioSdkIvBanner;

  @NonNull
  public final LottieAnimationView idcheckioSdkStepItemAnimation;

  @NonNull
  public final TextView idcheckioSdkTvBanner;

  @NonNull
  public final TextView idcheckioSdkTvBannerStep;

  @NonNull
  public final CroppedView idcheckioSdkVideoPlaceholderBanner;

  @NonNull
  public final VideoView idcheckioSdkVideoViewBanner;

  private IdcheckioSdkBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline idcheckioSdkBannerGuideline, @NonNull ImageView idcheckioSdkIvBanner,
      @NonNull LottieAnimationView idcheckioSdkStepItemAnimation,
      @NonNull TextView idcheckioSdkTvBanner, @NonNull TextView idcheckioSdkTvBannerStep,
      @NonNull CroppedView idcheckioSdkVideoPlaceholderBanner,
      @NonNull VideoView idcheckioSdkVideoViewBanner) {
    this.rootView = rootView;
    this.idcheckioSdkBannerGuideline = idcheckioSdkBannerGuideline;
    this.idcheckioSdkIvBanner = idcheckioSdkIvBanner;
    this.idcheckioSdkStepItemAnimation = idcheckioSdkStepItemAnimation;
    this.idcheckioSdkTvBanner = idcheckioSdkTvBanner;
    this.idcheckioSdkTvBannerStep = idcheckioSdkTvBannerStep;
    this.idcheckioSdkVideoPlaceholderBanner = idcheckioSdkVideoPlaceholderBanner;
    this.idcheckioSdkVideoViewBanner = idcheckioSdkVideoViewBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView makes root the banner's own root, whatever
    // attachToParent is. Passing true with a null parent throws a NullPointerException from
    // addView.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkBannerViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Lookups run in field order and stop at the first null, so only one missing id is ever
    // reported. A layout missing both the guideline and the video view names only the guideline.
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_banner_guideline;
      Guideline idcheckioSdkBannerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkBannerGuideline == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_iv_banner;
      ImageView idcheckioSdkIvBanner = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkIvBanner == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_step_item_animation;
      // Views from a library or SDK, such as LottieAnimationView here and CroppedView below, are
      // matched by id alone. The declared type is enforced by the cast on assignment, so a plain
      // View under this id throws ClassCastException rather than breaking out.
      LottieAnimationView idcheckioSdkStepItemAnimation = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkStepItemAnimation == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_tv_banner;
      TextView idcheckioSdkTvBanner = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTvBanner == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_tv_banner_step;
      TextView idcheckioSdkTvBannerStep = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTvBannerStep == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_video_placeholder_banner;
      CroppedView idcheckioSdkVideoPlaceholderBanner = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkVideoPlaceholderBanner == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_video_view_banner;
      // The VideoView is the last required lookup, so reaching the return below means all seven
      // ids resolved.
      VideoView idcheckioSdkVideoViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkVideoViewBanner == null) {
        break missingId;
      }

      return new IdcheckioSdkBannerViewBinding((ConstraintLayout) rootView,
          idcheckioSdkBannerGuideline, idcheckioSdkIvBanner, idcheckioSdkStepItemAnimation,
          idcheckioSdkTvBanner, idcheckioSdkTvBannerStep, idcheckioSdkVideoPlaceholderBanner,
          idcheckioSdkVideoViewBanner);
    }
    // id still holds the id of the failed lookup, and getResourceName renders it as
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
