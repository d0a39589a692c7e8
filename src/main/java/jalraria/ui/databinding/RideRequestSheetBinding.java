/*
 * Holds typed references to the views of the ride request sheet layout, so the on-demand ride
 * fragment reaches them without looking each one up. Both inflate methods create the layout and
 * pass its root to bind. bind finds every required child by id, in a fixed order, and builds the
 * binding only when all of them exist. The first id not found stops the lookup and is reported by
 * its resource name in a NullPointerException, so a layout lacking a view fails at inflation
 * rather than at a later click. The fields are final and set once by the private constructor,
 * which only bind calls.
 */
package jalraria.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

/**
 * Each public field is the view found under the matching ride_request_ id; JalraRiaFragment wires
 * listeners on them in prepareViews, and its view methods show, hide or enable them.
 */
public final class RideRequestSheetBinding implements ViewBinding {
  /**
   * The layout's top view, cast by bind to CoordinatorLayout, which BottomSheetBehavior.from needs
   * as the parent of rideRequestSheet.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The panel the fragment turns into a bottom sheet; its measured height minus its top while
   * sliding is the height reported to the host.
   */
  @NonNull
  public final LinearLayout rideRequestSheet;

  @NonNull
  public final ImageButton rideRequestClose;

  /**
   * The route picker with both stop fields; it is swapped with rideRequestPlan once both stops are
   * chosen, and back when the plan is hidden.
   */
  @NonNull
  public final LinearLayout rideRequestRoute;

  @NonNull
  public final TextView rideRequestPickUp;

  @NonNull
  public final ImageButton rideRequestPickUpClear;

  @NonNull
  public final TextView rideRequestDropOff;

  @NonNull
  public final ImageButton rideRequestDropOffClear;

  /**
   * A one-line summary of the chosen route; tapping it opens the stops again.
   */
  @NonNull
  public final TextView rideRequestPlan;

  /**
   * The passengers, time and booking parts, shown by showRideDetails just before the sheet
   * expands.
   */
  @NonNull
  public final LinearLayout rideRequestDetails;

  @NonNull
  public final TextView rideRequestPassengers;

  @NonNull
  public final Button rideRequestPassengersDecrease;

  @NonNull
  public final Button rideRequestPassengersIncrease;

  /**
   * While checked, the time field is disabled and the ride is booked as soon as possible.
   */
  @NonNull
  public final CheckBox rideRequestAsap;

  @NonNull
  public final TextView rideRequestTime;

  /**
   * The one error line shared by every validation message; clearValidationErrors hides it.
   */
  @NonNull
  public final TextView rideRequestError;

  @NonNull
  public final ProgressBar rideRequestProgress;

  @NonNull
  public final Button rideRequestBookNow;

