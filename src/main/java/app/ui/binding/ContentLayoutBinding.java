/*
 * View binding for fragment_something_to_report: inflate builds the layout, and bind looks up six
 * required children by id and returns a binding holding the ConstraintLayout root plus an image,
 * three buttons and two text views. Any missing child stops binding with an exception that names
 * it. The button fields are named by the binding, not by their ids: primary_button,
 * secondary_button and tertiary_button become reportButton, dontReportButton and
 * sendAnotherReportButton.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.about.R;

public final class ContentLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MaterialButton reportButton;

    @NonNull
    public final MaterialButton dontReportButton;

    @NonNull
    public final MaterialButton sendAnotherReportButton;

    @NonNull
    public final TextView headlineText;

    @NonNull
    public final TextView bodyText;

    /**
     * Private, so instances come only from bind, after every child has been checked for null.
     */
    private ContentLayoutBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ImageView imageView,
            @NonNull final MaterialButton primaryButton,
            @NonNull final MaterialButton secondaryButton,
            @NonNull final MaterialButton tertiaryButton,
            @NonNull final TextView headlineText,
            @NonNull final TextView bodyText) {
        this.root = rootView;
        this.imageView = imageView;
        this.reportButton = primaryButton;
        this.dontReportButton = secondaryButton;
        this.sendAnotherReportButton = tertiaryButton;
        this.headlineText = headlineText;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContentLayoutBinding inflate(@NonNull final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent) {
        // Inflating with false uses the parent only for layout params and leaves attaching to the
        // next step; attachToParent true with a null parent then throws NullPointerException.
        final View root = inflater.inflate(R.layout.fragment_something_to_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentLayoutBinding bind(@NonNull final View rootView) {
        // id always holds the id of the latest lookup, so after a null result the error below
        // names exactly that view; lookups run in a fixed order and stop at the first missing
        // child.
        int id = R.id.image;
        final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.primary_button;
            final MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton != null) {
                id = R.id.secondary_button;
                final MaterialButton secondaryButton =
                        ViewBindings.findChildViewById(rootView, id);
                if (secondaryButton != null) {
                    id = R.id.tertiary_button;
                    final MaterialButton tertiaryButton =
                            ViewBindings.findChildViewById(rootView, id);
                    if (tertiaryButton != null) {
                        id = R.id.headline;
                        final TextView headlineText =
                                ViewBindings.findChildViewById(rootView, id);
                        if (headlineText != null) {
                            id = R.id.text;
                            final TextView bodyText = ViewBindings.findChildViewById(rootView, id);
                            if (bodyText != null) {
                                // The cast requires the root to be a ConstraintLayout; any other
                                // root type throws ClassCastException even when every child is
                                // found.
                                return new ContentLayoutBinding((ConstraintLayout) rootView,
                                        imageView, primaryButton,
                                        secondaryButton, tertiaryButton, headlineText, bodyText);
                            }
                        }
                    }
                }
            }
        }
        // Example: with image and primary_button present but secondary_button missing, id is still
        // R.id.secondary_button, so its resource name appears in the message.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
