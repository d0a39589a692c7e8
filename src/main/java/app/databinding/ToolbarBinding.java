package app.databinding;

import app.resources.dimens.BindingViewIds;
import app.resources.dimens.ColorIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for a coordinator layout with a collapsing app bar, a toolbar, a button and a list.
 */
public final class ToolbarBinding implements ViewBinding
{
	@NonNull
	private final CoordinatorLayout root;
	@NonNull
	public final AppBarLayout appBar;
	@NonNull
	public final View dividerView;
	@NonNull
	public final CollapsingToolbarLayout collapsingToolbar;
	@NonNull
	public final MaterialButton actionButton;
	@NonNull
	public final CoordinatorLayout coordinator;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final Toolbar toolbar;

	private ToolbarBinding(@NonNull final CoordinatorLayout root, @NonNull final AppBarLayout appBar, @NonNull final View dividerView, @NonNull final CollapsingToolbarLayout collapsingToolbar, @NonNull final MaterialButton actionButton, @NonNull final CoordinatorLayout coordinator, @NonNull final TextView titleText, @NonNull final RecyclerView recyclerView, @NonNull final Toolbar toolbar)
	{
		this.root                = root;
		this.appBar              = appBar;
		this.dividerView         = dividerView;
		this.collapsingToolbar   = collapsingToolbar;
		this.actionButton        = actionButton;
		this.coordinator         = coordinator;
		this.titleText           = titleText;
		this.recyclerView        = recyclerView;
		this.toolbar             = toolbar;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot()
	{
		return root;
	}

	/**
	 * Binds {@link ToolbarBinding} to the provided {@code view}.
	 *
	 * @param view - layout root to create binding for.
	 *
	 * @return returns non-null {@link ToolbarBinding} instance for the provided {@code view}.
	 * @throws NullPointerException if a required child view is missing.
	 */
	@NonNull
	public static ToolbarBinding bind(@NonNull final View view)
	{
		// Lookups stop at the first missing view. id then names that view in the error, and views
		// later in this order go unchecked.
		int id = BindingViewIds.appBarId;
		final AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
		if (appBar != null)
		{
			id = BindingViewIds.dividerViewId;
			// Typed as a plain View, so any view class with this id matches.
			final View dividerView = ViewBindings.findChildViewById(view, id);
			if (dividerView != null)
			{
				id = BindingViewIds.collapsingToolbarId;
				final CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, id);
				if (collapsingToolbar != null)
				{
					id = BindingViewIds.actionButtonId;
					final MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
					if (actionButton != null)
					{
						// coordinator is the root view itself, not a child, so it needs no lookup.
						// It is the same object that getRoot returns.
						final CoordinatorLayout coordinator = (CoordinatorLayout)view;
						id = BindingViewIds.titleTextId;
						final TextView titleText = ViewBindings.findChildViewById(view, id);
						if (titleText != null)
						{
							id = BindingViewIds.recyclerViewId;
							final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
							if (recyclerView != null)
							{
								id = BindingViewIds.toolbarId;
								final Toolbar toolbar = ViewBindings.findChildViewById(view, id);
								if (toolbar != null)
								{
									// Casts the same view a second time; root and coordinator end
									// up referencing one object.
									return new ToolbarBinding((CoordinatorLayout)view, appBar, dividerView, collapsingToolbar, actionButton, coordinator, titleText, recyclerView, toolbar);
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; id holds the id of that failed lookup.
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates the layout and binds {@link ToolbarBinding} to it.
	 *
	 * @param inflater      - the inflater for this binding.
	 * @param view_group    - parent view group the inflated layout is added to when {@code attached} is true.
	 * @param attached      - whether the inflated layout is added to {@code view_group}.
	 * @return returns non-null {@link ToolbarBinding} instance for the inflated layout.
	 */
	@NonNull
	public static ToolbarBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		// attachToRoot is false so that bind receives the inflated root itself. view_group, which
		// may be null, supplies the layout params.
		final View root_view = inflater.inflate(ColorIds.thirdId, view_group, false);
		// With attached true, view_group must be non-null or addView throws.
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
