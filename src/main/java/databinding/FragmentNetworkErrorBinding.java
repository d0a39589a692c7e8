/*
 * Wraps the network error layout, a LinearLayout root holding a reload Button, so callers can
 * reach the button without their own lookups. inflate builds the view tree and hands it to bind,
 * which checks that the button is present before it constructs the binding.
 */
package databinding;

import core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the network error layout (fragment_network_error.xml).
 */
public final class FragmentNetworkErrorBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	/**
	 * Set only by bind after a successful lookup, so it is never null once a binding exists.
	 */
	@NonNull
	public final Button reload;

	private FragmentNetworkErrorBinding(@NonNull final LinearLayout root, @NonNull final Button reload)
	{
		this.root   = root;
		this.reload = reload;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static FragmentNetworkErrorBinding bind(@NonNull final View view)
	{
		// The ID is held in a local so the same value drives both the lookup and the error
		// message.
		int id = R.id.reload;
		final Button reload = ViewBindings.findChildViewById(view, id);
		if (reload != null)
		{
			// The cast throws ClassCastException if the view passed in is not a LinearLayout.
			return new FragmentNetworkErrorBinding((LinearLayout)view, reload);
		}
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static FragmentNetworkErrorBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		// Inflating with attach false still lets view_group supply layout parameters, and
		// attaching is then done by hand, so passing attached as true needs a non-null view_group.
		final View root_view = inflater.inflate(R.layout.fragment_network_error, view_group, false);
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
