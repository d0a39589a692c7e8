/*
 * Binds the form layout, rooted in a NestedScrollView, to six typed views: a LoadingView, an
 * image, a Material text field with its wrapping layout, a button and a text view. Only bind is
 * offered, so the caller must inflate the layout elsewhere and hand over its root. bind finds each
 * view by its ListIds id in a fixed order and throws on the first miss, so a returned binding
 * holds no null field.
 */
package app.ui.screens;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.screens.ListIds;
import seat.code.galnotec.core.view.loading.LoadingView;

public final class FormBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it typed as NestedScrollView rather than View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView textView;

  private FormBinding(@NonNull NestedScrollView rootView, @NonNull LoadingView loadingView,
      @NonNull ImageView imageView, @NonNull TextInputEditText textInputEditText,
      @NonNull TextInputLayout textInputLayout, @NonNull Button button,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.imageView = imageView;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.button = button;
    this.textView = textView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id tracks the lookup in progress. If, say, the image and edit text are found but
    // textInputLayout is not, the break leaves id at ListIds.textInputLayout, and the button and
    // text view are never looked up.
    missingId: {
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

      id = ListIds.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = ListIds.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = ListIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ListIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root passed in is not a NestedScrollView.
      return new FormBinding((NestedScrollView) rootView, loadingView, imageView, textInputEditText,
          textInputLayout, button, textView);
    }
    // Only reached by a break, so id is the first unfound view's id, resolved to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
