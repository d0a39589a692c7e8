/*
 * Gives typed access to the views of one inflated form layout. inflate builds the layout and hands
 * its root to bind, which looks up each required child by id in a fixed order and stops at the
 * first one that is absent. Only when all fifteen are found is a binding created; otherwise a
 * NullPointerException names the missing resource. After construction the binding just holds the
 * views it was given.
 */
package app.ui.form;

import formres.FormLayoutIds;
import formres.FormViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so code that accepts any binding can reach the root through getRoot.
 */
public final class FormBinding implements ViewBinding {
    /**
     * The inflated layout itself; kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Each public view field is non-null after bind and was found among the descendants of the
     * same root.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final TextInputLayout titleInputLayout;

    @NonNull
    public final TextInputEditText titleInput;

    @NonNull
    public final TextInputLayout descriptionInputLayout;

    @NonNull
    public final TextInputEditText descriptionInput;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final TextInputLayout priceInputLayout;

    @NonNull
    public final TextInputEditText priceInput;

    @NonNull
    public final TextInputLayout quantityInputLayout;

    @NonNull
    public final TextInputEditText quantityInput;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private FormBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
                        @NonNull Button submitButton,
                        @NonNull CollapsingToolbarLayout collapsingToolbar,
                        @NonNull TextInputLayout titleInputLayout,
                        @NonNull TextInputEditText titleInput,
                        @NonNull TextInputLayout descriptionInputLayout,
                        @NonNull TextInputEditText descriptionInput,
                        @NonNull TextView hintText,
                        @NonNull CoordinatorLayout coordinatorLayout,
                        @NonNull TextInputLayout priceInputLayout,
                        @NonNull TextInputEditText priceInput,
                        @NonNull TextInputLayout quantityInputLayout,
                        @NonNull TextInputEditText quantityInput,
                        @NonNull TextView counterText,
                        @NonNull Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.submitButton = submitButton;
        this.collapsingToolbar = collapsingToolbar;
        this.titleInputLayout = titleInputLayout;
        this.titleInput = titleInput;
        this.descriptionInputLayout = descriptionInputLayout;
        this.descriptionInput = descriptionInput;
        this.hintText = hintText;
        this.coordinatorLayout = coordinatorLayout;
        this.priceInputLayout = priceInputLayout;
        this.priceInput = priceInput;
        this.quantityInputLayout = quantityInputLayout;
        this.quantityInput = quantityInput;
        this.counterText = counterText;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same root view that was passed to bind, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on null
     * and throws.
     */
    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                      boolean attachToParent) {
        // The inflater never attaches here; passing parent lets it build layout params for the
        // root, and attaching is done separately below.
        View root = inflater.inflate(FormLayoutIds.activity_form, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any addView, so a missing view throws after the root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Works on a view inflated elsewhere if its root is a ConstraintLayout; any other root type
     * fails with ClassCastException once all children are found.
     */
    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was missing.
        int id;
        // Breaking out of this labelled block skips the constructor call and falls through to the
        // throw below.
        missingId:
        {
            id = FormViewIds.appBar;
            // findChildViewById searches the root's descendants and returns null when no view has
            // the id.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);

            // Each check stops the lookups at the first absent view, so only that one is reported
            // even if later ones are missing too.
            if (appBar == null)
                break missingId;

            id = FormViewIds.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);

            if (submitButton == null)
                break missingId;

            id = FormViewIds.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);

            if (collapsingToolbar == null)
                break missingId;

            id = FormViewIds.title_input_layout;
            TextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);

            if (titleInputLayout == null)
                break missingId;

            id = FormViewIds.title_input;
            TextInputEditText titleInput = ViewBindings.findChildViewById(rootView, id);

            if (titleInput == null)
                break missingId;

            id = FormViewIds.description_input_layout;
            TextInputLayout descriptionInputLayout = ViewBindings.findChildViewById(rootView, id);

            if (descriptionInputLayout == null)
                break missingId;

            id = FormViewIds.description_input;
            TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);

            if (descriptionInput == null)
                break missingId;

            id = FormViewIds.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);

            if (hintText == null)
                break missingId;

            id = FormViewIds.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);

            if (coordinatorLayout == null)
                break missingId;

            id = FormViewIds.price_input_layout;
            TextInputLayout priceInputLayout = ViewBindings.findChildViewById(rootView, id);

            if (priceInputLayout == null)
                break missingId;

            id = FormViewIds.price_input;
            TextInputEditText priceInput = ViewBindings.findChildViewById(rootView, id);

            if (priceInput == null)
                break missingId;

            id = FormViewIds.quantity_input_layout;
            TextInputLayout quantityInputLayout = ViewBindings.findChildViewById(rootView, id);

            if (quantityInputLayout == null)
                break missingId;

            id = FormViewIds.quantity_input;
            TextInputEditText quantityInput = ViewBindings.findChildViewById(rootView, id);

            if (quantityInput == null)
                break missingId;

            id = FormViewIds.counter_text;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);

            if (counterText == null)
                break missingId;

            id = FormViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);

            if (toolbar == null)
                break missingId;

            // Reached only when all fifteen lookups succeeded; the root's type is checked by this
            // cast, not earlier.
            return new FormBinding((ConstraintLayout) rootView, appBar,
                    submitButton, collapsingToolbar,
                    titleInputLayout, titleInput,
                    descriptionInputLayout, descriptionInput,
                    hintText, coordinatorLayout,
                    priceInputLayout, priceInput,
                    quantityInputLayout, quantityInput,
                    counterText, toolbar);
        }

        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if the id is unknown.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
