/*
 * Binds a vehicle row: a LinearLayout root with a radio button, an image and three TextViews.
 * inflate creates the tree and passes it to bind, which resolves the five children in declaration
 * order inside a labelled block. The first null lookup breaks out of the block, and the exception
 * then names the ID stored last in id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import main.R;

/**
 * View binding for item_vehicle.xml.
 */
public final class ItemVehicleBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.RadioButton radioButton;

  @NonNull
  public final android.widget.ImageView vehicleImage;

  @NonNull
  public final android.widget.TextView modelText;

  @NonNull
  public final android.widget.TextView licensePlateText;

  @NonNull
  public final android.widget.TextView sustain;

  private ItemVehicleBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.RadioButton radioButton, @NonNull android.widget.ImageView vehicleImage, @NonNull android.widget.TextView modelText, @NonNull android.widget.TextView licensePlateText, @NonNull android.widget.TextView sustain) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.vehicleImage = vehicleImage;
    this.modelText = modelText;
    this.licensePlateText = licensePlateText;
    this.sustain = sustain;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout parameters; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the ID that failed.
    int id;
    missingId: {

      // The order of the lookups decides which ID is reported when several are absent: a row
      // missing both the image and the plate text reports vehicle_image.
      id = R.id.radio_button;
      android.widget.RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.vehicle_image;
      android.widget.ImageView vehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImage == null) {
        break missingId;
      }

      id = R.id.model_text;
      android.widget.TextView modelText = ViewBindings.findChildViewById(rootView, id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.license_plate_text;
      android.widget.TextView licensePlateText = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateText == null) {
        break missingId;
      }

      id = R.id.sustain;
      android.widget.TextView sustain = ViewBindings.findChildViewById(rootView, id);
      if (sustain == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast fails if the root is not a
      // LinearLayout.
      return new ItemVehicleBinding((android.widget.LinearLayout) rootView, radioButton, vehicleImage, modelText, licensePlateText, sustain);
    }

    // getResourceName turns the integer ID into its package:type/name string for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

