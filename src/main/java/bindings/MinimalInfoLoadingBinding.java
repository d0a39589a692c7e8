/*
 * View binding whose root is the ProgressBar of the loading state. bind casts the view it is given
 * and does no id lookups. inflate builds the view from the loading layout and adds it to the
 * parent only when asked.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

public final class MinimalInfoLoadingBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private MinimalInfoLoadingBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static MinimalInfoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinimalInfoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is added to it afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.minimal_info_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinimalInfoLoadingBinding bind(@NonNull View rootView) {
    // A view that is not a ProgressBar throws ClassCastException here. The actionable card passes
    // in the child it found under the loading id.
    return new MinimalInfoLoadingBinding((ProgressBar) rootView);
  }
}

