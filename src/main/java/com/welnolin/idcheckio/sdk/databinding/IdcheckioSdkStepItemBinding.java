/*
 * Holds the seven views of the idcheckio_sdk_step_item layout as final fields: an image, a Lottie
 * animation, three text views, a CroppedView placeholder and a VideoView. inflate builds the
 * layout, optionally attaches it, and hands the root to bind. bind looks up each view by id in a
 * fixed order among the root's children. The first view it cannot find ends the search with a
 * NullPointerException naming that id. When all seven are found, it wraps them with the root in a
 * binding through the private constructor, so a binding only comes from inflate or bind.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.welnolin.idcheckio.sdk.service.view.CroppedView;

import androidx.annotation.NonNull;

import com.welnolin.idcheckio.sdk.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The views of the idcheckio_sdk_step_item layout, looked up once by id.
 */
public final class IdcheckioSdkStepItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idcheckioSdkStepImageView;

  @NonNull
  public final LottieAnimationView idcheckioSdkStepItemAnimation;

  @NonNull
  public final TextView idcheckioSdkStepItemContent;

  @NonNull
  public final TextView idcheckioSdkStepItemStep;

  @NonNull
  public final TextView idcheckioSdkStepItemTitle;

  @NonNull
  public final CroppedView idcheckioSdkStepVideoPlaceholder;

  @NonNull
  public final VideoView idcheckioSdkStepVideoView;

  private IdcheckioSdkStepItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idcheckioSdkStepImageView,
      @NonNull LottieAnimationView idcheckioSdkStepItemAnimation,
      @NonNull TextView idcheckioSdkStepItemContent,
      @NonNull TextView idcheckioSdkStepItemStep,
      @NonNull TextView idcheckioSdkStepItemTitle,
      @NonNull CroppedView idcheckioSdkStepVideoPlaceholder,
      @NonNull VideoView idcheckioSdkStepVideoView) {
    this.rootView = rootView;
    this.idcheckioSdkStepImageView = idcheckioSdkStepImageView;
    this.idcheckioSdkStepItemAnimation = idcheckioSdkStepItemAnimation;
    this.idcheckioSdkStepItemContent = idcheckioSdkStepItemContent;
    this.idcheckioSdkStepItemStep = idcheckioSdkStepItemStep;
    this.idcheckioSdkStepItemTitle = idcheckioSdkStepItemTitle;
    this.idcheckioSdkStepVideoPlaceholder = idcheckioSdkStepVideoPlaceholder;
    this.idcheckioSdkStepVideoView = idcheckioSdkStepVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkStepItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives the root layout parameters from the parent
    // without adding it; attaching happens only in the step below, and only when asked.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_step_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkStepItemBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so that, after a break, it names the view that was not
    // found. If both the animation and the video view were absent, the second check would break
    // first and report the animation's id.
    int id;
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_step_image_view;
      ImageView idcheckioSdkStepImageView = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkStepImageView == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_step_item_animation;
      // The lookup is generic and takes its type from this variable, so a view with this id but of
      // another class makes the assignment throw ClassCastException rather than break.
      LottieAnimationView idcheckioSdkStepItemAnimation = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkStepItemAnimation == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_step_item_content;
      TextView idcheckioSdkStepItemContent = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkStepItemContent == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_step_item_step;
      TextView idcheckioSdkStepItemStep = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkStepItemStep == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_step_item_title;
      TextView idcheckioSdkStepItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkStepItemTitle == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_step_video_placeholder;
      CroppedView idcheckioSdkStepVideoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkStepVideoPlaceholder == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_step_video_view;
      // This is the last lookup; only when it succeeds does control reach the constructor call
      // below.
      VideoView idcheckioSdkStepVideoView = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkStepVideoView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top view must be of that type or
      // this line throws ClassCastException.
      return new IdcheckioSdkStepItemBinding((ConstraintLayout) rootView, idcheckioSdkStepImageView, idcheckioSdkStepItemAnimation, idcheckioSdkStepItemContent, idcheckioSdkStepItemStep, idcheckioSdkStepItemTitle, idcheckioSdkStepVideoPlaceholder, idcheckioSdkStepVideoView);
    }
    // Reached only by a break, with id still holding the failed lookup; getResourceName turns it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
