/*
 * Binds the no-title dialog layout, whose root FrameLayout is the only view it exposes; inflate
 * builds the layout and passes its root to bind.
 */
package app.databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the no-title dialog layout (no_title_dialog.xml).
 */
public final class NoTitleDialogBinding implements ViewBinding
{
	@NonNull
	private final FrameLayout root;

	private NoTitleDialogBinding(@NonNull final FrameLayout root)
	{
		this.root = root;
	}

	@Override
	@NonNull
	public FrameLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static NoTitleDialogBinding bind(@NonNull final View view)
	{
		// No child is looked up, so binding cannot fail for a missing view; only a root that is
		// not a FrameLayout throws, at the cast.
		return new NoTitleDialogBinding((FrameLayout)view);
	}

	@NonNull
	public static NoTitleDialogBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		final View root_view = inflater.inflate(R.layout.no_title_dialog, view_group, false);
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
