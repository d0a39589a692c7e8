/*
 * Binds the message dialog layout: a LinearLayout root with two ImageViews, three TextViews and an
 * action Button. bind walks an ID array in order, stopping at the first absent view, then casts
 * each slot to its field type. inflate creates the tree and delegates to bind.
 */
package databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the message dialog layout (message_dialog.xml).
 */
public final class MessageBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final ImageView imageView;
	@NonNull
	public final ImageView iconView;
	@NonNull
	public final TextView titleView;
	@NonNull
	public final TextView subtitleView;
	@NonNull
	public final TextView warningView;
	@NonNull
	public final Button actionButton;

	private MessageBinding(@NonNull final LinearLayout root, @NonNull final ImageView imageView, @NonNull final ImageView iconView,
			@NonNull final TextView titleView, @NonNull final TextView subtitleView, @NonNull final TextView warningView,
			@NonNull final Button actionButton)
	{
		this.root         = root;
		this.imageView    = imageView;
		this.iconView     = iconView;
		this.titleView    = titleView;
		this.subtitleView = subtitleView;
		this.warningView  = warningView;
		this.actionButton = actionButton;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static MessageBinding bind(@NonNull final View view)
	{
		// Array positions map to constructor arguments: 0 image, 1 icon, 2 title, 3 subtitle, 4
		// warning, 5 action button. This list and the casts below must change together.
		final int[] ids = { R.id.image_view, R.id.icon_view, R.id.title_view, R.id.subtitle_view, R.id.warning_view, R.id.action_button };
		final View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			views[i] = ViewBindings.findChildViewById(view, ids[i]);
			if (views[i] == null)
			{
				// For example, if only warning_view is absent, slots 0 to 3 fill, the loop stops
				// at i = 4, and action_button is never looked up.
				final String missingId = view.getResources().getResourceName(ids[i]);
				throw new NullPointerException("Missing required view with ID: ".concat(missingId));
			}
		}
		// The casts fail with ClassCastException if a found view or the root has a different type
		// than its slot expects.
		return new MessageBinding((LinearLayout)view, (ImageView)views[0], (ImageView)views[1], (TextView)views[2],
				(TextView)views[3], (TextView)views[4], (Button)views[5]);
	}

	@NonNull
	public static MessageBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		// Added by hand after inflation, so attached true needs a non-null view_group.
		final View root_view = inflater.inflate(R.layout.message_dialog, view_group, false);
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
