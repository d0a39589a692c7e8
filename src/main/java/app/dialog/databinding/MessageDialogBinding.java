/*
 * Binds the message dialog layout. inflate builds it and hands its root to bind, which looks up
 * the seven required children and returns a binding whose fields give typed access to them. The
 * negative button is found under the negative_view id, and a link text sits beside the two
 * buttons.
 */
package app.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * View binding for dialog_message.xml.
 */
public final class MessageDialogBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView iconView;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.TextView subtitleView;

  @NonNull
  public final android.widget.TextView warningView;

  @NonNull
  public final android.widget.Button positiveButton;

  @NonNull
  public final android.widget.Button negativeView;

  @NonNull
  public final android.widget.TextView linkButton;

  private MessageDialogBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView iconView, @NonNull android.widget.TextView titleView, @NonNull android.widget.TextView subtitleView, @NonNull android.widget.TextView warningView, @NonNull android.widget.Button positiveButton, @NonNull android.widget.Button negativeView, @NonNull android.widget.TextView linkButton) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.warningView = warningView;
    this.positiveButton = positiveButton;
    this.negativeView = negativeView;
    this.linkButton = linkButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters. When attachToParent is true
    // the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup. Breaking out of this labelled block
    // therefore leaves id at the first missing view, and the exception after the block names that
    // view.
    missingId: {

      // The lookups run in field order and stop at the first absent view; views after it are not
      // searched.
      id = R.id.icon_view;
      android.widget.ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.title_view;
      android.widget.TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      android.widget.TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.warning_view;
      android.widget.TextView warningView = ViewBindings.findChildViewById(rootView, id);
      if (warningView == null) {
        break missingId;
      }

      id = R.id.positive_button;
      android.widget.Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negative_view;
      android.widget.Button negativeView = ViewBindings.findChildViewById(rootView, id);
      if (negativeView == null) {
        break missingId;
      }

      id = R.id.link_button;
      android.widget.TextView linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new MessageDialogBinding((android.widget.LinearLayout) rootView, iconView, titleView, subtitleView, warningView, positiveButton, negativeView, linkButton);
    }

    // Reached only through a break; getResourceName turns the id into its resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

