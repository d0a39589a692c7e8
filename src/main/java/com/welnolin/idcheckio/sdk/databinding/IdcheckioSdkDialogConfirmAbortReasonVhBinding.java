/*
 * Binds a reason row layout whose root view is itself the radio button, so no child lookup is
 * needed: inflate loads the layout and bind only casts the root. The binding holds the same
 * RadioButton object in both rootView and idcheckioSdkReasonRadio.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.welnolin.idcheckio.sdk.ResourceIds;

import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

public final class IdcheckioSdkDialogConfirmAbortReasonVhBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton idcheckioSdkReasonRadio;

  private IdcheckioSdkDialogConfirmAbortReasonVhBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton idcheckioSdkReasonRadio) {
    this.rootView = rootView;
    this.idcheckioSdkReasonRadio = idcheckioSdkReasonRadio;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcheckioSdkDialogConfirmAbortReasonVhBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcheckioSdkDialogConfirmAbortReasonVhBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching happens afterwards and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.idcheckio_sdk_dialog_confirm_abort_reason_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcheckioSdkDialogConfirmAbortReasonVhBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException naming rootView before any cast. A non-null
    // root that is not a RadioButton fails the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RadioButton idcheckioSdkReasonRadio = (RadioButton) rootView;

    return new IdcheckioSdkDialogConfirmAbortReasonVhBinding((RadioButton) rootView,
        idcheckioSdkReasonRadio);
  }
}
