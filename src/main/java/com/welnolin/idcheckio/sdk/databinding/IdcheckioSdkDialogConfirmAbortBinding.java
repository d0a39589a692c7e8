/*
 * Binds the confirm-abort dialog layout to typed fields. inflate loads the layout and hands its
 * root to bind. bind looks up five children below the root: two buttons, the recycler list and two
 * text views. It keeps the root itself as both rootView and idnContainer. If a child is absent,
 * bind throws a NullPointerException naming the first missing ID in lookup order, so the layout
 * must contain all five with matching types. Instances come only from bind, since the constructor
 * is private.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolin.idcheckio.sdk.ResourceIds;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IdcheckioSdkDialogConfirmAbortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idcheckioSdkDialogButtonNo;

  @NonNull
  public final Button idcheckioSdkDialogButtonYes;

  @NonNull
  public final RecyclerView idcheckioSdkDialogRecyclerview;

  @NonNull
  public final TextView idcheckioSdkDialogText;

  @NonNull
  public final TextView idcheckioSdkDialogTitle;

  /**
   * Holds the same ConstraintLayout object as rootView, because bind fills both from the one root.
   */
  @NonNull
  public final ConstraintLayout idnContainer;

  private IdcheckioSdkDialogConfirmAbortBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idcheckioSdkDialogButtonNo,
      @NonNull Button idcheckioSdkDialogButtonYes,
      @NonNull RecyclerView idcheckioSdkDialogRecyclerview, @NonNull TextView idcheckioSdkDialogText,
      @NonNull TextView idcheckioSdkDialogTitle,
      @NonNull ConstraintLayout idnContainer) {
    this.rootView = rootView;
    this.idcheckioSdkDialogButtonNo = idcheckioSdkDialogButtonNo;
    this.idcheckioSdkDialogButtonYes = idcheckioSdkDialogButtonYes;
    this.idcheckioSdkDialogRecyclerview = idcheckioSdkDialogRecyclerview;
    this.idcheckioSdkDialogText = idcheckioSdkDialogText;
    this.idcheckioSdkDialogTitle = idcheckioSdkDialogTitle;
    this.idnContainer = idnContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkDialogConfirmAbortBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-supplied layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkDialogConfirmAbortBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching; the view is added
    // below only when attachToParent is true. In that case parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_dialog_confirm_abort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkDialogConfirmAbortBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id holding the first view not found. For example, if both buttons exist but the
    // recycler view does not, id is the recycler view ID when the code after the block runs.
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_dialog_button_no;
      // findChildViewById searches below rootView. A view found with this ID but of another type
      // fails the cast with ClassCastException instead of the missing-view error.
      Button idcheckioSdkDialogButtonNo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkDialogButtonNo == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_dialog_button_yes;
      Button idcheckioSdkDialogButtonYes = (Button) ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkDialogButtonYes == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_dialog_recyclerview;
      RecyclerView idcheckioSdkDialogRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkDialogRecyclerview == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_dialog_text;
      TextView idcheckioSdkDialogText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkDialogText == null) {
        break missingId;
      }

      id = ResourceIds.Ids.idcheckio_sdk_dialog_title;
      TextView idcheckioSdkDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkDialogTitle == null) {
        break missingId;
      }

      // The container is the root itself, not a child. A root that is not an ConstraintLayout
      // throws ClassCastException here, after all children were found.
      ConstraintLayout idnContainer = (ConstraintLayout) rootView;

      return new IdcheckioSdkDialogConfirmAbortBinding((ConstraintLayout) rootView,
          idcheckioSdkDialogButtonNo, idcheckioSdkDialogButtonYes, idcheckioSdkDialogRecyclerview,
          idcheckioSdkDialogText, idcheckioSdkDialogTitle, idnContainer);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. The
    // exception type is NullPointerException even though the cause is a view absent from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
