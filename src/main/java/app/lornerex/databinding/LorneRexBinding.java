/*
 * Holds typed references to the views of the car trip sheet layout. inflate builds the view tree
 * without attaching it, adds it to the parent when asked, then hands the root to bind. bind looks
 * up each required child by id, throws on the first one missing, and casts the rest into the
 * fields. The status child is wrapped in turn by LorneRexStatusBinding.bind.
 */
package app.lornerex.databinding;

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
 * View binding for lorne_rex.xml (the car trip sheet).
 */
public final class LorneRexBinding implements ViewBinding
{
	@NonNull
	private final CoordinatorLayout rootView;
	@NonNull
	public final ConstraintLayout bottomSheet;
	@NonNull
	public final LorneRexStatusBinding status;
	@NonNull
	public final TextView bookingNumber;
	@NonNull
	public final TextView model;
	@NonNull
	public final EnergyTextView gauge;
	@NonNull
	public final TextView address;
	@NonNull
	public final Button unlockCar;
	@NonNull
	public final Button lockCar;
	@NonNull
	public final Button evvoVex;

	private LorneRexBinding(@NonNull final CoordinatorLayout rootView, @NonNull final ConstraintLayout bottomSheet, @NonNull final LorneRexStatusBinding status,
			@NonNull final TextView bookingNumber, @NonNull final TextView model, @NonNull final EnergyTextView gauge, @NonNull final TextView address,
			@NonNull final Button unlockCar, @NonNull final Button lockCar, @NonNull final Button evvoVex)
	{
		this.rootView = rootView;
		this.bottomSheet = bottomSheet;
		this.status = status;
		this.bookingNumber = bookingNumber;
		this.model = model;
		this.gauge = gauge;
		this.address = address;
		this.unlockCar = unlockCar;
		this.lockCar = lockCar;
		this.evvoVex = evvoVex;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static LorneRexBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		// Inflating with attachToParent false returns the inflated root rather than the parent,
		// which is what bind needs, so attaching is done by hand; a null parent together with
		// attachToParent true throws at addView.
		final View root = inflater.inflate(R.layout.lorne_rex, parent, false);
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static LorneRexBinding bind(@NonNull final View rootView)
	{
		// The order of ids fixes the indexes the constructor call below reads: views[1] is status,
		// views[6] is unlockCar, and so on. Reordering one list without the other swaps fields or
		// fails a cast.
		final int[] ids = { R.id.bottom_sheet, R.id.status, R.id.booking_number, R.id.model, R.id.gauge, R.id.address, R.id.unlock_car, R.id.lock_car, R.id.evvo_vex };
		final View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			// The search runs beneath rootView, and the first absent id throws with its resource
			// name, so a layout lacking lock_car, for example, fails here rather than at first
			// use.
			views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
			if (views[i] == null)
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
		}
		// The root itself must be a CoordinatorLayout, and each child must match its cast type, or
		// a ClassCastException follows.
		return new LorneRexBinding((CoordinatorLayout) rootView, (ConstraintLayout) views[0], LorneRexStatusBinding.bind(views[1]), (TextView) views[2],
				(TextView) views[3], (EnergyTextView) views[4], (TextView) views[5], (Button) views[6], (Button) views[7], (Button) views[8]);
	}
}
