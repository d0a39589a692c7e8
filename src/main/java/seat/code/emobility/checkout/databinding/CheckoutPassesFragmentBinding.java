/*
 * Typed handles to the views of the checkout passes layout. inflate builds the layout and hands
 * its root to bind. bind looks up each required child by id and fails on the first one that is
 * missing. It then wraps the two included layouts in their own bindings and returns an instance
 * whose fields are final.
 */
package seat.code.emobility.checkout.databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import checkout.databinding.ErrorRetryBinding;
import checkout.databinding.ProgressBinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout checkout_passes.xml.
 */
public final class CheckoutPassesFragmentBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final TextView title;
	@NonNull
	public final TextView subtitle;
	@NonNull
	public final ProgressBinding loading;
	@NonNull
	public final ErrorRetryBinding errorRetryContainer;
	@NonNull
	public final RecyclerView passesRecyclerView;
	@NonNull
	public final Button addPassButton;

	/**
	 * Private, so instances come only from bind or inflate, after every view has been found.
	 */
	private CheckoutPassesFragmentBinding(@NonNull final LinearLayout root, @NonNull final TextView title, @NonNull final TextView subtitle, @NonNull final ProgressBinding loading, @NonNull final ErrorRetryBinding errorRetryContainer, @NonNull final RecyclerView passesRecyclerView, @NonNull final Button addPassButton)
	{
		this.root = root;
		this.title = title;
		this.subtitle = subtitle;
		this.loading = loading;
		this.errorRetryContainer = errorRetryContainer;
		this.passesRecyclerView = passesRecyclerView;
		this.addPassButton = addPassButton;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static CheckoutPassesFragmentBinding bind(@NonNull final View view)
	{
		// The position of each id here fixes the index of its view in views, and the constructor
		// call below reads the views by that same index, so the two must change together.
		final int[] ids = { R.id.title, R.id.subtitle, R.id.loading, R.id.error_retry_container, R.id.passes_recycler_view, R.id.add_pass_button };
		final View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			views[i] = ViewBindings.findChildViewById(view, ids[i]);
			// Stops at the first id that is not found and names it by its resource name. For
			// example, if the add button is missing, the message ends in "id/add_pass_button".
			if (views[i] == null)
			{
				final String missingId = view.getResources().getResourceName(ids[i]);
				throw new NullPointerException("Missing required view with ID: ".concat(missingId));
			}
		}
		// The root must itself be a LinearLayout. views[2] and views[3] are the roots of included
		// layouts, each bound by its own binding class.
		return new CheckoutPassesFragmentBinding((LinearLayout) view, (TextView) views[0], (TextView) views[1], ProgressBinding.bind(views[2]), ErrorRetryBinding.bind(views[3]), (RecyclerView) views[4], (Button) views[5]);
	}

	@NonNull
	public static CheckoutPassesFragmentBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		// Inflating against parent without attaching gives the root its layout parameters.
		// Attaching happens separately below, and that step needs a non-null parent.
		final View rootView = inflater.inflate(R.layout.checkout_passes, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
