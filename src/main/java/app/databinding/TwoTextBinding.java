package app.databinding;

import app.resources.dimens.BindingViewIds;
import app.resources.dimens.ColorIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with two text views.
 */
public final class TwoTextBinding implements ViewBinding
{
	@NonNull
	private final ConstraintLayout root;
	@NonNull
	public final TextView firstText;
	@NonNull
	public final TextView secondText;

	private TwoTextBinding(@NonNull final ConstraintLayout root, @NonNull final TextView firstText, @NonNull final TextView secondText)
	{
		this.root       = root;
		this.firstText  = firstText;
		this.secondText = secondText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot()
	{
		return root;
	}

	/**
	 * Binds {@link TwoTextBinding} to the provided {@code view}.
	 *
	 * @param view - layout root to create binding for.
	 *
	 * @return returns non-null {@link TwoTextBinding} instance for the provided {@code view}.
	 * @throws NullPointerException if a required child view is missing.
	 */
	@NonNull
	public static TwoTextBinding bind(@NonNull final View view)
	{
		// id always holds the id of the most recent lookup, so on failure the message names the
		// first view that was not found.
		int id = BindingViewIds.firstTextId;
		final TextView firstText = ViewBindings.findChildViewById(view, id);
		if (firstText != null)
		{
			id = BindingViewIds.secondTextId;
			final TextView secondText = ViewBindings.findChildViewById(view, id);
			if (secondText != null)
			{
				// The cast requires the root to be a ConstraintLayout; any other root type throws
				// ClassCastException here.
				return new TwoTextBinding((ConstraintLayout)view, firstText, secondText);
			}
		}
		// Reached only when a lookup returned null; id still holds that lookup's id.
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates the layout and binds {@link TwoTextBinding} to it.
	 *
	 * @param inflater      - the inflater for this binding.
	 * @param view_group    - parent view group the inflated layout is added to when {@code attached} is true.
	 * @param attached      - whether the inflated layout is added to {@code view_group}.
	 * @return returns non-null {@link TwoTextBinding} instance for the inflated layout.
	 */
	@NonNull
	public static TwoTextBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		// attachToRoot is false so that bind receives the inflated layout's own root rather than
		// view_group. view_group, which may be null, still supplies the layout params.
		final View root_view = inflater.inflate(ColorIds.firstId, view_group, false);
		// With attached true, view_group must be non-null or addView throws.
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
