/*
 * View binding whose root is itself the error TextView. There are no children to look up, so bind
 * only casts the view it is given. The actionable card uses it for the child it finds under the
 * error id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

public final class MinimalInfoErrorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MinimalInfoErrorBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MinimalInfoErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinimalInfoErrorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is added to it afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.minimal_info_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinimalInfoErrorBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-view message here. A root that is not a TextView fails
    // with ClassCastException instead.
    return new MinimalInfoErrorBinding((TextView) rootView);
  }
}

