/*
 * Binding for fragment_requisites that holds its ConstraintLayout root, the FragmentContainerView,
 * action_button as requisitesDoneButton and the text view as titleText; inflate inflates and
 * optionally attaches, then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.about.R;

/**
 * Gives typed access to the views of fragment_requisites. bind fails at once if any required child is
 * missing.
 */
public final class FragmentLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final MaterialButton requisitesDoneButton;

    @NonNull
    public final TextView titleText;

    private FragmentLayoutBinding(@NonNull final ConstraintLayout root,
            @NonNull final FragmentContainerView fragmentContainerView,
            @NonNull final MaterialButton materialButton,
            @NonNull final TextView titleText) {
        this.root = root;
        this.fragmentContainer = fragmentContainerView;
        this.requisitesDoneButton = materialButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentLayoutBinding inflate(@NonNull final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent) {
        // The parent supplies layout params only and attaching is done separately, so
        // attachToParent true with a null parent throws NullPointerException.
        final View root = inflater.inflate(R.layout.fragment_requisites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLayoutBinding bind(@NonNull final View rootView) {
        // id tracks the current lookup, so after a null result it still names the missing view for
        // the exception below; the order is fragment_container, action_button, then text.
        int id = R.id.fragment_container;
        final FragmentContainerView fragmentContainerView =
                ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainerView != null) {
            id = R.id.action_button;
            final MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
            if (materialButton != null) {
                id = R.id.text;
                final TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // A root that is not a ConstraintLayout throws ClassCastException here.
                    return new FragmentLayoutBinding((ConstraintLayout) rootView, fragmentContainerView,
                            materialButton, textView);
                }
            }
        }
        // Example: with fragment_container present and action_button missing, the message names
        // action_button's resource and text is never looked up.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
