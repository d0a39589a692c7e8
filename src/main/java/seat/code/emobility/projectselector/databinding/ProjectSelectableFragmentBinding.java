/*
 * Typed handles to the project selection layout. inflate builds the layout and passes its root to
 * bind. bind finds the progress bar, project name and submit button and returns them, or throws,
 * naming the first one missing.
 */
package seat.code.emobility.projectselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import seat.code.emobility.projectselector.R;

/**
 * Instances come only from bind, which returns only after all three lookups succeed, so none of
 * the fields is null.
 */
public final class ProjectSelectableFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final Button submitButton;

  private ProjectSelectableFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loading, @NonNull TextView projectName, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.loading = loading;
    this.projectName = projectName;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectSelectableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters. When attachToParent is true, the root is added
    // afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.project_selectable_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectSelectableFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error below names the missing view. For example, it
    // names submit_button when the first two views were found.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }
      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      // The root must itself be a ConstraintLayout.
      return new ProjectSelectableFragmentBinding((ConstraintLayout) rootView, loading, projectName,
          submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
