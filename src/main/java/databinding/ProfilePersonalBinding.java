/*
 * Binds a personal-data section: a LinearLayout root, an edit button, and text views for email,
 * phone, a birthdate and its title. bind finds the five children below the root in field order and
 * throws a NullPointerException naming the first missing id. ProfileBinding uses it for its
 * personal section. The fields are final and refer into the one inflated tree.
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
 * View binding for profile_content_personal.xml.
 */
public final class ProfilePersonalBinding implements ViewBinding
{
	@NonNull
	private final android.widget.LinearLayout rootView;
	@NonNull
	public final android.widget.Button profileEditPersonalData;
	@NonNull
	public final android.widget.TextView profilePersonalEmail;
	@NonNull
	public final android.widget.TextView profilePersonalPhone;
	/**
	 * The title and the value are separate required views, and bind fails if either one is absent.
	 */
	@NonNull
	public final android.widget.TextView profilePersonalBirthdateTitle;
	@NonNull
	public final android.widget.TextView profilePersonalBirthdate;

	private ProfilePersonalBinding(@NonNull final android.widget.LinearLayout rootView, @NonNull final android.widget.Button profileEditPersonalData, @NonNull final android.widget.TextView profilePersonalEmail, @NonNull final android.widget.TextView profilePersonalPhone, @NonNull final android.widget.TextView profilePersonalBirthdateTitle, @NonNull final android.widget.TextView profilePersonalBirthdate)
	{
		this.rootView = rootView;
		this.profileEditPersonalData = profileEditPersonalData;
		this.profilePersonalEmail = profilePersonalEmail;
		this.profilePersonalPhone = profilePersonalPhone;
		this.profilePersonalBirthdateTitle = profilePersonalBirthdateTitle;
		this.profilePersonalBirthdate = profilePersonalBirthdate;
	}

	@Override
	@NonNull
	public android.widget.LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static ProfilePersonalBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		// inflate passes false to the inflater and adds the view itself, so a true flag needs a
		// non-null parent.
		final View root = inflater.inflate(R.layout.profile_content_personal, parent, false);
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static ProfilePersonalBinding bind(@NonNull final View rootView)
	{
		// Lookups search the root's descendants, not the root. For example, if only the phone view
		// is missing, the button and email are found, the phone check throws, and the two
		// birthdate views are never looked up.
		final android.widget.Button profileEditPersonalData = ViewBindings.findChildViewById(rootView, R.id.profile_edit_personal_data);
		if (profileEditPersonalData == null)
			throw missing(rootView, R.id.profile_edit_personal_data);
		final android.widget.TextView profilePersonalEmail = ViewBindings.findChildViewById(rootView, R.id.profile_personal_email);
		if (profilePersonalEmail == null)
			throw missing(rootView, R.id.profile_personal_email);
		final android.widget.TextView profilePersonalPhone = ViewBindings.findChildViewById(rootView, R.id.profile_personal_phone);
		if (profilePersonalPhone == null)
			throw missing(rootView, R.id.profile_personal_phone);
		// A view with one of these ids but of another type fails with ClassCastException at the
		// assignment, not with the missing-view message.
		final android.widget.TextView profilePersonalBirthdateTitle = ViewBindings.findChildViewById(rootView, R.id.profile_personal_birthdate_title);
		if (profilePersonalBirthdateTitle == null)
			throw missing(rootView, R.id.profile_personal_birthdate_title);
		final android.widget.TextView profilePersonalBirthdate = ViewBindings.findChildViewById(rootView, R.id.profile_personal_birthdate);
		if (profilePersonalBirthdate == null)
			throw missing(rootView, R.id.profile_personal_birthdate);
		// Reached only when all five children are found. The root cast needs a LinearLayout.
		return new ProfilePersonalBinding((android.widget.LinearLayout) rootView, profileEditPersonalData, profilePersonalEmail, profilePersonalPhone, profilePersonalBirthdateTitle, profilePersonalBirthdate);
	}

	private static NullPointerException missing(final View rootView, final int id)
	{
		return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
