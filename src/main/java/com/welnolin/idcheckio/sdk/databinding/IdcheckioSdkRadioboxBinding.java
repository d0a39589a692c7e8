/*
 * Holds the four views of the idcheckio_sdk_radiobox layout as fields, so callers reach them
 * without looking each one up again. inflate builds the layout and passes its root to bind. bind
 * finds each required view among the root's children and stops at the first one it cannot find.
 * Otherwise it calls the private constructor, the only place the final fields are set.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

import com.welnolin.idcheckio.sdk.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The views of the idcheckio_sdk_radiobox layout, looked up once by id.
 */
public final class IdcheckioSdkRadioboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idcheckioSdkIvRadio;

  @NonNull
  public final TextView idcheckioSdkTvRadioContent;

  @NonNull
  public final TextView idcheckioSdkTvRadioTitle;

  @NonNull
  public final View idcheckioSdkVRadioBox;

  private IdcheckioSdkRadioboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idcheckioSdkIvRadio,
      @NonNull TextView idcheckioSdkTvRadioContent,
      @NonNull TextView idcheckioSdkTvRadioTitle,
      @NonNull View idcheckioSdkVRadioBox) {
    this.rootView = rootView;
    this.idcheckioSdkIvRadio = idcheckioSdkIvRadio;
    this.idcheckioSdkTvRadioContent = idcheckioSdkTvRadioContent;
    this.idcheckioSdkTvRadioTitle = idcheckioSdkTvRadioTitle;
    this.idcheckioSdkVRadioBox = idcheckioSdkVRadioBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkRadioboxBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters that suit it, but false keeps the
    // root detached; the flag below decides whether to attach it.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_radiobox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkRadioboxBinding bind(@NonNull View rootView) {
    // The id is set before each lookup, so after a break it names the first absent view; for
    // example, a layout without the title view breaks at the third check with the title's id.
    int id;
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_iv_radio;
      ImageView idcheckioSdkIvRadio = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkIvRadio == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_tv_radio_content;
      TextView idcheckioSdkTvRadioContent = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTvRadioContent == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_tv_radio_title;
      TextView idcheckioSdkTvRadioTitle = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkTvRadioTitle == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_v_radio_box;
      View idcheckioSdkVRadioBox = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkVRadioBox == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other view type makes this cast throw
      // ClassCastException.
      return new IdcheckioSdkRadioboxBinding((ConstraintLayout) rootView, idcheckioSdkIvRadio, idcheckioSdkTvRadioContent, idcheckioSdkTvRadioTitle, idcheckioSdkVRadioBox);
    }
    // Turns the numeric id into its resource name, so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
