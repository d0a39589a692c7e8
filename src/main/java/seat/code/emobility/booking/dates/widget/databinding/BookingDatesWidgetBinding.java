/*
 * Binds car_booking_dates_widget. bind looks up four TextViews in order and stops at the first
 * missing one, naming its resource id. inflate creates the layout and then binds it.
 */
package seat.code.emobility.booking.dates.widget.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout car_booking_dates_widget.xml.
 */
public final class BookingDatesWidgetBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final TextView startDate;
	@NonNull
	public final TextView startTime;
	@NonNull
	public final TextView endDate;
	@NonNull
	public final TextView endTime;

	private BookingDatesWidgetBinding(@NonNull final LinearLayout root, @NonNull final TextView startDate, @NonNull final TextView startTime, @NonNull final TextView endDate, @NonNull final TextView endTime)
	{
		this.root = root;
		this.startDate = startDate;
		this.startTime = startTime;
		this.endDate = endDate;
		this.endTime = endTime;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static BookingDatesWidgetBinding bind(@NonNull final android.view.View view)
	{
		// id holds the id being looked up so that missing reports exactly that one. For example,
		// if start_time is absent, the message carries its name and end_date is never looked up.
		int id;
		id = Nj.R.id.start_date;
		final TextView startDate = ViewBindings.findChildViewById(view, id);
		// missing always throws. Its generic return type only lets the call stand in a return
		// statement.
		if (startDate == null) return missing(view, id);
		id = Nj.R.id.start_time;
		final TextView startTime = ViewBindings.findChildViewById(view, id);
		if (startTime == null) return missing(view, id);
		id = Nj.R.id.end_date;
		final TextView endDate = ViewBindings.findChildViewById(view, id);
		if (endDate == null) return missing(view, id);
		id = Nj.R.id.end_time;
		final TextView endTime = ViewBindings.findChildViewById(view, id);
		if (endTime == null) return missing(view, id);
		return new BookingDatesWidgetBinding((LinearLayout) view, startDate, startTime, endDate, endTime);
	}

	private static <T> T missing(@NonNull final android.view.View view, final int id)
	{
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@NonNull
	public static BookingDatesWidgetBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		// Inflated with attachToRoot false, so the returned view is the layout root, which bind
		// casts. Attaching is then done by hand.
		final android.view.View root_view = inflater.inflate(Nj.R.layout.car_booking_dates_widget, view_group, false);
		// attached true needs a non-null view_group. With false, view_group only supplies layout
		// params and may be null.
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
