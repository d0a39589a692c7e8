/*
 * Binds fragment_logout, a FrameLayout root holding a single logout button. inflate builds the
 * view unattached, adds it to the parent when asked and passes it to bind. bind looks up the
 * button and throws a NullPointerException naming the ID if it is absent, so a layout without that
 * ID fails at bind time.
 */
package databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for fragment_logout.xml.
 */
public final class FragmentLogoutBinding implements ViewBinding
{
	@NonNull
	private final android.widget.FrameLayout rootView;
	@NonNull
	public final android.widget.Button logout;

	private FragmentLogoutBinding(@NonNull final android.widget.FrameLayout rootView, @NonNull final android.widget.Button logout)
	{
		this.rootView = rootView;
		this.logout = logout;
	}

	@Override
	@NonNull
	public android.widget.FrameLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static FragmentLogoutBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		final View root = inflater.inflate(R.layout.fragment_logout, parent, false);
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static FragmentLogoutBinding bind(@NonNull final View rootView)
	{
		// The lookup searches only the children of rootView.
		final android.widget.Button logout = ViewBindings.findChildViewById(rootView, R.id.logout);
		if (logout == null)
			throw missing(rootView, R.id.logout);
		// The root must be a FrameLayout, or this cast throws ClassCastException.
		return new FragmentLogoutBinding((android.widget.FrameLayout) rootView, logout);
	}

	/**
	 * Returning the exception lets the caller throw it, with the full resource name of the missing
	 * ID in the message.
	 */
	private static NullPointerException missing(final View rootView, final int id)
	{
		return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
