/*
 * A typed handle to the list in the tenant bottom layout, built the same way as the project bottom
 * binding. inflate creates the layout, and bind finds its single recycler view or throws, naming
 * it.
 */
package seat.code.emobility.projectserviceselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import seat.code.emobility.projectserviceselector.R;

/**
 * View binding for tenant_bottom_fragment.xml.
 */
public final class TenantBottomFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private TenantBottomFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TenantBottomFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies only layout parameters. The root is added below when attachToParent is set,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.tenant_bottom_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TenantBottomFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so the error below can only name recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new TenantBottomFragmentBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
