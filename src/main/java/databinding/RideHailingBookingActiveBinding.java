/*
 * Binds an active booking screen: a CoordinatorLayout root, a bottom sheet ConstraintLayout, a
 * route view, and text views for reference id, start time, license plate, passengers and adapted
 * spaces. bind looks these up inside one labeled block and records each id before its lookup. It
 * jumps out on the first null, so a single throw after the block can name that id. Both inflate
 * entry points end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;
import seat.code.galnotec.core.view.widget.OriginDestinationView;

/**
 * All fields are final and point into the single view tree passed to bind.
 */
public final class RideHailingBookingActiveBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetView;

  @NonNull
  public final TextView referenceIdText;

  @NonNull
  public final TextView reservationStartTimeText;

  @NonNull
  public final OriginDestinationView routeView;

  @NonNull
  public final TextView licensePlateText;

  @NonNull
  public final TextView passengersText;

  @NonNull
  public final TextView adaptedSpacesText;

  private RideHailingBookingActiveBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout bottomSheetView, @NonNull TextView referenceIdText, @NonNull TextView reservationStartTimeText, @NonNull OriginDestinationView routeView, @NonNull TextView licensePlateText, @NonNull TextView passengersText, @NonNull TextView adaptedSpacesText) {
    this.rootView = rootView;
    this.bottomSheetView = bottomSheetView;
    this.referenceIdText = referenceIdText;
    this.reservationStartTimeText = reservationStartTimeText;
    this.routeView = routeView;
    this.licensePlateText = licensePlateText;
    this.passengersText = passengersText;
    this.adaptedSpacesText = adaptedSpacesText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideHailingBookingActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the view is neither attached nor given layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideHailingBookingActiveBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.ride_hailing_booking_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideHailingBookingActiveBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so when a break leaves the block it names
    // the view that was not found.
    int id;
    // For example, if the route view is missing, id is set to route_view, the null check breaks,
    // and the message below names that id. The later views are not looked up.
    missingId: {
      id = R.id.bottom_sheet_view;
      ConstraintLayout bottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetView == null) {
        break missingId;
      }
      id = R.id.reference_id_text;
      TextView referenceIdText = ViewBindings.findChildViewById(rootView, id);
      if (referenceIdText == null) {
        break missingId;
      }
      id = R.id.reservation_start_time_text;
      TextView reservationStartTimeText = ViewBindings.findChildViewById(rootView, id);
      if (reservationStartTimeText == null) {
        break missingId;
      }
      id = R.id.route_view;
      OriginDestinationView routeView = ViewBindings.findChildViewById(rootView, id);
      if (routeView == null) {
        break missingId;
      }
      id = R.id.license_plate_text;
      TextView licensePlateText = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateText == null) {
        break missingId;
      }
      id = R.id.passengers_text;
      TextView passengersText = ViewBindings.findChildViewById(rootView, id);
      if (passengersText == null) {
        break missingId;
      }
      id = R.id.adapted_spaces_text;
      TextView adaptedSpacesText = ViewBindings.findChildViewById(rootView, id);
      if (adaptedSpacesText == null) {
        break missingId;
      }
      // This return is the only exit from the block without a break, so reaching the code after
      // the block means a lookup failed.
      return new RideHailingBookingActiveBinding((CoordinatorLayout) rootView, bottomSheetView, referenceIdText, reservationStartTimeText, routeView, licensePlateText, passengersText, adaptedSpacesText);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

