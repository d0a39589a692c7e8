/*
 * Binds a payment-card section: a LinearLayout root, an edit button, and two text views for the
 * card and its status. bind looks up the three children in field order and throws at the first
 * absent one, naming its id. ProfileBinding binds one for its card section, and this class can
 * also inflate its own layout.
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
 * View binding for profile_content_card.xml.
 */
public final class ProfileContentCardBinding implements ViewBinding
{
	@NonNull
	private final android.widget.LinearLayout rootView;
	@NonNull
	public final android.widget.Button profileEditCard;
	@NonNull
	public final android.widget.TextView profileCard;
	@NonNull
	public final android.widget.TextView profileCardStatus;

	private ProfileContentCardBinding(@NonNull final android.widget.LinearLayout rootView, @NonNull final android.widget.Button profileEditCard, @NonNull final android.widget.TextView profileCard, @NonNull final android.widget.TextView profileCardStatus)
	{
		this.rootView = rootView;
		this.profileEditCard = profileEditCard;
		this.profileCard = profileCard;
		this.profileCardStatus = profileCardStatus;
	}

	@Override
	@NonNull
	public android.widget.LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static ProfileContentCardBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		final View root = inflater.inflate(R.layout.profile_content_card, parent, false);
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static ProfileContentCardBinding bind(@NonNull final View rootView)
	{
		// The checks run in the order edit button, card text, status text. If both text views are
		// missing, the message names only the card text id.
		final android.widget.Button profileEditCard = ViewBindings.findChildViewById(rootView, R.id.profile_edit_card);
		if (profileEditCard == null)
			throw missing(rootView, R.id.profile_edit_card);
		final android.widget.TextView profileCard = ViewBindings.findChildViewById(rootView, R.id.profile_card);
		if (profileCard == null)
			throw missing(rootView, R.id.profile_card);
		final android.widget.TextView profileCardStatus = ViewBindings.findChildViewById(rootView, R.id.profile_card_status);
		if (profileCardStatus == null)
			throw missing(rootView, R.id.profile_card_status);
		// Every field is non-null here. The root cast fails with ClassCastException if the
		// layout's root is not a LinearLayout.
		return new ProfileContentCardBinding((android.widget.LinearLayout) rootView, profileEditCard, profileCard, profileCardStatus);
	}

	/**
	 * Only creates the exception; callers write throw before it, so the compiler sees bind ending
	 * at that point.
	 */
	private static NullPointerException missing(final View rootView, final int id)
	{
		return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
