/*
 * Binds fragment_motorcycle_trip_sheet: a CoordinatorLayout root holding a ConstraintLayout bottom
 * sheet with booking, model, label and reference texts, an EnergyTextView and pause, unpause and
 * finish buttons. bind resolves the nine child IDs in a loop in a fixed order and throws a
 * NullPointerException at the first missing one. It then casts each view by its array index for
 * the constructor. inflate creates the view unattached, adds it when asked and calls bind.
 */
package databinding;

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
 * View binding for fragment_motorcycle_trip_sheet.xml (the motorcycle trip sheet).
 */
public final class FragmentMotorcycleTripSheetBinding implements ViewBinding
{
	@NonNull
	private final CoordinatorLayout rootView;
	/**
	 * bottomSheet is exposed as its ConstraintLayout type, separately from the CoordinatorLayout
	 * root.
	 */
	@NonNull
	public final ConstraintLayout bottomSheet;
	@NonNull
	public final TextView bookingId;
	@NonNull
	public final TextView motorcycleModel;
	@NonNull
	public final TextView motorcycleLabel;
	@NonNull
	public final TextView referenceId;
	/**
	 * energy is typed as EnergyTextView, so its own methods are reachable without a cast.
	 */
	@NonNull
	public final EnergyTextView energy;
	@NonNull
	public final Button pauseTrip;
	@NonNull
	public final Button unpauseTrip;
	@NonNull
	public final Button finishTrip;

	private FragmentMotorcycleTripSheetBinding(@NonNull final CoordinatorLayout rootView, @NonNull final ConstraintLayout bottomSheet, @NonNull final TextView bookingId, @NonNull final TextView motorcycleModel, @NonNull final TextView motorcycleLabel, @NonNull final TextView referenceId, @NonNull final EnergyTextView energy, @NonNull final Button pauseTrip, @NonNull final Button unpauseTrip, @NonNull final Button finishTrip)
	{
		this.rootView = rootView;
		this.bottomSheet = bottomSheet;
		this.bookingId = bookingId;
		this.motorcycleModel = motorcycleModel;
		this.motorcycleLabel = motorcycleLabel;
		this.referenceId = referenceId;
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
	public static FragmentMotorcycleTripSheetBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		final View root = inflater.inflate(R.layout.fragment_motorcycle_trip_sheet, parent, false);
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static FragmentMotorcycleTripSheetBinding bind(@NonNull final View rootView)
	{
		// Indices map as 0 bottom sheet, 1 to 4 the booking ID, model, label and reference texts,
		// 5 energy, and 6 to 8 the pause, unpause and finish buttons; the casts below rely on this
		// order.
		final int[] ids = { R.id.bottom_sheet, R.id.booking_id, R.id.motorcycle_model, R.id.motorcycle_label, R.id.reference_id, R.id.energy, R.id.pause_trip, R.id.unpause_trip, R.id.finish_trip };
		final View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			// The loop stops at the first missing ID, and later IDs are never checked.
			views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
			if (views[i] == null)
				throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
		}
		// Each cast must match the actual view type; for example, a non-Button under pause_trip
		// throws ClassCastException.
		return new FragmentMotorcycleTripSheetBinding((CoordinatorLayout) rootView, (ConstraintLayout) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4], (EnergyTextView) views[5], (Button) views[6], (Button) views[7], (Button) views[8]);
	}
}
