/*
 * Binds the main screen layout: a CoordinatorLayout root holding fifteen views, namely FrameLayout
 * containers, plain and image buttons, two toggle text buttons and a multi-state button. The
 * one-argument inflate delegates with no parent and no attaching. The three-argument inflate
 * builds the tree and passes it to bind. bind resolves every child in field order inside a
 * labelled block and throws a NullPointerException naming the first ID it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;
import seat.code.galnotec.core.view.widget.MultiStateButton;
import seat.code.galnotec.main.view.custom.ToggleTextButton;

/**
 * Holds the root and a typed reference for each child. The constructor is called only after every
 * lookup has succeeded, so callers can use all the fields directly.
 */
public final class MainComposerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final FrameLayout scanQrContainer;

  @NonNull
  public final FrameLayout countdownContainer;

  @NonNull
  public final FrameLayout bookingDatesContainer;

  @NonNull
  public final Button stationsListButton;

  @NonNull
  public final Button planYourTripButton;

  @NonNull
  public final FrameLayout tripDatesWidgetPlaceHolder;

  /**
   * Declared as a FrameLayout, so the view with this ID must be one; any other type fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout tripCountdownView;

  /**
   * The generic lookup result is cast to ToggleTextButton on assignment in bind, as it is for
   * barrierFreeSwitch.
   */
  @NonNull
  public final ToggleTextButton personalBookingSwitch;

  @NonNull
  public final ToggleTextButton barrierFreeSwitch;

  @NonNull
  public final ImageButton reportButton;

  @NonNull
  public final ImageButton findVehicleButton;

  /**
   * Typed as MultiStateButton, so the view under center_user_location must be that class or a
   * subclass of it.
   */
  @NonNull
  public final MultiStateButton centerUserLocation;

  @NonNull
  public final FrameLayout vehicleSelectionContainer;

  @NonNull
  public final FrameLayout sheetContainer;

  private MainComposerBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout mapContainer, @NonNull FrameLayout scanQrContainer, @NonNull FrameLayout countdownContainer, @NonNull FrameLayout bookingDatesContainer, @NonNull Button stationsListButton, @NonNull Button planYourTripButton, @NonNull FrameLayout tripDatesWidgetPlaceHolder, @NonNull FrameLayout tripCountdownView, @NonNull ToggleTextButton personalBookingSwitch, @NonNull ToggleTextButton barrierFreeSwitch, @NonNull ImageButton reportButton, @NonNull ImageButton findVehicleButton, @NonNull MultiStateButton centerUserLocation, @NonNull FrameLayout vehicleSelectionContainer, @NonNull FrameLayout sheetContainer) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.scanQrContainer = scanQrContainer;
    this.countdownContainer = countdownContainer;
    this.bookingDatesContainer = bookingDatesContainer;
    this.stationsListButton = stationsListButton;
    this.planYourTripButton = planYourTripButton;
    this.tripDatesWidgetPlaceHolder = tripDatesWidgetPlaceHolder;
    this.tripCountdownView = tripCountdownView;
    this.personalBookingSwitch = personalBookingSwitch;
    this.barrierFreeSwitch = barrierFreeSwitch;
    this.reportButton = reportButton;
    this.findVehicleButton = findVehicleButton;
    this.centerUserLocation = centerUserLocation;
    this.vehicleSelectionContainer = vehicleSelectionContainer;
    this.sheetContainer = sheetContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainComposerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a parent. Passing false keeps the
    // null parent from reaching addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainComposerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.main_composer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainComposerBinding bind(@NonNull View rootView) {
    // id is set before each lookup and read only after a break, where it names the view that was
    // not found.
    int id;
    missingId: {
      // The lookups run top to bottom. If mapContainer and sheetContainer are both absent, the
      // block breaks at this first check and the message names mapContainer.
      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }
      id = R.id.scanQrContainer;
      FrameLayout scanQrContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanQrContainer == null) {
        break missingId;
      }
      id = R.id.countdownContainer;
      FrameLayout countdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (countdownContainer == null) {
        break missingId;
      }
      id = R.id.bookingDatesContainer;
      FrameLayout bookingDatesContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookingDatesContainer == null) {
        break missingId;
      }
      id = R.id.stations_list_button;
      // A view with this ID that is not a Button fails with ClassCastException at this assignment,
      // not with the missing-view error below.
      Button stationsListButton = ViewBindings.findChildViewById(rootView, id);
      if (stationsListButton == null) {
        break missingId;
      }
      id = R.id.plan_your_trip_button;
      Button planYourTripButton = ViewBindings.findChildViewById(rootView, id);
      if (planYourTripButton == null) {
        break missingId;
      }
      id = R.id.trip_dates_widget_place_holder;
      FrameLayout tripDatesWidgetPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tripDatesWidgetPlaceHolder == null) {
        break missingId;
      }
      id = R.id.trip_countdown_view;
      FrameLayout tripCountdownView = ViewBindings.findChildViewById(rootView, id);
      if (tripCountdownView == null) {
        break missingId;
      }
      id = R.id.personal_booking_switch;
      ToggleTextButton personalBookingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (personalBookingSwitch == null) {
        break missingId;
      }
      id = R.id.barrier_free_switch;
      ToggleTextButton barrierFreeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (barrierFreeSwitch == null) {
        break missingId;
      }
      id = R.id.report_button;
      ImageButton reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }
      id = R.id.find_vehicle_button;
      ImageButton findVehicleButton = ViewBindings.findChildViewById(rootView, id);
      if (findVehicleButton == null) {
        break missingId;
      }
      id = R.id.center_user_location;
      // ViewBindings.findChildViewById searches only the root's descendants, so an ID on the
      // CoordinatorLayout itself would not be found.
      MultiStateButton centerUserLocation = ViewBindings.findChildViewById(rootView, id);
      if (centerUserLocation == null) {
        break missingId;
      }
      id = R.id.vehicleSelectionContainer;
      FrameLayout vehicleSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSelectionContainer == null) {
        break missingId;
      }
      id = R.id.sheetContainer;
      FrameLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }
      // Reached only after all fifteen lookups succeed; casting the root fails if it is not a
      // CoordinatorLayout.
      return new MainComposerBinding((CoordinatorLayout) rootView, mapContainer, scanQrContainer, countdownContainer, bookingDatesContainer, stationsListButton, planYourTripButton, tripDatesWidgetPlaceHolder, tripCountdownView, personalBookingSwitch, barrierFreeSwitch, reportButton, findVehicleButton, centerUserLocation, vehicleSelectionContainer, sheetContainer);
    }
    // Runs only after a break; for example, a layout lacking report_button reaches here with id
    // equal to that resource, and the message gives its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

