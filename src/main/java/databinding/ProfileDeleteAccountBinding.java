/*
 * Binds a delete-account block: a LinearLayout root holding one required button. It reads ids from
 * resources.R, while the profile bindings read them from profile.R, although ProfileBinding looks
 * up a button under the same id name.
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
 * View binding for profile_delete_account.xml.
 */
public final class ProfileDeleteAccountBinding implements ViewBinding
{
	@NonNull
	private final android.widget.LinearLayout rootView;
	@NonNull
	public final android.widget.Button profileDeleteButton;

	private ProfileDeleteAccountBinding(@NonNull final android.widget.LinearLayout rootView, @NonNull final android.widget.Button profileDeleteButton)
	{
		this.rootView = rootView;
		this.profileDeleteButton = profileDeleteButton;
	}

	@Override
	@NonNull
	public android.widget.LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static ProfileDeleteAccountBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		// parent may be null only when attachToParent is false, since otherwise addView is called
		// on it.
		final View root = inflater.inflate(R.layout.profile_delete_account, parent, false);
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static ProfileDeleteAccountBinding bind(@NonNull final View rootView)
	{
		// The button must be a descendant of the root. If it is absent, a NullPointerException
		// names the id; if a view with this id is not a Button, ClassCastException is thrown.
		final android.widget.Button profileDeleteButton = ViewBindings.findChildViewById(rootView, R.id.profile_delete_button);
		if (profileDeleteButton == null)
			throw missing(rootView, R.id.profile_delete_button);
		return new ProfileDeleteAccountBinding((android.widget.LinearLayout) rootView, profileDeleteButton);
	}

	private static NullPointerException missing(final View rootView, final int id)
	{
		return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
