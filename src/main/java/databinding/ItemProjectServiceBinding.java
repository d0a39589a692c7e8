/*
 * Binds a selectable list row: a LinearLayout root with a TextView label and a CheckBox. inflate
 * creates the tree unattached, optionally adds it to the parent, then has bind resolve both
 * children. bind uses a labelled block: each failed lookup breaks out, and the code after the
 * block reports whichever ID was tried last.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import seat.code.emobility.projectserviceselector.R;

/**
 * View binding for item_project_service.xml.
 */
public final class ItemProjectServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSelectableListItem;

  @NonNull
  public final CheckBox ckSelectableListItem;

  private ItemProjectServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSelectableListItem, @NonNull CheckBox ckSelectableListItem) {
    this.rootView = rootView;
    this.tvSelectableListItem = tvSelectableListItem;
    this.ckSelectableListItem = ckSelectableListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent may be null for inflation, but attachToParent true then calls addView on it, so a
    // parent is needed in that case.
    View root = inflater.inflate(R.layout.item_project_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectServiceBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.tv_selectable_list_item;
      TextView tvSelectableListItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectableListItem == null) {
        break missingId;
      }

      id = R.id.ck_selectable_list_item;
      CheckBox ckSelectableListItem = ViewBindings.findChildViewById(rootView, id);
      if (ckSelectableListItem == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the return skips the throw below.
      return new ItemProjectServiceBinding((LinearLayout) rootView, tvSelectableListItem, ckSelectableListItem);
    }
    // For example, if the text view is found but the checkbox is not, id equals
    // ck_selectable_list_item here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
