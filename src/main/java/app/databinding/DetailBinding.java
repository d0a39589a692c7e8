package app.databinding;

import app.resources.dimens.BindingViewIds;
import app.resources.dimens.ColorIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with a container, a divider, a group, an image and several text views.
 */
public final class DetailBinding implements ViewBinding
{
	@NonNull
	private final ConstraintLayout root;
	@NonNull
	public final ConstraintLayout container;
	@NonNull
	public final TextView header;
	@NonNull
	public final View divider;
	@NonNull
	public final Group group;
	@NonNull
	public final ImageView image;
	@NonNull
	public final TextView caption;
	@NonNull
	public final TextView detail;
	@NonNull
	public final TextView footer;
	@NonNull
	public final TextView badge;
	@NonNull
	public final TextView subtitle;
	@NonNull
	public final TextView status;

	/**
	 * Every child view is required; bind builds an instance only after all eleven lookups succeed.
	 */
	private DetailBinding(@NonNull final ConstraintLayout root, @NonNull final ConstraintLayout container, @NonNull final TextView header, @NonNull final View divider, @NonNull final Group group, @NonNull final ImageView image, @NonNull final TextView caption, @NonNull final TextView detail, @NonNull final TextView footer, @NonNull final TextView badge, @NonNull final TextView subtitle, @NonNull final TextView status)
	{
		this.root      = root;
		this.container = container;
		this.header    = header;
		this.divider   = divider;
		this.group     = group;
		this.image     = image;
		this.caption   = caption;
		this.detail    = detail;
		this.footer    = footer;
		this.badge     = badge;
		this.subtitle  = subtitle;
		this.status    = status;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot()
	{
		return root;
	}

	/**
	 * Binds {@link DetailBinding} to the provided {@code view}.
	 *
	 * @param view - layout root to create binding for.
	 *
	 * @return returns non-null {@link DetailBinding} instance for the provided {@code view}.
	 * @throws NullPointerException if a required child view is missing.
	 */
	@NonNull
	public static DetailBinding bind(@NonNull final View view)
	{
		// Lookups run in a fixed order and stop at the first missing view. id keeps that view's id
		// for the error message, so later views are never checked.
		int id = BindingViewIds.containerId;
		final ConstraintLayout container = ViewBindings.findChildViewById(view, id);
		if (container != null)
		{
			id = BindingViewIds.headerId;
			final TextView header = ViewBindings.findChildViewById(view, id);
			if (header != null)
			{
				id = BindingViewIds.dividerId;
				// Typed as a plain View, so any view class with this id matches.
				final View divider = ViewBindings.findChildViewById(view, id);
				if (divider != null)
				{
					id = BindingViewIds.groupId;
					// A Group must be a child view with this id; a view of another type throws
					// ClassCastException on assignment.
					final Group group = ViewBindings.findChildViewById(view, id);
					if (group != null)
					{
						id = BindingViewIds.imageId;
						// Each lookup is cast to its declared type, so a type mismatch fails
						// before the null check.
						final ImageView image = ViewBindings.findChildViewById(view, id);
						if (image != null)
						{
							id = BindingViewIds.captionId;
							final TextView caption = ViewBindings.findChildViewById(view, id);
							if (caption != null)
							{
								id = BindingViewIds.detailId;
								final TextView detail = ViewBindings.findChildViewById(view, id);
								if (detail != null)
								{
									id = BindingViewIds.footerId;
									final TextView footer = ViewBindings.findChildViewById(view, id);
									if (footer != null)
									{
										id = BindingViewIds.badgeId;
										final TextView badge = ViewBindings.findChildViewById(view, id);
										if (badge != null)
										{
											id = BindingViewIds.subtitleId;
											final TextView subtitle = ViewBindings.findChildViewById(view, id);
											if (subtitle != null)
											{
												id = BindingViewIds.statusId;
												final TextView status = ViewBindings.findChildViewById(view, id);
												if (status != null)
												{
													// The root must itself be a ConstraintLayout,
													// separate from container, or this cast throws.
													return new DetailBinding((ConstraintLayout)view, container, header, divider, group, image, caption, detail, footer, badge, subtitle, status);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; reorder the lookups and a different id is
		// reported when several views are missing.
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates the layout and binds {@link DetailBinding} to it.
	 *
	 * @param inflater      - the inflater for this binding.
	 * @param view_group    - parent view group the inflated layout is added to when {@code attached} is true.
	 * @param attached      - whether the inflated layout is added to {@code view_group}.
	 * @return returns non-null {@link DetailBinding} instance for the inflated layout.
	 */
	@NonNull
	public static DetailBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		// attachToRoot is false so that bind sees the inflated root. view_group, which may be
		// null, supplies only the layout params.
		final View root_view = inflater.inflate(ColorIds.secondId, view_group, false);
		// With attached true, view_group must be non-null or addView throws.
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
