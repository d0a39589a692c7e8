/*
 * Binds the reservation sheet: a CoordinatorLayout root with a bottom sheet container, a picture,
 * a vehicle card, and start and cancel buttons. bind looks up the five children in a fixed ID
 * order and builds the binding from the array by index. inflate creates the tree and delegates to
 * bind.
 */
package databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.reservation.sheet.VehicleCardView;

/**
 * View binding for vehicle_reservation_sheet.xml (the reservation sheet).
 */
public final class VehicleReservationSheetBinding implements ViewBinding
{
	@NonNull
	private final CoordinatorLayout rootView;
	@NonNull
	public final ConstraintLayout bottomSheet;
	@NonNull
	public final ImageView picture;
	@NonNull
	public final VehicleCardView vehicleCard;
	@NonNull
	public final Button startBooking;
	@NonNull
	public final Button cancelBooking;

	private VehicleReservationSheetBinding(@NonNull final CoordinatorLayout rootView, @NonNull final ConstraintLayout bottomSheet,
			@NonNull final ImageView picture, @NonNull final VehicleCardView vehicleCard, @NonNull final Button startBooking,
			@NonNull final Button cancelBooking)
	{
		this.rootView = rootView;
		this.bottomSheet = bottomSheet;
		this.picture = picture;
		this.vehicleCard = vehicleCard;
		this.startBooking = startBooking;
		this.cancelBooking = cancelBooking;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static VehicleReservationSheetBinding bind(@NonNull final View view)
	{
		// Each ID's position must match the cast order in the constructor call below, from index 0
		// (the bottom sheet) to 4 (the cancel button). Reordering only one side causes a
		// ClassCastException, or silently swaps the two Buttons.
		final int[] ids = { R.id.bottom_sheet, R.id.picture, R.id.vehicle_card, R.id.start_booking, R.id.cancel_booking };
		final View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			views[i] = ViewBindings.findChildViewById(view, ids[i]);
			// The loop stops at the first missing view. For example, with picture absent it throws
			// at i = 1, naming picture, and never looks up vehicle_card or the buttons.
			if (views[i] == null)
			{
				final String missingId = view.getResources().getResourceName(ids[i]);
				throw new NullPointerException("Missing required view with ID: ".concat(missingId));
			}
		}
		// The root is cast to CoordinatorLayout without a check; any other root type throws
		// ClassCastException here.
		return new VehicleReservationSheetBinding((CoordinatorLayout)view, (ConstraintLayout)views[0], (ImageView)views[1],
				(VehicleCardView)views[2], (Button)views[3], (Button)views[4]);
	}

	@NonNull
	public static VehicleReservationSheetBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		// attachToRoot false keeps inflate returning the new root instead of the parent, so bind
		// receives the sheet's own root.
		final View root_view = inflater.inflate(R.layout.vehicle_reservation_sheet, view_group, false);
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
