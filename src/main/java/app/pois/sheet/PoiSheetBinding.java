/*
 * Binds the poi_sheet layout to typed fields: inflate builds the view tree and hands it to bind,
 * which looks up seven required children by id and builds the binding from them. The first child
 * not found stops the lookup and throws a NullPointerException naming that id, and a root that is
 * not a CoordinatorLayout makes the final cast throw a ClassCastException.
 */
package app.pois.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

public final class PoiSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView footerSubtitle;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView additionalDetailsClickable;

  @NonNull
  public final TextView additionalDetails;

  @NonNull
  public final Button button;

  private PoiSheetBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull ImageView picture, @NonNull TextView footerSubtitle, @NonNull TextView footerText, @NonNull TextView additionalDetailsClickable, @NonNull TextView additionalDetails, @NonNull Button button) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.picture = picture;
    this.footerSubtitle = footerSubtitle;
    this.footerText = footerText;
    this.additionalDetailsClickable = additionalDetailsClickable;
    this.additionalDetails = additionalDetails;
    this.button = button;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand, so the view handed to bind is the sheet root
    // itself; inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.poi_sheet, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiSheetBinding bind(@NonNull View rootView) {
    // Set before each lookup, id still holds the failing one when a break leaves the labeled
    // block, so the message names the right view.
    int id;
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }
      id = R.id.footer_subtitle;
      TextView footerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (footerSubtitle == null) {
        break missingId;
      }
      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      id = R.id.additional_details_clickable;
      TextView additionalDetailsClickable = ViewBindings.findChildViewById(rootView, id);
      if (additionalDetailsClickable == null) {
        break missingId;
      }
      id = R.id.additional_details;
      TextView additionalDetails = ViewBindings.findChildViewById(rootView, id);
      if (additionalDetails == null) {
        break missingId;
      }
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // Reached only when all seven lookups found a view.
      return new PoiSheetBinding((CoordinatorLayout) rootView, contentLayout, picture, footerSubtitle, footerText, additionalDetailsClickable, additionalDetails, button);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

