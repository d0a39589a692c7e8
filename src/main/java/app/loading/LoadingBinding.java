package app.loading;

import app.resources.views.IntegerIds;
import app.resources.views.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seat.code.android.core.ui.widget.LoadingView;

/**
 * View binding for a layout with a loading indicator and a message text.
 */
public final class LoadingBinding implements ViewBinding
{
	@NonNull
	private final ConstraintLayout root;
	@NonNull
	public final LoadingView loadingView;
	@NonNull
	public final TextView messageView;

	private LoadingBinding(@NonNull final ConstraintLayout root, @NonNull final LoadingView loadingView, @NonNull final TextView messageView)
	{
		this.root        = root;
		this.loadingView = loadingView;
		this.messageView = messageView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot()
	{
		return root;
	}

	/**
	 * Binds {@link LoadingBinding} to the provided {@code view}.
	 *
	 * @param view - layout root to create binding for.
	 *
	 * @return returns non-null {@link LoadingBinding} instance for the provided {@code view}.
	 * @throws NullPointerException if a required child view is missing.
	 */
	@NonNull
	public static LoadingBinding bind(@NonNull final View view)
	{
		// The loading view is looked up first; if it is missing, the message view is never checked
		// and the error names this id.
		int id = ViewIds.firstId;
		// A view with this id that is not a LoadingView throws ClassCastException on assignment.
		final LoadingView loadingView = ViewBindings.findChildViewById(view, id);
		if (loadingView != null)
		{
			id = ViewIds.secondId;
			final TextView messageView = ViewBindings.findChildViewById(view, id);
			if (messageView != null)
			{
				// The root must be a ConstraintLayout, or this cast throws ClassCastException.
				return new LoadingBinding((ConstraintLayout)view, loadingView, messageView);
			}
		}
		// Reached only when a lookup returned null; id still holds that lookup's id for the
		// message.
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates the layout and binds {@link LoadingBinding} to it.
	 *
	 * @param inflater      - the inflater for this binding.
	 * @param view_group    - parent view group the inflated layout is added to when {@code attached} is true.
	 * @param attached      - whether the inflated layout is added to {@code view_group}.
	 * @return returns non-null {@link LoadingBinding} instance for the inflated layout.
	 */
	@NonNull
	public static LoadingBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		// attachToRoot is false so that bind gets the inflated root. view_group, which may be
		// null, supplies only the layout params.
		final View root_view = inflater.inflate(IntegerIds.firstId, view_group, false);
		// With attached true, view_group must be non-null or addView throws.
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
