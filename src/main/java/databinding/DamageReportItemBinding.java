/*
 * Binds one damage_report_item: a FrameLayout root with an image, an icon, a text and a remove
 * icon. bind resolves the four child IDs in a loop, in a fixed order, and stops with a
 * NullPointerException at the first one that is missing. It then passes the found views to the
 * constructor by their array position. inflate creates the view unattached, adds it to view_group
 * when asked and delegates to bind.
 */
package databinding;

import resources.R;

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
 * View binding for one photo slot of the damage report (damage_report_item.xml).
 */
public final class DamageReportItemBinding implements ViewBinding
{
	@NonNull
	private final FrameLayout root;
	@NonNull
	public final ImageView documentItemImage;
	@NonNull
	public final ImageView documentItemIcon;
	@NonNull
	public final TextView documentItemText;
	@NonNull
	public final ImageView itemRemove;

	private DamageReportItemBinding(@NonNull final FrameLayout root, @NonNull final ImageView documentItemImage,
			@NonNull final ImageView documentItemIcon, @NonNull final TextView documentItemText, @NonNull final ImageView itemRemove)
	{
		this.root              = root;
		this.documentItemImage = documentItemImage;
		this.documentItemIcon  = documentItemIcon;
		this.documentItemText  = documentItemText;
		this.itemRemove        = itemRemove;
	}

	@Override
	@NonNull
	public FrameLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static DamageReportItemBinding bind(@NonNull final View view)
	{
		// The order of ids fixes the index at which each view is stored. The casts in the return
		// statement read those indices, so reordering one list means reordering the other.
		final int[] ids = { R.id.document_item_image, R.id.document_item_icon, R.id.document_item_text, R.id.item_remove };
		final View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			// The loop ends at the first missing ID; for example, if document_item_icon is absent,
			// document_item_text and item_remove are never looked up.
			views[i] = ViewBindings.findChildViewById(view, ids[i]);
			if (views[i] == null)
			{
				final String missingId = view.getResources().getResourceName(ids[i]);
				throw new NullPointerException("Missing required view with ID: ".concat(missingId));
			}
		}
		// Indices map as 0 image, 1 icon, 2 text and 3 remove. A view of the wrong type under one
		// of these IDs throws ClassCastException here.
		return new DamageReportItemBinding((FrameLayout)view, (ImageView)views[0], (ImageView)views[1], (TextView)views[2],
				(ImageView)views[3]);
	}

	@NonNull
	public static DamageReportItemBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		final View root_view = inflater.inflate(R.layout.damage_report_item, view_group, false);
		// attached true needs a non-null view_group, since addView is called on it directly.
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
