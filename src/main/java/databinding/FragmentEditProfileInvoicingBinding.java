/*
 * Binds fragment_edit_profile_invoicing: a LinearLayout root with a close button, street, floor,
 * postal code and city inputs, and a save button. bind checks each child in turn and throws
 * through the missing helper at the first absent ID. Only when all six are found does it build the
 * binding. inflate creates the view unattached, adds it when asked and calls bind.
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
 * View binding for fragment_edit_profile_invoicing.xml.
 */
public final class FragmentEditProfileInvoicingBinding implements ViewBinding
{
	@NonNull
	private final android.widget.LinearLayout rootView;
	@NonNull
	public final android.widget.Button close;
	/**
	 * The IDs close, postal_code, city and save also appear in other profile layouts. Lookups
	 * search only under this binding's root, so the same IDs elsewhere do not interfere.
	 */
	@NonNull
	public final android.widget.EditText street;
	@NonNull
	public final android.widget.EditText floor;
	@NonNull
	public final android.widget.EditText postalCode;
	@NonNull
	public final android.widget.EditText city;
	@NonNull
	public final android.widget.Button save;

	private FragmentEditProfileInvoicingBinding(@NonNull final android.widget.LinearLayout rootView, @NonNull final android.widget.Button close, @NonNull final android.widget.EditText street, @NonNull final android.widget.EditText floor, @NonNull final android.widget.EditText postalCode, @NonNull final android.widget.EditText city, @NonNull final android.widget.Button save)
	{
		this.rootView = rootView;
		this.close = close;
		this.street = street;
		this.floor = floor;
		this.postalCode = postalCode;
		this.city = city;
		this.save = save;
	}

	@Override
	@NonNull
	public android.widget.LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static FragmentEditProfileInvoicingBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		final View root = inflater.inflate(R.layout.fragment_edit_profile_invoicing, parent, false);
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static FragmentEditProfileInvoicingBinding bind(@NonNull final View rootView)
	{
		// Checks follow field order; a missing floor, for example, stops binding before
		// postal_code, city and save are looked up.
		final android.widget.Button close = ViewBindings.findChildViewById(rootView, R.id.close);
		if (close == null)
			throw missing(rootView, R.id.close);
		final android.widget.EditText street = ViewBindings.findChildViewById(rootView, R.id.street);
		if (street == null)
			throw missing(rootView, R.id.street);
		final android.widget.EditText floor = ViewBindings.findChildViewById(rootView, R.id.floor);
		if (floor == null)
			throw missing(rootView, R.id.floor);
		final android.widget.EditText postalCode = ViewBindings.findChildViewById(rootView, R.id.postal_code);
		if (postalCode == null)
			throw missing(rootView, R.id.postal_code);
		final android.widget.EditText city = ViewBindings.findChildViewById(rootView, R.id.city);
		if (city == null)
			throw missing(rootView, R.id.city);
		final android.widget.Button save = ViewBindings.findChildViewById(rootView, R.id.save);
		if (save == null)
			throw missing(rootView, R.id.save);
		// The root must be a LinearLayout, or this cast throws ClassCastException.
		return new FragmentEditProfileInvoicingBinding((android.widget.LinearLayout) rootView, close, street, floor, postalCode, city, save);
	}

	/**
	 * The helper returns the exception so that call sites end with throw, and the message names
	 * the full resource ID.
	 */
	private static NullPointerException missing(final View rootView, final int id)
	{
		return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
