/*
 * Binds the service item layout to its root FrameLayout and its name text. inflate builds the
 * layout and passes the root to bind, which checks the one required child.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout service_item.xml.
 */
public final class ServiceItemBinding implements ViewBinding
{
	@NonNull
	private final FrameLayout root;
	@NonNull
	public final TextView nameText;

	private ServiceItemBinding(@NonNull final FrameLayout root, @NonNull final TextView nameText)
	{
		this.root = root;
		this.nameText = nameText;
	}

	@Override
	@NonNull
	public FrameLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static ServiceItemBinding bind(@NonNull final android.view.View view)
	{
		int id;
		id = app.resources.R.id.name_text;
		final TextView nameText = ViewBindings.findChildViewById(view, id);
		// A missing name text throws through missing, whose generic return type lets the throw
		// stand in a return statement.
		if (nameText == null) return missing(view, id);
		return new ServiceItemBinding((FrameLayout) view, nameText);
	}

	/**
	 * Never returns normally; the NullPointerException names the absent view's resource id.
	 */
	private static <T> T missing(@NonNull final android.view.View view, final int id)
	{
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@NonNull
	public static ServiceItemBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		// Inflated unattached so view_group only gives layout parameters. When attached is true
		// the view is added afterwards, which needs a non-null view_group.
		final android.view.View root_view = inflater.inflate(app.resources.R.layout.service_item, view_group, false);
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
