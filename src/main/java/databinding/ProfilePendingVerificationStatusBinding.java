/*
 * Wraps a pending-verification block that has a LinearLayout root and no child views of its own.
 * bind only casts the given view, so nothing inside it is checked. ProfileBinding calls this bind
 * after finding the block's root by id.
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
 * View binding for profile_pending_verification_status.xml.
 */
public final class ProfilePendingVerificationStatusBinding implements ViewBinding
{
	@NonNull
	private final android.widget.LinearLayout rootView;

	private ProfilePendingVerificationStatusBinding(@NonNull final android.widget.LinearLayout rootView)
	{
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public android.widget.LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static ProfilePendingVerificationStatusBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		// With attachToParent true, parent must be non-null because addView is called on it.
		// Otherwise parent only supplies layout parameters.
		final View root = inflater.inflate(R.layout.profile_pending_verification_status, parent, false);
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static ProfilePendingVerificationStatusBinding bind(@NonNull final View rootView)
	{
		// A root of another type throws ClassCastException; this is the only check made.
		return new ProfilePendingVerificationStatusBinding((android.widget.LinearLayout) rootView);
	}

	private static NullPointerException missing(final View rootView, final int id)
	{
		return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
