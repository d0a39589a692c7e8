package mainbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

public final class ToggleTextButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView toggleIcon;

  @NonNull
  public final TextView toggleText;

  @NonNull
  public final SwitchCompat toggleSwitch;

  private ToggleTextButtonBinding(@NonNull View rootView, @NonNull ImageView toggleIcon, @NonNull TextView toggleText, @NonNull SwitchCompat toggleSwitch) {
    this.rootView = rootView;
    this.toggleIcon = toggleIcon;
    this.toggleText = toggleText;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleTextButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.toggle_text_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ToggleTextButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toggle_icon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }
      id = R.id.toggle_text;
      TextView toggleText = ViewBindings.findChildViewById(rootView, id);
      if (toggleText == null) {
        break missingId;
      }
      id = R.id.toggle_switch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }
      return new ToggleTextButtonBinding(rootView, toggleIcon, toggleText, toggleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

