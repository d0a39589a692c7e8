/*
 * Binds the status chip, a FrameLayout root with a label and a tick image. inflate creates the
 * tree and delegates to bind, which resolves the label first, then the tick, and throws if either
 * is absent.
 */
package databinding;

import widgets.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the selectable status chip (status_view.xml).
 */
public final class StatusViewBinding implements ViewBinding
{
	@NonNull
	private final FrameLayout root;
	@NonNull
	public final FrameLayout background;
	@NonNull
	public final TextView label;
	@NonNull
	public final ImageView tick;

	private StatusViewBinding(@NonNull final FrameLayout root, @NonNull final TextView label, @NonNull final ImageView tick)
	{
		this.root       = root;
		// background is the root itself, so both fields point at one FrameLayout; styling either
		// one changes the same view.
		this.background = root;
		this.label      = label;
		this.tick       = tick;
	}

	@Override
	@NonNull
	public FrameLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static StatusViewBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		// attachToRoot false makes inflate return the new root instead of the parent, which the
		// cast in bind relies on.
		final View root = inflater.inflate(R.layout.status_view, parent, false);
		if (attachToParent)
		{
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static StatusViewBinding bind(@NonNull final View rootView)
	{
		// id is reassigned before each lookup so the exception below names the view that failed.
		// With no label it reports label; with a label but no tick it reports tick.
		int id = R.id.label;
		final TextView label = ViewBindings.findChildViewById(rootView, id);
		if (label != null)
		{
			id = R.id.tick;
			final ImageView tick = ViewBindings.findChildViewById(rootView, id);
			if (tick != null)
			{
				return new StatusViewBinding((FrameLayout) rootView, label, tick);
			}
		}
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
