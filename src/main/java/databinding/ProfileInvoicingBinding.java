/*
 * Binds an invoicing address section: a LinearLayout root with a title, an edit-address button,
 * and four text views for street, flat, postal code and city. bind checks the six children in
 * field order and throws at the first absent id, so a bound instance always holds every view.
 * ProfileBinding creates one through this bind for its invoicing section.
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
 * View binding for profile_content_invoicing.xml.
 */
public final class ProfileInvoicingBinding implements ViewBinding
{
	@NonNull
	private final android.widget.LinearLayout rootView;
	/**
	 * All six child fields are public and final; the constructor sets them once and callers read
	 * them directly, with no setters.
	 */
	@NonNull
	public final android.widget.TextView profileInvoicingTitle;
	@NonNull
	public final android.widget.Button profileEditAddress;
	@NonNull
	public final android.widget.TextView profileInvoicingStreet;
	@NonNull
	public final android.widget.TextView profileInvoicingFlat;
	@NonNull
	public final android.widget.TextView profileInvoicingPostalCode;
	@NonNull
	public final android.widget.TextView profileInvoicingCity;

	private ProfileInvoicingBinding(@NonNull final android.widget.LinearLayout rootView, @NonNull final android.widget.TextView profileInvoicingTitle, @NonNull final android.widget.Button profileEditAddress, @NonNull final android.widget.TextView profileInvoicingStreet, @NonNull final android.widget.TextView profileInvoicingFlat, @NonNull final android.widget.TextView profileInvoicingPostalCode, @NonNull final android.widget.TextView profileInvoicingCity)
	{
		this.rootView = rootView;
		this.profileInvoicingTitle = profileInvoicingTitle;
		this.profileEditAddress = profileEditAddress;
		this.profileInvoicingStreet = profileInvoicingStreet;
		this.profileInvoicingFlat = profileInvoicingFlat;
		this.profileInvoicingPostalCode = profileInvoicingPostalCode;
		this.profileInvoicingCity = profileInvoicingCity;
	}

	@Override
	@NonNull
	public android.widget.LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static ProfileInvoicingBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		// Inflates with attachToParent false so that parent can still supply layout parameters. A
		// true flag with a null parent throws at addView.
		final View root = inflater.inflate(R.layout.profile_content_invoicing, parent, false);
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static ProfileInvoicingBinding bind(@NonNull final View rootView)
	{
		// Each lookup searches only the root's descendants. For example, if flat and city are both
		// missing, title, button and street are found, the flat check throws, and city is never
		// looked up.
		final android.widget.TextView profileInvoicingTitle = ViewBindings.findChildViewById(rootView, R.id.profile_invoicing_title);
		if (profileInvoicingTitle == null)
			throw missing(rootView, R.id.profile_invoicing_title);
		// The declared type decides the cast, so a view with this id that is not a Button fails
		// with ClassCastException instead of the missing-view message.
		final android.widget.Button profileEditAddress = ViewBindings.findChildViewById(rootView, R.id.profile_edit_address);
		if (profileEditAddress == null)
			throw missing(rootView, R.id.profile_edit_address);
		final android.widget.TextView profileInvoicingStreet = ViewBindings.findChildViewById(rootView, R.id.profile_invoicing_street);
		if (profileInvoicingStreet == null)
			throw missing(rootView, R.id.profile_invoicing_street);
		final android.widget.TextView profileInvoicingFlat = ViewBindings.findChildViewById(rootView, R.id.profile_invoicing_flat);
		if (profileInvoicingFlat == null)
			throw missing(rootView, R.id.profile_invoicing_flat);
		final android.widget.TextView profileInvoicingPostalCode = ViewBindings.findChildViewById(rootView, R.id.profile_invoicing_postal_code);
		if (profileInvoicingPostalCode == null)
			throw missing(rootView, R.id.profile_invoicing_postal_code);
		final android.widget.TextView profileInvoicingCity = ViewBindings.findChildViewById(rootView, R.id.profile_invoicing_city);
		if (profileInvoicingCity == null)
			throw missing(rootView, R.id.profile_invoicing_city);
		// Every child is non-null by this point. The root must be a LinearLayout or the cast
		// throws.
		return new ProfileInvoicingBinding((android.widget.LinearLayout) rootView, profileInvoicingTitle, profileEditAddress, profileInvoicingStreet, profileInvoicingFlat, profileInvoicingPostalCode, profileInvoicingCity);
	}

	private static NullPointerException missing(final View rootView, final int id)
	{
		return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
