/*
 * Binds a blocked-status block: a LinearLayout root with one required text view, which bind
 * locates and stores in a final field. inflate creates the layout without attaching it, optionally
 * adds it to parent, and then binds.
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
 * View binding for profile_blocked_status.xml.
 */
public final class ProfileBlockedStatusBinding implements ViewBinding
{
	@NonNull
	private final android.widget.LinearLayout rootView;
	@NonNull
	public final android.widget.TextView profileBlockedStatusText;

	private ProfileBlockedStatusBinding(@NonNull final android.widget.LinearLayout rootView, @NonNull final android.widget.TextView profileBlockedStatusText)
	{
		this.rootView = rootView;
		this.profileBlockedStatusText = profileBlockedStatusText;
	}

	@Override
	@NonNull
	public android.widget.LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static ProfileBlockedStatusBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		// When attachToParent is true, a null parent throws at addView. When it is false, parent
		// only supplies layout parameters.
		final View root = inflater.inflate(R.layout.profile_blocked_status, parent, false);
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static ProfileBlockedStatusBinding bind(@NonNull final View rootView)
	{
		// Only the root's descendants are searched. An absent text view leads to the named-id
		// exception, and a view of another type with this id throws ClassCastException at this
		// assignment.
		final android.widget.TextView profileBlockedStatusText = ViewBindings.findChildViewById(rootView, R.id.profile_blocked_status_text);
		if (profileBlockedStatusText == null)
			throw missing(rootView, R.id.profile_blocked_status_text);
		return new ProfileBlockedStatusBinding((android.widget.LinearLayout) rootView, profileBlockedStatusText);
	}

	private static NullPointerException missing(final View rootView, final int id)
	{
		return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
