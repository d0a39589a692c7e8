/*
 * View binding for a LinearLayout that shows an origin and a destination, each as a name and an
 * address text view. bind looks the four views up in the order origin name, origin address,
 * destination name, destination address. The first one missing ends binding with an exception that
 * names it. The binding only holds references, and the caller sets the texts.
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

public final class OriginDestinationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView originName;

  @NonNull
  public final TextView originAddress;

  @NonNull
  public final TextView destinationName;

  @NonNull
  public final TextView destinationAddress;

  private OriginDestinationViewBinding(@NonNull LinearLayout rootView, @NonNull TextView originName, @NonNull TextView originAddress, @NonNull TextView destinationName, @NonNull TextView destinationAddress) {
    this.rootView = rootView;
    this.originName = originName;
    this.originAddress = originAddress;
    this.destinationName = destinationName;
    this.destinationAddress = destinationAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriginDestinationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriginDestinationViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is added to it afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.origin_destination_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriginDestinationViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the shared throw, with id still set to the view
    // that was missing; success returns from inside.
    missingId: {
      // Each step sets id before its lookup, so the message below names the exact view that is
      // absent.
      id = R.id.origin_name;
      TextView originName = ViewBindings.findChildViewById(rootView, id);
      if (originName == null) {
        break missingId;
      }
      id = R.id.origin_address;
      TextView originAddress = ViewBindings.findChildViewById(rootView, id);
      if (originAddress == null) {
        break missingId;
      }
      id = R.id.destination_name;
      TextView destinationName = ViewBindings.findChildViewById(rootView, id);
      if (destinationName == null) {
        break missingId;
      }
      id = R.id.destination_address;
      TextView destinationAddress = ViewBindings.findChildViewById(rootView, id);
      if (destinationAddress == null) {
        break missingId;
      }
      // All four views were found at this point; the root still has to be a LinearLayout, or the
      // cast throws ClassCastException.
      return new OriginDestinationViewBinding((LinearLayout) rootView, originName, originAddress, destinationName, destinationAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

