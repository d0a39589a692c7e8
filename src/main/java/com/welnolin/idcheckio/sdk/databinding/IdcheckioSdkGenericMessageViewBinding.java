/*
 * Binds the generic message layout, a LinearLayout root holding an image view and a text view.
 * inflate loads the layout and bind finds both children below the root. The image is looked up
 * first, so when both are absent the error names the image ID. The root is cast to LinearLayout
 * only after both children were found.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welnolin.idcheckio.sdk.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IdcheckioSdkGenericMessageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idcheckioSdkMessageViewImageview;

  @NonNull
  public final TextView idcheckioSdkMessageViewTextview;

  private IdcheckioSdkGenericMessageViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idcheckioSdkMessageViewImageview,
      @NonNull TextView idcheckioSdkMessageViewTextview) {
    this.rootView = rootView;
    this.idcheckioSdkMessageViewImageview = idcheckioSdkMessageViewImageview;
    this.idcheckioSdkMessageViewTextview = idcheckioSdkMessageViewTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkGenericMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkGenericMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params without attaching. The root is added
    // afterwards only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_generic_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkGenericMessageViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so at a break it holds the ID of the first view that was not
    // found, which the code after the block turns into a resource name.
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_message_view_imageview;
      ImageView idcheckioSdkMessageViewImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkMessageViewImageview == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_message_view_textview;
      TextView idcheckioSdkMessageViewTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkMessageViewTextview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // already found.
      return new IdcheckioSdkGenericMessageViewBinding((LinearLayout) rootView,
          idcheckioSdkMessageViewImageview, idcheckioSdkMessageViewTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
