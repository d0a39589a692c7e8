/*
 * View binding for the bicycle trip sheet layout. inflate creates the views from the layout. bind
 * looks up eight children by id under a CoordinatorLayout root, throws as soon as one is missing,
 * and stores them in public final fields. getRoot returns the root, which the caller adds to the
 * screen.
 */
package bicycle.tripsheet.databinding;

import app.resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seat.code.galnotec.core.view.widget.EnergyTextView;

/**
 * View binding for fragment_bicycle_trip_sheet.xml (the bicycle trip sheet).
 */
public final class BicycleTripSheetBinding implements ViewBinding
{
	@NonNull
	private final CoordinatorLayout rootView;
	@NonNull
	public final ConstraintLayout container;
	@NonNull
	public final TextView licencePlate;
	@NonNull
	public final TextView model;
	@NonNull
	public final TextView label;
	@NonNull
	public final EnergyTextView energy;
	@NonNull
	public final Button pauseTrip;
	@NonNull
	public final Button unpauseTrip;
	@NonNull
	public final Button finishTrip;

	/**
	 * The constructor is private, so instances come only from bind, which has already checked each
	 * view for null.
	 */
	private BicycleTripSheetBinding(@NonNull final CoordinatorLayout rootView, @NonNull final ConstraintLayout container, @NonNull final TextView licencePlate, @NonNull final TextView model, @NonNull final TextView label, @NonNull final EnergyTextView energy, @NonNull final Button pauseTrip, @NonNull final Button unpauseTrip, @NonNull final Button finishTrip)
	{
		this.rootView = rootView;
		this.container = container;
		this.licencePlate = licencePlate;
		this.model = model;
		this.label = label;
		this.energy = energy;
		this.pauseTrip = pauseTrip;
		this.unpauseTrip = unpauseTrip;
		this.finishTrip = finishTrip;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static BicycleTripSheetBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		// The layout is inflated with attach set to false, so the root takes layout params from
		// the parent without being added to it. The root is then added by hand only when that was
		// asked for.
		final View root = inflater.inflate(R.layout.fragment_bicycle_trip_sheet, parent, false);
		// When attachToParent is true the parent has to be non-null, because addView is called on
		// it.
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static BicycleTripSheetBinding bind(@NonNull final View rootView)
	{
		// The order of these ids fixes the indices used below: views[0] is the container, views[4]
		// the energy view, and views[5] to views[7] the pause, unpause and finish buttons. A new
		// id needs its cast added at the same position.
		final int[] ids = { R.id.container, R.id.licence_plate, R.id.model, R.id.label, R.id.energy, R.id.pause_trip, R.id.unpause_trip, R.id.finish_trip };
		final View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			// findChildViewById searches the views below the root, not the root itself. The loop
			// stops at the first id it cannot find.
			views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
			// The message carries the full resource name of the missing id, so a layout without
			// one of these views fails here instead of leaving a null field.
			if (views[i] == null)
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
		}
		// Each cast relies on the layout. A view with the right id but a different class throws
		// ClassCastException here.
		return new BicycleTripSheetBinding((CoordinatorLayout) rootView, (ConstraintLayout) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (EnergyTextView) views[4], (Button) views[5], (Button) views[6], (Button) views[7]);
	}
}
