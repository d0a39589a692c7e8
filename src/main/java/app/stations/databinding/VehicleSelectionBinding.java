/*
 * Binds the vehicle selection sheet's views to typed fields. inflate creates the layout from
 * R.layout.vehicle_selection without attaching it and passes the root to bind, which finds twelve
 * required children by id in a fixed order. If all are found it builds the binding around the
 * root, cast to CoordinatorLayout. The first one missing stops the search and raises a
 * NullPointerException naming that id.
 */
package app.stations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.stations.R;

/**
 * View binding for vehicle_selection.xml.
 */
public final class VehicleSelectionBinding implements ViewBinding {
  /**
   * The root stays private and is exposed only through getRoot.
   */
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  /**
   * The sheet's public views are final and assigned once, so callers read them directly without
   * further lookups.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout sheetContainer;

  @NonNull
  public final android.widget.ImageView picture;

  @NonNull
  public final android.widget.TextView stationModel;

  @NonNull
  public final android.widget.TextView stationAddressView;

  @NonNull
  public final android.widget.TextView bicycleCapacityView;

  @NonNull
  public final android.widget.TextView additionalDetailsClickable;

  @NonNull
  public final android.widget.TextView additionalDetails;

  @NonNull
  public final android.widget.CheckBox homeStationCheck;

  /**
   * This is the vehicle list view; the binding only finds it and attaches no adapter.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView vehicles;

  @NonNull
  public final android.widget.TextView timing;

  @NonNull
  public final android.widget.LinearLayout stationActions;

  @NonNull
  public final android.widget.Button selectVehicle;

  /**
   * Private constructor: instances only come from bind, after each argument was checked non-null.
   */
  private VehicleSelectionBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout sheetContainer, @NonNull android.widget.ImageView picture, @NonNull android.widget.TextView stationModel, @NonNull android.widget.TextView stationAddressView, @NonNull android.widget.TextView bicycleCapacityView, @NonNull android.widget.TextView additionalDetailsClickable, @NonNull android.widget.TextView additionalDetails, @NonNull android.widget.CheckBox homeStationCheck, @NonNull androidx.recyclerview.widget.RecyclerView vehicles, @NonNull android.widget.TextView timing, @NonNull android.widget.LinearLayout stationActions, @NonNull android.widget.Button selectVehicle) {
    this.rootView = rootView;
    this.sheetContainer = sheetContainer;
    this.picture = picture;
    this.stationModel = stationModel;
    this.stationAddressView = stationAddressView;
    this.bicycleCapacityView = bicycleCapacityView;
    this.additionalDetailsClickable = additionalDetailsClickable;
    this.additionalDetails = additionalDetails;
    this.homeStationCheck = homeStationCheck;
    this.vehicles = vehicles;
    this.timing = timing;
    this.stationActions = stationActions;
    this.selectVehicle = selectVehicle;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout that bind received.
    return rootView;
  }

  @NonNull
  public static VehicleSelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it while
    // leaving the view unattached.
    View root = inflater.inflate(R.layout.vehicle_selection, parent, false);
    // Attaching by hand keeps bind working on the layout's own root rather than on parent; a null
    // parent here would throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block serves as an early exit: any break jumps past the return to the throw.
    missingId: {

      // id is updated before each search so that, after a break, it names the view that was not
      // found.
      id = R.id.sheet_container;
      androidx.constraintlayout.widget.ConstraintLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = R.id.picture;
      android.widget.ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.station_model;
      android.widget.TextView stationModel = ViewBindings.findChildViewById(rootView, id);
      if (stationModel == null) {
        break missingId;
      }

      id = R.id.station_address_view;
      android.widget.TextView stationAddressView = ViewBindings.findChildViewById(rootView, id);
      if (stationAddressView == null) {
        break missingId;
      }

      // Example: if bicycle_capacity_view is absent, id still holds R.id.bicycle_capacity_view
      // when the break fires, and the four views found earlier are discarded.
      id = R.id.bicycle_capacity_view;
      android.widget.TextView bicycleCapacityView = ViewBindings.findChildViewById(rootView, id);
      if (bicycleCapacityView == null) {
        break missingId;
      }

      id = R.id.additional_details_clickable;
      android.widget.TextView additionalDetailsClickable = ViewBindings.findChildViewById(rootView, id);
      if (additionalDetailsClickable == null) {
        break missingId;
      }

      id = R.id.additional_details;
      android.widget.TextView additionalDetails = ViewBindings.findChildViewById(rootView, id);
      if (additionalDetails == null) {
        break missingId;
      }

      id = R.id.home_station_check;
      android.widget.CheckBox homeStationCheck = ViewBindings.findChildViewById(rootView, id);
      if (homeStationCheck == null) {
        break missingId;
      }

      id = R.id.vehicles;
      androidx.recyclerview.widget.RecyclerView vehicles = ViewBindings.findChildViewById(rootView, id);
      if (vehicles == null) {
        break missingId;
      }

      id = R.id.timing;
      android.widget.TextView timing = ViewBindings.findChildViewById(rootView, id);
      if (timing == null) {
        break missingId;
      }

      id = R.id.station_actions;
      android.widget.LinearLayout stationActions = ViewBindings.findChildViewById(rootView, id);
      if (stationActions == null) {
        break missingId;
      }

      id = R.id.select_vehicle;
      android.widget.Button selectVehicle = ViewBindings.findChildViewById(rootView, id);
      if (selectVehicle == null) {
        break missingId;
      }

      // The unchecked cast needs the root to be a CoordinatorLayout, which is the type the
      // rootView field expects.
      return new VehicleSelectionBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, sheetContainer, picture, stationModel, stationAddressView, bicycleCapacityView, additionalDetailsClickable, additionalDetails, homeStationCheck, vehicles, timing, stationActions, selectVehicle);
    }

    // Runs only after a break. The message joins the fixed prefix with the id's resource name from
    // the root's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

