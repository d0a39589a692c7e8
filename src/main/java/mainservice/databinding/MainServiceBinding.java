/*
 * Binds the main service layout, whose root is a FrameLayout, to typed fields for its menu button,
 * two containers and service selector. inflate inflates the layout unattached, adds it to the
 * parent only when asked, then passes it to bind. bind looks up each child by id and throws,
 * naming the first one it can't find.
 */
package mainservice.databinding;

import mainservice.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the main service layout (main_service.xml).
 */
public final class MainServiceBinding implements ViewBinding
{
	@NonNull
	private final FrameLayout root;
	@NonNull
	public final Button menuButton;
	@NonNull
	public final FrameLayout menuContainer;
	@NonNull
	public final FrameLayout serviceContainer;
	@NonNull
	public final TextView serviceSelector;

	/**
	 * Private, so instances come only from bind, once all four children are found.
	 */
	private MainServiceBinding(@NonNull final FrameLayout root, @NonNull final Button menuButton, @NonNull final FrameLayout menuContainer, @NonNull final FrameLayout serviceContainer, @NonNull final TextView serviceSelector)
	{
		this.root             = root;
		this.menuButton       = menuButton;
		this.menuContainer    = menuContainer;
		this.serviceContainer = serviceContainer;
		this.serviceSelector  = serviceSelector;
	}

	@Override
	@NonNull
	public FrameLayout getRoot()
	{
		return root;
	}

	/**
	 * The nested checks run in the order menu_button, menu_container, service_container,
	 * service_selector, and id keeps the last id tried; if service_container is missing, the
	 * message names it and service_selector is never looked up.
	 */
	@NonNull
	public static MainServiceBinding bind(@NonNull final View view)
	{
		int id = R.id.menu_button;
		final Button menuButton = ViewBindings.findChildViewById(view, id);
		if (menuButton != null)
		{
			id = R.id.menu_container;
			final FrameLayout menuContainer = ViewBindings.findChildViewById(view, id);
			if (menuContainer != null)
			{
				id = R.id.service_container;
				final FrameLayout serviceContainer = ViewBindings.findChildViewById(view, id);
				if (serviceContainer != null)
				{
					id = R.id.service_selector;
					final TextView serviceSelector = ViewBindings.findChildViewById(view, id);
					if (serviceSelector != null)
					{
						// The cast requires the bound view itself to be the layout's FrameLayout
						// root.
						return new MainServiceBinding((FrameLayout)view, menuButton, menuContainer, serviceContainer, serviceSelector);
					}
				}
			}
		}
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static MainServiceBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		final View root_view = inflater.inflate(R.layout.main_service, view_group, false);
		// With attached true, view_group must not be null.
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
