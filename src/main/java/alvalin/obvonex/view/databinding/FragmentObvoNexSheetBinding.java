/*
 * Gives typed access to the views of the fragment_booking_ready_sheet layout so callers reach them
 * without looking each one up. Either inflate overload inflates that layout and hands the root to
 * bind. bind finds every required child by id and builds the binding through the private
 * constructor, and it can also be used alone on a view inflated elsewhere. A binding only comes
 * into being when all eleven children were found, and its fields are set once and never change, so
 * none of them is ever null.
 */
package alvalin.obvonex.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;
import seat.code.galnotec.core.view.widget.ExpectedArrivalTimeView;
import seat.code.galnotec.core.view.widget.OriginDestinationView;

public final class FragmentObvoNexSheetBinding implements ViewBinding {
  /**
   * The inflated root, kept private and reached through getRoot, which returns it typed as a
   * CoordinatorLayout rather than a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout layoutBottomSheet;

  @NonNull
  public final TextView bookingId;

  @NonNull
  public final ExpectedArrivalTimeView expectedArrivalTime;

  @NonNull
  public final ProgressBar expectedArrivalTimeProgressBar;

  @NonNull
  public final TextView reservationStartTime;

  @NonNull
  public final TextView selectingVehicleGroup;

  @NonNull
  public final OriginDestinationView addressLayout;

  @NonNull
  public final TextView licensePlate;

  @NonNull
  public final TextView availableSpaces;

  @NonNull
  public final TextView adaptedSpaces;

  @NonNull
  public final Button cancelBooking;

  /**
   * Private so that the only way to get a binding is through bind, after every view has passed its
   * null check.
   */
  private FragmentObvoNexSheetBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout layoutBottomSheet, @NonNull TextView bookingId, @NonNull ExpectedArrivalTimeView expectedArrivalTime, @NonNull ProgressBar expectedArrivalTimeProgressBar, @NonNull TextView reservationStartTime, @NonNull TextView selectingVehicleGroup, @NonNull OriginDestinationView addressLayout, @NonNull TextView licensePlate, @NonNull TextView availableSpaces, @NonNull TextView adaptedSpaces, @NonNull Button cancelBooking) {
    this.rootView = rootView;
    this.layoutBottomSheet = layoutBottomSheet;
    this.bookingId = bookingId;
    this.expectedArrivalTime = expectedArrivalTime;
    this.expectedArrivalTimeProgressBar = expectedArrivalTimeProgressBar;
    this.reservationStartTime = reservationStartTime;
    this.selectingVehicleGroup = selectingVehicleGroup;
    this.addressLayout = addressLayout;
    this.licensePlate = licensePlate;
    this.availableSpaces = availableSpaces;
    this.adaptedSpaces = adaptedSpaces;
    this.cancelBooking = cancelBooking;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is attached
   * to nothing.
   */
  @NonNull
  public static FragmentObvoNexSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and calls addView by hand afterwards, so the parent
   * still supplies layout params while attaching stays under this method's control. When
   * attachToParent is true, parent must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentObvoNexSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_booking_ready_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in field order and stops at the first one that is absent, so only that
   * one is reported.
   */
  @NonNull
  public static FragmentObvoNexSheetBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so after a break it is exactly the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this labelled block. A full run returns from inside it, so
    // reaching the code after the block always means a view is missing.
    missingId: {
      id = R.id.layout_bottom_sheet;
      ConstraintLayout layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheet == null) {
        break missingId;
      }
      id = R.id.booking_id;
      TextView bookingId = ViewBindings.findChildViewById(rootView, id);
      if (bookingId == null) {
        break missingId;
      }
      id = R.id.expected_arrival_time;
      ExpectedArrivalTimeView expectedArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (expectedArrivalTime == null) {
        break missingId;
      }
      id = R.id.expected_arrival_time_progress_bar;
      ProgressBar expectedArrivalTimeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (expectedArrivalTimeProgressBar == null) {
        break missingId;
      }
      id = R.id.reservation_start_time;
      TextView reservationStartTime = ViewBindings.findChildViewById(rootView, id);
      if (reservationStartTime == null) {
        break missingId;
      }
      id = R.id.selecting_vehicle_group;
      TextView selectingVehicleGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectingVehicleGroup == null) {
        break missingId;
      }
      id = R.id.address_layout;
      OriginDestinationView addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }
      id = R.id.license_plate;
      TextView licensePlate = ViewBindings.findChildViewById(rootView, id);
      if (licensePlate == null) {
        break missingId;
      }
      id = R.id.available_spaces;
      TextView availableSpaces = ViewBindings.findChildViewById(rootView, id);
      if (availableSpaces == null) {
        break missingId;
      }
      id = R.id.adapted_spaces;
      TextView adaptedSpaces = ViewBindings.findChildViewById(rootView, id);
      if (adaptedSpaces == null) {
        break missingId;
      }
      id = R.id.cancel_booking;
      Button cancelBooking = ViewBindings.findChildViewById(rootView, id);
      if (cancelBooking == null) {
        break missingId;
      }
      // The cast needs the root itself to be a CoordinatorLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentObvoNexSheetBinding((CoordinatorLayout) rootView, layoutBottomSheet, bookingId, expectedArrivalTime, expectedArrivalTimeProgressBar, reservationStartTime, selectingVehicleGroup, addressLayout, licensePlate, availableSpaces, adaptedSpaces, cancelBooking);
    }
    // Turns the failing id into its full resource name for the message. For example, a layout
    // without booking_id gives a message ending in that id's name, in the form
    // package:id/booking_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

