/*
 * Binds the result screen, a NestedScrollView root with a LoadingView, an image, a Material text
 * view and a button, and offers only bind. It shares ListIds.loadingView, ListIds.imageView and
 * ListIds.button with FormBinding, so both layouts are bound through the same id constants.
 */
package app.ui.screens;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.res.screens.ListIds;
import seat.code.galnotec.core.view.loading.LoadingView;

public final class ResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final Button button;

  private ResultBinding(@NonNull NestedScrollView rootView, @NonNull LoadingView loadingView,
      @NonNull ImageView imageView, @NonNull MaterialTextView textView, @NonNull Button button) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.imageView = imageView;
    this.textView = textView;
    this.button = button;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Views are checked in field order, and the first null ends the block with id still pointing
      // at it; if the loading view is absent, the other three are never searched.
      id = ListIds.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ListIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The textView field is filled from ListIds.materialTextView, not from ListIds.textView.
      id = ListIds.materialTextView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ListIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView.
      return new ResultBinding((NestedScrollView) rootView, loadingView, imageView, textView, button);
    }
    // Reached only through a break; the resource name of the failed id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
