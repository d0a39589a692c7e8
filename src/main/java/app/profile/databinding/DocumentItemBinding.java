/*
 * Binds the document_item layout: inflate builds the view, optionally adds it to parent, and
 * passes it to bind, which finds five required children by id in a fixed order. Each missing child
 * throws at once through missing, and the root is cast to LinearLayout, so a layout with another
 * root type fails with a ClassCastException.
 */
package app.profile.databinding;

import profile.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for document_item.xml.
 */
public final class DocumentItemBinding implements ViewBinding
{
	/**
	 * Kept private and reached through getRoot, while the child views are public final fields.
	 */
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final ImageView documentIcon;
	@NonNull
	public final TextView documentName;
	@NonNull
	public final TextView profileDocStatus;
	@NonNull
	public final ImageView profileDocStatusIcon;
	@NonNull
	public final ImageView profileEditButton;

	private DocumentItemBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView documentIcon, @NonNull final TextView documentName,
			@NonNull final TextView profileDocStatus, @NonNull final ImageView profileDocStatusIcon, @NonNull final ImageView profileEditButton)
	{
		this.rootView = rootView;
		this.documentIcon = documentIcon;
		this.documentName = documentName;
		this.profileDocStatus = profileDocStatus;
		this.profileDocStatusIcon = profileDocStatusIcon;
		this.profileEditButton = profileEditButton;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static DocumentItemBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		// Inflated unattached and added by hand so the returned view is the item root, not parent;
		// with attachToParent true, parent must not be null.
		final View root = inflater.inflate(R.layout.document_item, parent, false);
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static DocumentItemBinding bind(@NonNull final View rootView)
	{
		// Lookups run in field order, and the first missing id is the one reported.
		final ImageView documentIcon = ViewBindings.findChildViewById(rootView, R.id.document_icon);
		if (documentIcon == null)
			throw missing(rootView, R.id.document_icon);
		final TextView documentName = ViewBindings.findChildViewById(rootView, R.id.document_name);
		if (documentName == null)
			throw missing(rootView, R.id.document_name);
		final TextView profileDocStatus = ViewBindings.findChildViewById(rootView, R.id.profile_doc_status);
		if (profileDocStatus == null)
			throw missing(rootView, R.id.profile_doc_status);
		final ImageView profileDocStatusIcon = ViewBindings.findChildViewById(rootView, R.id.profile_doc_status_icon);
		if (profileDocStatusIcon == null)
			throw missing(rootView, R.id.profile_doc_status_icon);
		final ImageView profileEditButton = ViewBindings.findChildViewById(rootView, R.id.profile_edit_button);
		if (profileEditButton == null)
			throw missing(rootView, R.id.profile_edit_button);
		return new DocumentItemBinding((LinearLayout) rootView, documentIcon, documentName, profileDocStatus, profileDocStatusIcon, profileEditButton);
	}

	/**
	 * Returns rather than throws so each call site can write throw, letting the compiler see that
	 * bind never continues with a null view.
	 */
	private static NullPointerException missing(final View rootView, final int id)
	{
		return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