  /**
   * Takes the views in the same order bind finds them, after bind has checked that none is null.
   */
  private RideRequestSheetBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout rideRequestSheet, @NonNull ImageButton rideRequestClose, @NonNull LinearLayout rideRequestRoute, @NonNull TextView rideRequestPickUp, @NonNull ImageButton rideRequestPickUpClear, @NonNull TextView rideRequestDropOff, @NonNull ImageButton rideRequestDropOffClear, @NonNull TextView rideRequestPlan, @NonNull LinearLayout rideRequestDetails, @NonNull TextView rideRequestPassengers, @NonNull Button rideRequestPassengersDecrease, @NonNull Button rideRequestPassengersIncrease, @NonNull CheckBox rideRequestAsap, @NonNull TextView rideRequestTime, @NonNull TextView rideRequestError, @NonNull ProgressBar rideRequestProgress, @NonNull Button rideRequestBookNow) {
    this.rootView = rootView;
    this.rideRequestSheet = rideRequestSheet;
    this.rideRequestClose = rideRequestClose;
    this.rideRequestRoute = rideRequestRoute;
    this.rideRequestPickUp = rideRequestPickUp;
    this.rideRequestPickUpClear = rideRequestPickUpClear;
    this.rideRequestDropOff = rideRequestDropOff;
    this.rideRequestDropOffClear = rideRequestDropOffClear;
    this.rideRequestPlan = rideRequestPlan;
    this.rideRequestDetails = rideRequestDetails;
    this.rideRequestPassengers = rideRequestPassengers;
    this.rideRequestPassengersDecrease = rideRequestPassengersDecrease;
    this.rideRequestPassengersIncrease = rideRequestPassengersIncrease;
    this.rideRequestAsap = rideRequestAsap;
    this.rideRequestTime = rideRequestTime;
    this.rideRequestError = rideRequestError;
    this.rideRequestProgress = rideRequestProgress;
    this.rideRequestBookNow = rideRequestBookNow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideRequestSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated detached, and the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideRequestSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent rather than
    // the inflated root that bind needs; addView below attaches the root instead.
    View root = inflater.inflate(R.layout.ride_request_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideRequestSheetBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it still names the missing view.
    int id;
    // Each lookup leaves this block on the first null. For example, with ride_request_plan absent,
    // the seven earlier views are found and the break leaves id at R.id.ride_request_plan.
    missingId: {
      id = R.id.ride_request_sheet;
      LinearLayout rideRequestSheet = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestSheet == null) {
        break missingId;
      }
      id = R.id.ride_request_close;
      ImageButton rideRequestClose = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestClose == null) {
        break missingId;
      }
      id = R.id.ride_request_route;
      LinearLayout rideRequestRoute = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestRoute == null) {
        break missingId;
      }
      id = R.id.ride_request_pick_up;
      TextView rideRequestPickUp = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestPickUp == null) {
        break missingId;
      }
      id = R.id.ride_request_pick_up_clear;
      ImageButton rideRequestPickUpClear = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestPickUpClear == null) {
        break missingId;
      }
      id = R.id.ride_request_drop_off;
      TextView rideRequestDropOff = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestDropOff == null) {
        break missingId;
      }
      id = R.id.ride_request_drop_off_clear;
      ImageButton rideRequestDropOffClear = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestDropOffClear == null) {
        break missingId;
      }
      id = R.id.ride_request_plan;
      TextView rideRequestPlan = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestPlan == null) {
        break missingId;
      }
      id = R.id.ride_request_details;
      LinearLayout rideRequestDetails = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestDetails == null) {
        break missingId;
      }
      id = R.id.ride_request_passengers;
      TextView rideRequestPassengers = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestPassengers == null) {
        break missingId;
      }
      id = R.id.ride_request_passengers_decrease;
      Button rideRequestPassengersDecrease = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestPassengersDecrease == null) {
        break missingId;
      }
      id = R.id.ride_request_passengers_increase;
      Button rideRequestPassengersIncrease = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestPassengersIncrease == null) {
        break missingId;
      }
      id = R.id.ride_request_asap;
      CheckBox rideRequestAsap = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestAsap == null) {
        break missingId;
      }
      id = R.id.ride_request_time;
      TextView rideRequestTime = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestTime == null) {
        break missingId;
      }
      id = R.id.ride_request_error;
      TextView rideRequestError = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestError == null) {
        break missingId;
      }
      id = R.id.ride_request_progress;
      ProgressBar rideRequestProgress = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestProgress == null) {
        break missingId;
      }
      id = R.id.ride_request_book_now;
      Button rideRequestBookNow = ViewBindings.findChildViewById(rootView, id);
      if (rideRequestBookNow == null) {
        break missingId;
      }
      // Reached only when all seventeen children were found; the cast throws ClassCastException if
      // the layout's top view is not a CoordinatorLayout.
      return new RideRequestSheetBinding((CoordinatorLayout) rootView, rideRequestSheet, rideRequestClose, rideRequestRoute, rideRequestPickUp, rideRequestPickUpClear, rideRequestDropOff, rideRequestDropOffClear, rideRequestPlan, rideRequestDetails, rideRequestPassengers, rideRequestPassengersDecrease, rideRequestPassengersIncrease, rideRequestAsap, rideRequestTime, rideRequestError, rideRequestProgress, rideRequestBookNow);
    }
    // getResourceName turns the id into its package:type/entry name, which makes the message point
    // at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
