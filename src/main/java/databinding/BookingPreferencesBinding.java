/*
 * Wraps an inflated booking_preferences layout and exposes its toolbar, a confirm button and two
 * parallel sections, each with a group view, a title, a status text and a RecyclerView: one for
 * engine types and one for models. As in the dates selector, inflate creates the view unattached,
 * adds it to the parent when requested, and then passes the root to the private constructor. The
 * constructor resolves every child by ID exactly once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import resources.R;

/** Holds the views of the booking preferences (layout booking_preferences). */
public final class BookingPreferencesBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  /**
   * Both group fields are typed as plain View, so only View methods such as visibility changes are
   * available on them without a cast.
   */
  @NonNull public final View engineTypeGroup;
  @NonNull public final TextView engineEstimatesTitle;
  @NonNull public final TextView engineEstimatesStatus;
  @NonNull public final RecyclerView engineTypesRecycler;
  @NonNull public final View modelGroup;
  @NonNull public final TextView modelEstimatesTitle;
  @NonNull public final TextView modelEstimatesStatus;
  @NonNull public final RecyclerView modelsRecycler;
  @NonNull public final Button checkAvailabilityButton;

  private BookingPreferencesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.booking_preferences_toolbar);
    this.engineTypeGroup = rootView.findViewById(R.id.engine_type_group);
    this.engineEstimatesTitle = rootView.findViewById(R.id.engine_estimates_title);
    this.engineEstimatesStatus = rootView.findViewById(R.id.engine_estimates_status);
    this.engineTypesRecycler = rootView.findViewById(R.id.engine_types_recycler);
    this.modelGroup = rootView.findViewById(R.id.model_group);
    this.modelEstimatesTitle = rootView.findViewById(R.id.model_estimates_title);
    this.modelEstimatesStatus = rootView.findViewById(R.id.model_estimates_status);
    this.modelsRecycler = rootView.findViewById(R.id.models_recycler);
    // The field named checkAvailabilityButton holds the view with ID
    // booking_preferences_confirm_button, so searching the layout for the field's name will not
    // find it.
    this.checkAvailabilityButton = rootView.findViewById(R.id.booking_preferences_confirm_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_preferences, parent, false);
    // There is no null check on parent, so attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root element must be a LinearLayout, or this cast throws ClassCastException.
    return new BookingPreferencesBinding((LinearLayout) root);
  }
}
