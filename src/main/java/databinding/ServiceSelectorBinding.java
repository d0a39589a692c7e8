/*
 * Wraps the service selector layout, a LinearLayout root holding a RecyclerView. inflate builds
 * the view tree and hands it to bind, which finds the RecyclerView and throws if it is absent.
 * Callers therefore either get every field set or an exception.
 */
package databinding;

import app.resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the service selector layout (service_selector.xml).
 */
public final class ServiceSelectorBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final RecyclerView recyclerView;

	private ServiceSelectorBinding(@NonNull final LinearLayout root, @NonNull final RecyclerView recyclerView)
	{
		this.root         = root;
		this.recyclerView = recyclerView;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static ServiceSelectorBinding bind(@NonNull final View view)
	{
		final int id = R.id.recycler_view;
		// findChildViewById searches the root's children and their descendants, not the root view
		// itself.
		final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
		if (recyclerView != null)
		{
			// The root is cast without a check, so a view that is not a LinearLayout fails with
			// ClassCastException instead of the missing-view error.
			return new ServiceSelectorBinding((LinearLayout)view, recyclerView);
		}
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ServiceSelectorBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		// With attachToRoot false, inflate returns the new root rather than the parent, and bind
		// depends on that; the view is added to the parent below only when asked.
		final View root_view = inflater.inflate(R.layout.service_selector, view_group, false);
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
