/*
 * Binds fragment_edit_profile: a LinearLayout root with a close button, name and surname inputs,
 * birth date, email and phone texts, and a save button. bind looks up each child with its own
 * explicit step, and each failure is thrown through the shared missing helper. The checks run in
 * field order, so the first missing ID is the one reported. inflate creates the view unattached,
 * adds it to the parent when asked and then delegates to bind.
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
 * View binding for fragment_edit_profile.xml.
 */
public final class FragmentEditProfileBinding implements ViewBinding
{
	@NonNull
	private final android.widget.LinearLayout rootView;
	@NonNull
	public final android.widget.Button close;
	@NonNull
	public final android.widget.EditText name;
	@NonNull
	public final android.widget.EditText surname;
	/**
	 * birthDate, email and phone are bound as TextView, not EditText, so editing methods specific
	 * to EditText need a cast.
	 */
	@NonNull
	public final android.widget.TextView birthDate;
	@NonNull
	public final android.widget.TextView email;
	@NonNull
	public final android.widget.TextView phone;
	@NonNull
	public final android.widget.Button save;

	private FragmentEditProfileBinding(@NonNull final android.widget.LinearLayout rootView, @NonNull final android.widget.Button close, @NonNull final android.widget.EditText name, @NonNull final android.widget.EditText surname, @NonNull final android.widget.TextView birthDate, @NonNull final android.widget.TextView email, @NonNull final android.widget.TextView phone, @NonNull final android.widget.Button save)
	{
		this.rootView = rootView;
		this.close = close;
		this.name = name;
		this.surname = surname;
		this.birthDate = birthDate;
		this.email = email;
		this.phone = phone;
		this.save = save;
	}

	@Override
	@NonNull
	public android.widget.LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static FragmentEditProfileBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		final View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static FragmentEditProfileBinding bind(@NonNull final View rootView)
	{
		// The checks run in field order. If email is missing, for example, close, name, surname
		// and birthDate were found, and phone and save are never looked up.
		final android.widget.Button close = ViewBindings.findChildViewById(rootView, R.id.close);
		if (close == null)
			throw missing(rootView, R.id.close);
		final android.widget.EditText name = ViewBindings.findChildViewById(rootView, R.id.name);
		if (name == null)
			throw missing(rootView, R.id.name);
		final android.widget.EditText surname = ViewBindings.findChildViewById(rootView, R.id.surname);
		if (surname == null)
			throw missing(rootView, R.id.surname);
		final android.widget.TextView birthDate = ViewBindings.findChildViewById(rootView, R.id.birth_date);
		if (birthDate == null)
			throw missing(rootView, R.id.birth_date);
		final android.widget.TextView email = ViewBindings.findChildViewById(rootView, R.id.email);
		if (email == null)
			throw missing(rootView, R.id.email);
		final android.widget.TextView phone = ViewBindings.findChildViewById(rootView, R.id.phone);
		if (phone == null)
			throw missing(rootView, R.id.phone);
		final android.widget.Button save = ViewBindings.findChildViewById(rootView, R.id.save);
		if (save == null)
			throw missing(rootView, R.id.save);
		// The root must be a LinearLayout, or this cast throws ClassCastException.
		return new FragmentEditProfileBinding((android.widget.LinearLayout) rootView, close, name, surname, birthDate, email, phone, save);
	}

	/**
	 * missing returns rather than throws, so each call site can write throw missing(...). The
	 * compiler then treats that branch as finished, and the checked local as non-null afterwards.
	 */
	private static NullPointerException missing(final View rootView, final int id)
	{
		return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
