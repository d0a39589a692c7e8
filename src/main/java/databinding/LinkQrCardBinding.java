/*
 * Binds the QR card-linking screen, whose LinearLayout root must contain a toolbar. inflate
 * creates the tree, and bind checks for the toolbar before it builds the binding.
 */
package databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the layout fragment_link_qr_card.xml.
 */
public final class LinkQrCardBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;

	@NonNull
	public final Toolbar toolbar;

	private LinkQrCardBinding(@NonNull final LinearLayout root, @NonNull final Toolbar toolbar)
	{
		this.root = root;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static LinkQrCardBinding bind(@NonNull final View view)
	{
		// View.findViewById also matches the root itself, and the result is cast to Toolbar on
		// assignment.
		final Toolbar toolbar = view.findViewById(R.id.toolbar);
		if (toolbar == null)
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
		return new LinkQrCardBinding((LinearLayout) view, toolbar);
	}

	@NonNull
	public static LinkQrCardBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		// attachToParent true calls addView on parent, so the parent must then be non-null.
		final View rootView = inflater.inflate(R.layout.fragment_link_qr_card, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
