/*
 * Wraps the header of the multi-pass list. inflate builds it from the header layout, and bind
 * finds its one text view, count, under the LinearLayout root and hands both views to the
 * constructor.
 */
package app.ui.collapsing;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout multi_passes_header.xml.
 */
public final class HeaderBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final TextView count;

	private HeaderBinding(@NonNull final LinearLayout root, @NonNull final TextView count)
	{
		this.root = root;
		this.count = count;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static HeaderBinding bind(@NonNull final View view)
	{
		// There is a single id; if the layout lacks it, bind throws NullPointerException naming
		// the resource instead of returning a binding.
		final int[] ids = { R.id.count };
		final View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			views[i] = ViewBindings.findChildViewById(view, ids[i]);
			if (views[i] == null)
			{
				final String missingId = view.getResources().getResourceName(ids[i]);
				throw new NullPointerException("Missing required view with ID: ".concat(missingId));
			}
		}
		// The casts throw ClassCastException when the root is not a LinearLayout or when count is
		// not a TextView.
		return new HeaderBinding((LinearLayout) view, (TextView) views[0]);
	}

	@NonNull
	public static HeaderBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		// The header is inflated unattached so that parent can give it layout params;
		// attachToParent true then adds it and needs a non-null parent.
		final View rootView = inflater.inflate(R.layout.multi_passes_header, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
