/*
 * Binds the decision dialog layout. inflate builds it from the layout resource and hands the root
 * to bind, which finds each required child and fails at once if one is absent. The public fields
 * then give callers typed access to the icon, the three texts and the two buttons.
 */
package app.databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the decision dialog layout (decision_dialog.xml).
 */
public final class DecisionDialogBinding implements ViewBinding
{
	@NonNull
	private final ConstraintLayout root;
	@NonNull
	public final ImageView iconView;
	@NonNull
	public final TextView titleView;
	@NonNull
	public final TextView subtitleView;
	@NonNull
	public final TextView warningView;
	@NonNull
	public final Button positiveButton;
	@NonNull
	public final Button negativeButton;

	private DecisionDialogBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView iconView, @NonNull final TextView titleView,
			@NonNull final TextView subtitleView, @NonNull final TextView warningView, @NonNull final Button positiveButton,
			@NonNull final Button negativeButton)
	{
		this.root           = root;
		this.iconView       = iconView;
		this.titleView      = titleView;
		this.subtitleView   = subtitleView;
		this.warningView    = warningView;
		this.positiveButton = positiveButton;
		this.negativeButton = negativeButton;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static DecisionDialogBinding bind(@NonNull final View view)
	{
		// This order is the order of the casts below: views[0] is the icon and views[5] the
		// negative button, so adding a view means changing both.
		final int[] ids = { R.id.icon_view, R.id.title_view, R.id.subtitle_view, R.id.warning_view, R.id.positive_button, R.id.negative_button };
		final View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			views[i] = ViewBindings.findChildViewById(view, ids[i]);
			if (views[i] == null)
			{
				// The first absent id stops binding with its resource name in the message, so a
				// layout that lacks a view fails here rather than on first use.
				final String missingId = view.getResources().getResourceName(ids[i]);
				throw new NullPointerException("Missing required view with ID: ".concat(missingId));
			}
		}
		// The root must be a ConstraintLayout and each child must be of its cast type, or the cast
		// throws ClassCastException.
		return new DecisionDialogBinding((ConstraintLayout)view, (ImageView)views[0], (TextView)views[1], (TextView)views[2],
				(TextView)views[3], (Button)views[4], (Button)views[5]);
	}

	@NonNull
	public static DecisionDialogBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		// Inflated unattached so view_group only supplies layout parameters. The view is added
		// afterwards when attached is true, which then needs a non-null view_group.
		final View root_view = inflater.inflate(R.layout.decision_dialog, view_group, false);
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
