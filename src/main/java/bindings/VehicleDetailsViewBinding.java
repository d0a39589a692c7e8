/*
 * View binding for the vehicle details block: a LinearLayout with model, licence plate and label
 * text views and an EnergyTextView. bind finds these views by id in that order. It throws with the
 * name of the first one missing, and otherwise returns a binding that holds all four.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;
import seat.code.galnotec.core.view.widget.EnergyTextView;

public final class VehicleDetailsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView licensePlate;

  @NonNull
  public final TextView label;

  /**
   * Typed as EnergyTextView, so a plain TextView under the energy id fails the cast in bind.
   */
  @NonNull
  public final EnergyTextView energy;

  private VehicleDetailsViewBinding(@NonNull LinearLayout rootView, @NonNull TextView model, @NonNull TextView licensePlate, @NonNull TextView label, @NonNull EnergyTextView energy) {
    this.rootView = rootView;
    this.model = model;
    this.licensePlate = licensePlate;
    this.label = label;
    this.energy = energy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is added to it afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.vehicle_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleDetailsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }
      // The id here is license_plate, and it is stored in the licensePlate field.
      id = R.id.license_plate;
      TextView licensePlate = ViewBindings.findChildViewById(rootView, id);
      if (licensePlate == null) {
        break missingId;
      }
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.energy;
      // The generic result is cast to EnergyTextView on assignment. A plain TextView with this id
      // throws ClassCastException instead of the missing-view message.
      EnergyTextView energy = ViewBindings.findChildViewById(rootView, id);
      if (energy == null) {
        break missingId;
      }
      // The root has to be a LinearLayout, or the cast throws ClassCastException.
      return new VehicleDetailsViewBinding((LinearLayout) rootView, model, licensePlate, label, energy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

