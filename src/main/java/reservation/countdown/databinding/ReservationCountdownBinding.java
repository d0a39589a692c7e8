/*
 * Gives typed access to the reservation countdown layout: its LinearLayout root and five children.
 * inflate inflates the layout unattached, adds it to view_group only when attached is true, then
 * calls bind. bind resolves the children one at a time and throws at the first one that is
 * missing.
 */
package reservation.countdown.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout reservation_countdown.xml.
 */
public final class ReservationCountdownBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final Button mapMenuButton;
	@NonNull
	public final TextView reservationText;
	@NonNull
	public final LinearLayout countdownContainer;
	@NonNull
	public final TextView countdownTime;
	@NonNull
	public final Button optionsButton;

	/**
	 * Private, so every instance comes from bind with all five views present.
	 */
	private ReservationCountdownBinding(@NonNull final LinearLayout root, @NonNull final Button mapMenuButton, @NonNull final TextView reservationText, @NonNull final LinearLayout countdownContainer, @NonNull final TextView countdownTime, @NonNull final Button optionsButton)
	{
		this.root = root;
		this.mapMenuButton = mapMenuButton;
		this.reservationText = reservationText;
		this.countdownContainer = countdownContainer;
		this.countdownTime = countdownTime;
		this.optionsButton = optionsButton;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	/**
	 * id is set before each lookup so that missing can name the view that failed; if
	 * countdown_time is absent, the exception names it and options_button is never looked for.
	 */
	@NonNull
	public static ReservationCountdownBinding bind(@NonNull final android.view.View view)
	{
		int id;
		id = booking.R.id.map_menu_button;
		final Button mapMenuButton = ViewBindings.findChildViewById(view, id);
		if (mapMenuButton == null) return missing(view, id);
		id = booking.R.id.reservation_text;
		final TextView reservationText = ViewBindings.findChildViewById(view, id);
		if (reservationText == null) return missing(view, id);
		id = booking.R.id.countdown_container;
		final LinearLayout countdownContainer = ViewBindings.findChildViewById(view, id);
		if (countdownContainer == null) return missing(view, id);
		id = booking.R.id.countdown_time;
		final TextView countdownTime = ViewBindings.findChildViewById(view, id);
		if (countdownTime == null) return missing(view, id);
		id = booking.R.id.options_button;
		final Button optionsButton = ViewBindings.findChildViewById(view, id);
		if (optionsButton == null) return missing(view, id);
		// The cast requires the bound view itself to be the LinearLayout root.
		return new ReservationCountdownBinding((LinearLayout) view, mapMenuButton, reservationText, countdownContainer, countdownTime, optionsButton);
	}

	/**
	 * Generic only so that bind can write return missing(...); it always throws and never returns.
	 */
	private static <T> T missing(@NonNull final android.view.View view, final int id)
	{
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@NonNull
	public static ReservationCountdownBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		// attachToRoot stays false and adding is a separate step, so view_group may be null when
		// attached is false.
		final android.view.View root_view = inflater.inflate(booking.R.layout.reservation_countdown, view_group, false);
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
