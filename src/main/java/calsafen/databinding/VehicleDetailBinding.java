/*
 * View binding for the vehicle_detail layout: a CoordinatorLayout root holding a bottom sheet with
 * a picture, a VehicleDetailsView and three buttons. The inflate method creates the layout and
 * hands it to bind. The bind method looks up each child by id and builds the binding only when all
 * six are present. A missing child throws NullPointerException naming its resource, so a layout
 * change that drops or renames one of these ids fails at bind time.
 */
package calsafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import calsafen.R;
import seat.code.galnotec.core.view.widget.VehicleDetailsView;

/**
 * Holds direct references to the layout's views, so callers skip repeated lookups.
 */
public final class VehicleDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final VehicleDetailsView vehicleInfo;

  @NonNull
  public final Button navigateTo;

  @NonNull
  public final Button bookNow;

  @NonNull
  public final Button directions;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private VehicleDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout bottomSheet, @NonNull ImageView picture, @NonNull VehicleDetailsView vehicleInfo, @NonNull Button navigateTo, @NonNull Button bookNow, @NonNull Button directions) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.picture = picture;
    this.vehicleInfo = vehicleInfo;
    this.navigateTo = navigateTo;
    this.bookNow = bookNow;
    this.directions = directions;
  }

  /**
   * Returns the root narrowed to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated with attachToParent false and added afterwards only when asked. When
   * attachToParent is true, parent must be non-null, or addView throws.
   */
  @NonNull
  public static VehicleDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vehicle_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block lets any failed lookup jump straight to the error path. Each step assigns
   * id before searching, so after a break id still names the view that was missing.
   */
  @NonNull
  public static VehicleDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }
      id = R.id.vehicle_info;
      VehicleDetailsView vehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfo == null) {
        break missingId;
      }
      id = R.id.navigate_to;
      Button navigateTo = ViewBindings.findChildViewById(rootView, id);
      if (navigateTo == null) {
        break missingId;
      }
      id = R.id.book_now;
      Button bookNow = ViewBindings.findChildViewById(rootView, id);
      if (bookNow == null) {
        break missingId;
      }
      id = R.id.directions;
      Button directions = ViewBindings.findChildViewById(rootView, id);
      if (directions == null) {
        break missingId;
      }
      // The root itself is cast to CoordinatorLayout, so binding a view whose root is another type
      // throws ClassCastException.
      return new VehicleDetailBinding((CoordinatorLayout) rootView, bottomSheet, picture, vehicleInfo, navigateTo, bookNow, directions);
    }
    // getResourceName gives the full package:type/entry name, which makes the message point at the
    // exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
