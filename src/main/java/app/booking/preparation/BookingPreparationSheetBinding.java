/*
 * Gives typed access to the seven required children of the booking_preparation_sheet layout. Both
 * inflate overloads inflate that layout and pass the root to bind, which looks up each child by id
 * and builds the binding only when every one is present; otherwise it throws. The fields are set
 * once in the private constructor and never change.
 */
package app.booking.preparation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

public final class BookingPreparationSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView progressbarTitle;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final Button cancelBooking;

  /**
   * Private, so a binding only comes from bind, after every child has passed its null check.
   */
  private BookingPreparationSheetBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextView titleText, @NonNull ProgressBar progressbar, @NonNull TextView progressbarTitle, @NonNull TextView statusText, @NonNull TextView detailText, @NonNull Button cancelBooking) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.progressbar = progressbar;
    this.progressbarTitle = progressbarTitle;
    this.statusText = statusText;
    this.detailText = detailText;
    this.cancelBooking = cancelBooking;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static BookingPreparationSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and then adds the root with addView, so the parent's layout
   * params apply while attaching is done here. With attachToParent true, a null parent makes
   * addView throw a NullPointerException.
   */
  @NonNull
  public static BookingPreparationSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_preparation_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingPreparationSheetBinding bind(@NonNull View rootView) {
    // Always holds the id of the last lookup, so on a break it names the missing view.
    int id;
    // A null lookup breaks out of this block and a full run returns inside it, so falling out
    // always means a child is missing. For example, a layout without progressbar_title stops at
    // that lookup and the later ones never run.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      id = R.id.progressbar_title;
      TextView progressbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressbarTitle == null) {
        break missingId;
      }
      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }
      id = R.id.cancel_booking;
      Button cancelBooking = ViewBindings.findChildViewById(rootView, id);
      if (cancelBooking == null) {
        break missingId;
      }
      // The cast requires the root to be a CoordinatorLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new BookingPreparationSheetBinding((CoordinatorLayout) rootView, contentLayout, titleText, progressbar, progressbarTitle, statusText, detailText, cancelBooking);
    }
    // The resource name of the failing id goes into the exception message, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

