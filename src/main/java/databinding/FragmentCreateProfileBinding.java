/*
 * Binds fragment_create_profile: a LinearLayout root with a close button, a FrameLayout container
 * and a title. bind checks the three children in nested steps, and each step runs only if the
 * previous lookup succeeded. A shared id variable records which lookup was last attempted, so a
 * single throw at the end can name the ID that failed. inflate creates the view unattached, adds
 * it when asked and delegates to bind.
 */
package databinding;

import profile.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the create profile layout (fragment_create_profile.xml).
 */
public final class FragmentCreateProfileBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final Button close;
	@NonNull
	public final FrameLayout fragmentContainer;
	@NonNull
	public final TextView title;

	private FragmentCreateProfileBinding(@NonNull final LinearLayout root, @NonNull final Button close, @NonNull final FrameLayout fragmentContainer, @NonNull final TextView title)
	{
		this.root              = root;
		this.close             = close;
		this.fragmentContainer = fragmentContainer;
		this.title             = title;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static FragmentCreateProfileBinding bind(@NonNull final View view)
	{
		// id is reassigned before each lookup. When a lookup fails it still holds the failing ID;
		// for example, if close is found but fragment_container is not, id ends as
		// R.id.fragment_container.
		int id = R.id.close;
		final Button close = ViewBindings.findChildViewById(view, id);
		if (close != null)
		{
			id = R.id.fragment_container;
			final FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, id);
			if (fragmentContainer != null)
			{
				id = R.id.title;
				final TextView title = ViewBindings.findChildViewById(view, id);
				if (title != null)
				{
					// The only success path is when all three views are present.
					return new FragmentCreateProfileBinding((LinearLayout)view, close, fragmentContainer, title);
				}
			}
		}
		// Control reaches this point only after a failed lookup, so missingId names the first
		// missing child.
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static FragmentCreateProfileBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		final View root_view = inflater.inflate(R.layout.fragment_create_profile, view_group, false);
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
