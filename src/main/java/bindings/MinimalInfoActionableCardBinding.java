/*
 * View binding for a card that holds three state views in a FrameLayout: loading, content and
 * error. bind finds each child by id and wraps it in its own binding class, so callers reach, for
 * example, the content's title through content.title. Lookups run in the order loading, content,
 * error, and the first missing child ends binding with an exception naming it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

public final class MinimalInfoActionableCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a nested binding, not a raw view; its getRoot is the child found under the loading id.
   */
  @NonNull
  public final MinimalInfoLoadingBinding loading;

  @NonNull
  public final MinimalInfoContentBinding content;

  @NonNull
  public final MinimalInfoErrorBinding error;

  private MinimalInfoActionableCardBinding(@NonNull FrameLayout rootView, @NonNull MinimalInfoLoadingBinding loading, @NonNull MinimalInfoContentBinding content, @NonNull MinimalInfoErrorBinding error) {
    this.rootView = rootView;
    this.loading = loading;
    this.content = content;
    this.error = error;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinimalInfoActionableCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, like the other single-argument inflate
    // methods.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinimalInfoActionableCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.minimal_info_actionable_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinimalInfoActionableCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Each child is bound as soon as it is found, so that binding's own checks run before the
      // next sibling is looked up. For example, a content child without a subtitle throws from
      // MinimalInfoContentBinding.bind, and the error child is never looked up.
      MinimalInfoLoadingBinding binding_loading = MinimalInfoLoadingBinding.bind(loading);
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      MinimalInfoContentBinding binding_content = MinimalInfoContentBinding.bind(content);
      // id is set before each lookup, so the shared throw below names the lookup that failed.
      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      MinimalInfoErrorBinding binding_error = MinimalInfoErrorBinding.bind(error);
      // The root is cast to FrameLayout; a root of any other class throws ClassCastException.
      return new MinimalInfoActionableCardBinding((FrameLayout) rootView, binding_loading, binding_content, binding_error);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

