/*
 * Binds the profile layout: a LinearLayout root with a collapsing toolbar, a toolbar and a
 * FrameLayout container. inflate creates the tree without attaching it, optionally adds it to the
 * parent, then calls bind. bind looks up each child in a fixed order and throws on the first one
 * that is absent. The missing helper builds that exception from the resource name of the absent
 * ID.
 */
package databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for fragment_profile.xml.
 */
public final class FragmentProfileBinding implements ViewBinding
{
	@NonNull
	private final android.widget.LinearLayout rootView;
	@NonNull
	public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
	@NonNull
	public final androidx.appcompat.widget.Toolbar toolbar;
	@NonNull
	public final android.widget.FrameLayout profileContainer;

	private FragmentProfileBinding(@NonNull final android.widget.LinearLayout rootView, @NonNull final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, @NonNull final androidx.appcompat.widget.Toolbar toolbar, @NonNull final android.widget.FrameLayout profileContainer)
	{
		this.rootView = rootView;
		this.collapsingToolbar = collapsingToolbar;
		this.toolbar = toolbar;
		this.profileContainer = profileContainer;
	}

	@Override
	@NonNull
	public android.widget.LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static FragmentProfileBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		// The parent only supplies layout parameters here; when attachToParent is true the root is
		// added by hand, which needs a non-null parent.
		final View root = inflater.inflate(R.layout.fragment_profile, parent, false);
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static FragmentProfileBinding bind(@NonNull final View rootView)
	{
		// ViewBindings.findChildViewById searches the root's descendants, not the root itself.
		// Lookups run in field order, so when several views are absent the error names the
		// collapsing toolbar first, then the toolbar, then the container.
		final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
		if (collapsingToolbar == null)
			throw missing(rootView, R.id.collapsing_toolbar);
		final androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
		if (toolbar == null)
			throw missing(rootView, R.id.toolbar);
		final android.widget.FrameLayout profileContainer = ViewBindings.findChildViewById(rootView, R.id.profile_container);
		if (profileContainer == null)
			throw missing(rootView, R.id.profile_container);
		// Reached only after all three lookups succeed; the cast fails if the root is not a
		// LinearLayout.
		return new FragmentProfileBinding((android.widget.LinearLayout) rootView, collapsingToolbar, toolbar, profileContainer);
	}

	/**
	 * Returns the exception instead of throwing it, so callers can write throw missing(...) and
	 * the compiler sees that the branch ends there.
	 */
	private static NullPointerException missing(final View rootView, final int id)
	{
		return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
