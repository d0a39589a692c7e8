/*
 * Wraps an inflated booking_dates_selector layout and gives direct references to its toolbar, the
 * start and end date and time inputs and the check-availability button. All views are looked up
 * once, in the private constructor, so callers get a binding only through inflate. inflate builds
 * the view unattached and then adds it to the parent itself when asked, before handing the root to
 * the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import resources.R;

/** Holds the views of the booking dates selector (layout booking_dates_selector). */
public final class BookingDatesSelectorBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final TextInputEditText startBookingDateView;
  @NonNull public final TextInputEditText startBookingTimeView;
  @NonNull public final TextInputEditText endBookingDateView;
  @NonNull public final TextInputEditText endBookingTimeView;
  @NonNull public final Button checkAvailabilityButton;

  /**
   * The constructor runs every lookup once against the root's subtree and stores the results in
   * final fields, so each field keeps the view found at construction time.
   */
  private BookingDatesSelectorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.booking_dates_toolbar);
    this.startBookingDateView = rootView.findViewById(R.id.start_booking_date_view);
    this.startBookingTimeView = rootView.findViewById(R.id.start_booking_time_view);
    this.endBookingDateView = rootView.findViewById(R.id.end_booking_date_view);
    this.endBookingTimeView = rootView.findViewById(R.id.end_booking_time_view);
    this.checkAvailabilityButton = rootView.findViewById(R.id.check_availability_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDatesSelectorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view to it.
    View root = inflater.inflate(R.layout.booking_dates_selector, parent, false);
    // A null parent skips the add even when attaching is requested, so inflate also works with no
    // parent.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // The layout's top element must be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new BookingDatesSelectorBinding((LinearLayout) root);
  }
}
