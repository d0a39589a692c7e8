/*
 * Binds a documents section made of a LinearLayout root and one required RecyclerView list. bind
 * finds the list below the root, or fails with that id's resource name if it is missing.
 * ProfileBinding binds it as one of its nested sections.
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
 * View binding for profile_content_documents.xml.
 */
public final class ProfileContentDocumentsBinding implements ViewBinding
{
	@NonNull
	private final android.widget.LinearLayout rootView;
	/**
	 * Only the view reference is held; this class sets no adapter or layout manager on it.
	 */
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView profileDocumentsList;

	private ProfileContentDocumentsBinding(@NonNull final android.widget.LinearLayout rootView, @NonNull final androidx.recyclerview.widget.RecyclerView profileDocumentsList)
	{
		this.rootView = rootView;
		this.profileDocumentsList = profileDocumentsList;
	}

	@Override
	@NonNull
	public android.widget.LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static ProfileContentDocumentsBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		// Because inflation passes false and the add happens afterwards, parent may be null only
		// when attachToParent is false.
		final View root = inflater.inflate(R.layout.profile_content_documents, parent, false);
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static ProfileContentDocumentsBinding bind(@NonNull final View rootView)
	{
		final androidx.recyclerview.widget.RecyclerView profileDocumentsList = ViewBindings.findChildViewById(rootView, R.id.profile_documents_list);
		if (profileDocumentsList == null)
			throw missing(rootView, R.id.profile_documents_list);
		// The cast requires the root to be a LinearLayout.
		return new ProfileContentDocumentsBinding((android.widget.LinearLayout) rootView, profileDocumentsList);
	}

	private static NullPointerException missing(final View rootView, final int id)
	{
		return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
