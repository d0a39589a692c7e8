/*
 * Gives typed access to the seven required child views of a progress layout whose root is a
 * CoordinatorLayout. It follows the same path as the form binding: inflate builds the layout,
 * optionally adds it to parent, then bind finds each child in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.progress;

import progressres.ProgressLayoutIds;
import progressres.ProgressViewIds;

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

public final class ProgressBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView statusText;

    /**
     * Private; instances come only from bind after every lookup has succeeded.
     */
    private ProgressBinding(@NonNull CoordinatorLayout root, @NonNull Button retryButton,
                            @NonNull ProgressBar progressBar, @NonNull TextView titleText,
                            @NonNull TextView messageText, @NonNull LinearLayout contentLayout,
                            @NonNull TextView detailText, @NonNull TextView statusText) {
        this.root = root;
        this.retryButton = retryButton;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = messageText;
        this.contentLayout = contentLayout;
        this.detailText = detailText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * parent may be null only when attachToParent is false, since addView is then called on it.
     */
    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // Attaching is left to the code below; parent is passed only so the inflater can build the
        // root's layout params.
        View root = inflater.inflate(ProgressLayoutIds.activity_progress, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        // If a child is missing, the root is already in parent when bind throws.
        return bind(root);
    }

    @NonNull
    public static ProgressBinding bind(@NonNull View rootView) {
        // Keeps the last id tried so the error message names the missing view.
        int id;
        // A break here skips construction and reaches the throw after the block.
        missingId:
        {
            id = ProgressViewIds.retry_button;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);

            // Lookups stop at the first null, so only the earliest missing view in this order is
            // reported.
            if (retryButton == null)
                break missingId;

            id = ProgressViewIds.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);

            if (progressBar == null)
                break missingId;

            id = ProgressViewIds.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);

            if (titleText == null)
                break missingId;

            id = ProgressViewIds.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);

            if (messageText == null)
                break missingId;

            id = ProgressViewIds.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);

            if (contentLayout == null)
                break missingId;

            id = ProgressViewIds.detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);

            if (detailText == null)
                break missingId;

            id = ProgressViewIds.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);

            if (statusText == null)
                break missingId;

            // The root cast fails with ClassCastException if bind is given a view that is not a
            // CoordinatorLayout.
            return new ProgressBinding((CoordinatorLayout) rootView, retryButton,
                    progressBar, titleText,
                    messageText, contentLayout,
                    detailText, statusText);
        }

        // getResourceName gives the id's full resource name, or throws Resources.NotFoundException
        // for an unknown id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
