/*
 * Binding for the checkout progress layout, which exposes only its root view. The bind method
 * wraps whatever view it receives without any lookup. The inflate method creates the layout
 * detached and then binds it.
 */
package checkout.databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout checkout_progress.xml.
 */
public final class ProgressBinding implements ViewBinding
{
	@NonNull
	private final View root;

	private ProgressBinding(@NonNull final View root)
	{
		this.root = root;
	}

	@Override
	@NonNull
	public View getRoot()
	{
		return root;
	}

	/**
	 * No child ids are required, so this never throws for a missing view.
	 */
	@NonNull
	public static ProgressBinding bind(@NonNull final View view)
	{
		return new ProgressBinding(view);
	}

	@NonNull
	public static ProgressBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		// The view is attached only when attachToParent is true, and then parent must be non-null.
		final View rootView = inflater.inflate(R.layout.checkout_progress, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
