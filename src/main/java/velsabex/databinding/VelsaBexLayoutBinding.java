/*
 * Holds the views of the fragment_booking_toolbar layout, each found once by id and exposed as a
 * typed field. inflate builds the layout and hands its root to bind. bind looks up every required
 * child and constructs the binding only when all are present; otherwise it throws through missing.
 * The root is the bound view itself, cast to LinearLayout.
 */
package velsabex.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout fragment_booking_toolbar.xml.
 */
public final class VelsaBexLayoutBinding implements ViewBinding
{
	/**
	 * The view passed to bind itself, returned by getRoot.
	 */
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final LinearLayout velsaBex;
	@NonNull
	public final ImageView mapMenuButton;
	@NonNull
	public final LinearLayout time;
	@NonNull
	public final ImageView toolbarTimeCounterIcon;
	@NonNull
	public final TextView timeText;
	@NonNull
	public final TextView descriptionText;
	@NonNull
	public final Button optionsButton;
	@NonNull
	public final TextView pausedBanner;

	/**
	 * Private, so instances come only from bind, after every view has been found.
	 */
	private VelsaBexLayoutBinding(@NonNull final LinearLayout root, @NonNull final LinearLayout velsaBex, @NonNull final ImageView mapMenuButton, @NonNull final LinearLayout time, @NonNull final ImageView toolbarTimeCounterIcon, @NonNull final TextView timeText, @NonNull final TextView descriptionText, @NonNull final Button optionsButton, @NonNull final TextView pausedBanner)
	{
		this.root = root;
		this.velsaBex = velsaBex;
		this.mapMenuButton = mapMenuButton;
		this.time = time;
		this.toolbarTimeCounterIcon = toolbarTimeCounterIcon;
		this.timeText = timeText;
		this.descriptionText = descriptionText;
		this.optionsButton = optionsButton;
		this.pausedBanner = pausedBanner;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	/**
	 * Views are looked up in field order, and the first absent one ends the call. id is reassigned
	 * before each lookup so that missing can name the absent resource. The view must itself be a
	 * LinearLayout, or the final cast throws ClassCastException.
	 */
	@NonNull
	public static VelsaBexLayoutBinding bind(@NonNull final android.view.View view)
	{
		int id;
		id = velsabex.R.id.velsa_bex;
		final LinearLayout velsaBex = ViewBindings.findChildViewById(view, id);
		if (velsaBex == null) return missing(view, id);
		id = velsabex.R.id.map_menu_button;
		final ImageView mapMenuButton = ViewBindings.findChildViewById(view, id);
		if (mapMenuButton == null) return missing(view, id);
		id = velsabex.R.id.time;
		final LinearLayout time = ViewBindings.findChildViewById(view, id);
		if (time == null) return missing(view, id);
		id = velsabex.R.id.toolbar_time_counter_icon;
		final ImageView toolbarTimeCounterIcon = ViewBindings.findChildViewById(view, id);
		if (toolbarTimeCounterIcon == null) return missing(view, id);
		id = velsabex.R.id.time_text;
		final TextView timeText = ViewBindings.findChildViewById(view, id);
		if (timeText == null) return missing(view, id);
		id = velsabex.R.id.description_text;
		final TextView descriptionText = ViewBindings.findChildViewById(view, id);
		if (descriptionText == null) return missing(view, id);
		id = velsabex.R.id.options_button;
		final Button optionsButton = ViewBindings.findChildViewById(view, id);
		if (optionsButton == null) return missing(view, id);
		id = velsabex.R.id.paused_banner;
		final TextView pausedBanner = ViewBindings.findChildViewById(view, id);
		if (pausedBanner == null) return missing(view, id);
		return new VelsaBexLayoutBinding((LinearLayout) view, velsaBex, mapMenuButton, time, toolbarTimeCounterIcon, timeText, descriptionText, optionsButton, pausedBanner);
	}

	/**
	 * Declared to return T so that bind can write return missing(...) for any view type. It never
	 * returns: it always throws a NullPointerException naming the resource of the missing id.
	 */
	private static <T> T missing(@NonNull final android.view.View view, final int id)
	{
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@NonNull
	public static VelsaBexLayoutBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		// Inflated with attachToRoot false, so the parent only supplies layout params. When
		// attached is true the view is added by hand afterwards, and the binding is built from the
		// inflated root in both cases.
		final android.view.View root_view = inflater.inflate(velsabex.R.layout.fragment_booking_toolbar, view_group, false);
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
