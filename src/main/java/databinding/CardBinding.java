/*
 * Binds the fragment_card layout, whose root is a FrameLayout and which exposes no child views.
 * inflate creates the view unattached, adds it to the parent if asked, and then delegates to bind,
 * which only casts and wraps the root.
 */
package databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the layout fragment_card.xml.
 */
public final class CardBinding implements ViewBinding
{
	@NonNull
	private final FrameLayout root;

	private CardBinding(@NonNull final FrameLayout root)
	{
		this.root = root;
	}

	@Override
	@NonNull
	public FrameLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static CardBinding bind(@NonNull final View view)
	{
		// bind also accepts a view that is already inflated; a root that is not a FrameLayout
		// throws ClassCastException.
		return new CardBinding((FrameLayout) view);
	}

	@NonNull
	public static CardBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		final View rootView = inflater.inflate(R.layout.fragment_card, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
