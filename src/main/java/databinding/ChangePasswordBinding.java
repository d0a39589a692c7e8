/*
 * Binds the profile_change_password layout, a LinearLayout root holding one change-password
 * button. inflate creates the view unattached, adds it to the parent when asked and hands it to
 * bind. bind looks up the button and throws a NullPointerException naming the ID if it is absent.
 * A layout without that ID therefore fails as soon as it is bound, not when the button is first
 * used.
 */
package databinding;

import profile.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for profile_change_password.xml.
 */
public final class ChangePasswordBinding implements ViewBinding
{
	@NonNull
	private final android.widget.LinearLayout rootView;
	@NonNull
	public final android.widget.Button changePasswordButton;

	private ChangePasswordBinding(@NonNull final android.widget.LinearLayout rootView, @NonNull final android.widget.Button changePasswordButton)
	{
		this.rootView = rootView;
		this.changePasswordButton = changePasswordButton;
	}

	@Override
	@NonNull
	public android.widget.LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static ChangePasswordBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		final View root = inflater.inflate(R.layout.profile_change_password, parent, false);
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static ChangePasswordBinding bind(@NonNull final View rootView)
	{
		// findChildViewById searches the children of rootView for the ID; its generic return type
		// lets the result be assigned to Button without an explicit cast.
		final android.widget.Button changePasswordButton = ViewBindings.findChildViewById(rootView, R.id.change_password_button);
		if (changePasswordButton == null)
			throw missing(rootView, R.id.change_password_button);
		// The root must be a LinearLayout, or this cast throws ClassCastException.
		return new ChangePasswordBinding((android.widget.LinearLayout) rootView, changePasswordButton);
	}

	/**
	 * missing returns the exception instead of throwing it, so callers write throw missing(...)
	 * and the compiler knows that branch ends.
	 */
	private static NullPointerException missing(final View rootView, final int id)
	{
		// getResourceName turns the int ID into its full package:id/name form, which makes the
		// message readable.
		return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
