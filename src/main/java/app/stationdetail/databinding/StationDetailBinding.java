/*
 * Binds the station detail layout's views to typed fields. inflate creates the layout and hands
 * its root to bind, which looks up each required child by id and builds the binding only when all
 * ten are found. A missing view ends the lookup at that point and raises an error naming its id.
 * The root must be a CoordinatorLayout, and getRoot hands it back.
 */
package app.stationdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * View binding for station_detail.xml.
 */
public final class StationDetailBinding implements ViewBinding {
  /**
   * The root is kept private and handed out through getRoot, as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  /**
   * Each public field is set once in the constructor and is never null once bind returns.
   */
  @NonNull
  public final android.widget.LinearLayout bottomSheet;

  @NonNull
  public final android.widget.ImageView picture;

  @NonNull
  public final android.widget.TextView stationName;

  @NonNull
  public final android.widget.TextView stationAddress;

  @NonNull
  public final android.widget.TextView stationOccupancy;

  @NonNull
  public final android.widget.TextView additionalDetailsClickable;

  @NonNull
  public final android.widget.TextView additionalDetails;

  @NonNull
  public final android.widget.CheckBox homeStationCheck;

  @NonNull
  public final android.widget.Button navigateButton;

  @NonNull
  public final android.widget.Button proceedButton;

  /**
   * Private, so a binding can only come from bind, after every view has been checked.
   */
  private StationDetailBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView, @NonNull android.widget.LinearLayout bottomSheet, @NonNull android.widget.ImageView picture, @NonNull android.widget.TextView stationName, @NonNull android.widget.TextView stationAddress, @NonNull android.widget.TextView stationOccupancy, @NonNull android.widget.TextView additionalDetailsClickable, @NonNull android.widget.TextView additionalDetails, @NonNull android.widget.CheckBox homeStationCheck, @NonNull android.widget.Button navigateButton, @NonNull android.widget.Button proceedButton) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.picture = picture;
    this.stationName = stationName;
    this.stationAddress = stationAddress;
    this.stationOccupancy = stationOccupancy;
    this.additionalDetailsClickable = additionalDetailsClickable;
    this.additionalDetails = additionalDetails;
    this.homeStationCheck = homeStationCheck;
    this.navigateButton = navigateButton;
    this.proceedButton = proceedButton;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params, and attaching is left to the
    // next step.
    View root = inflater.inflate(R.layout.station_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the missing view's id for
    // the message below.
    missingId: {

      id = R.id.bottom_sheet;
      // The search covers the root's descendants. Lookups run in field order, so only the first
      // missing view is reported.
      android.widget.LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.picture;
      android.widget.ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.station_name;
      android.widget.TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.station_address;
      android.widget.TextView stationAddress = ViewBindings.findChildViewById(rootView, id);
      if (stationAddress == null) {
        break missingId;
      }

      id = R.id.station_occupancy;
      android.widget.TextView stationOccupancy = ViewBindings.findChildViewById(rootView, id);
      if (stationOccupancy == null) {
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

      id = R.id.navigate_button;
      android.widget.Button navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.proceed_button;
      android.widget.Button proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new StationDetailBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, bottomSheet, picture, stationName, stationAddress, stationOccupancy, additionalDetailsClickable, additionalDetails, homeStationCheck, navigateButton, proceedButton);
    }

    // Reached only by a break. getResourceName turns the numeric id into its full resource name
    // for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

