/*
 * Wraps the inflated PVID activity layout in a typed ViewBinding: a ConstraintLayout root that
 * holds one fragment container. Both inflate overloads inflate the layout and pass the root to
 * bind. bind finds the container by id and returns the binding. If the container is absent, it
 * throws with that id's resource name.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.welnolin.idcheckio.sdk.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPvidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final ConstraintLayout idcheckioSdkPvidContainer;

  private ActivityPvidBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView container,
      @NonNull ConstraintLayout idcheckioSdkPvidContainer) {
    this.rootView = rootView;
    this.container = container;
    this.idcheckioSdkPvidContainer = idcheckioSdkPvidContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPvidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPvidBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view by hand makes root the inflated view
    // rather than the parent, while parent still supplies its layout params. Passing
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(ResourceIds.layout.activity_pvid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPvidBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ResourceIds.Ids.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root serves as this container too, so getRoot and this field return the same object. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout idcheckioSdkPvidContainer = (ConstraintLayout) rootView;

      return new ActivityPvidBinding((ConstraintLayout) rootView, container,
          idcheckioSdkPvidContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
