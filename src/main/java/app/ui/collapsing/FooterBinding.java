/*
 * Wraps the footer of the multi-pass list, whose only bound view is its LinearLayout root. inflate
 * builds the footer from its layout, and bind checks the root and wraps it.
 */
package app.ui.collapsing;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout multi_passes_footer.xml.
 */
public final class FooterBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;

	private FooterBinding(@NonNull final LinearLayout root)
	{
		this.root = root;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static FooterBinding bind(@NonNull final View view)
	{
		// With no ids, the lookup loop never runs, so bind cannot throw the missing-view error.
		// Only a root that is not a LinearLayout fails, at the cast.
		final int[] ids = {  };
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
		return new FooterBinding((LinearLayout) view);
	}

	@NonNull
	public static FooterBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		// Here parent only supplies layout params. It is added to only when attachToParent is
		// true, and in that case it must not be null.
		final View rootView = inflater.inflate(R.layout.multi_passes_footer, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
