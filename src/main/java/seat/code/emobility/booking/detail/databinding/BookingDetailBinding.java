/*
 * Binds fragment_booking_detail. The constructor itself looks up each view through find, so
 * building a binding either fills every field or throws on the first missing id. The loading
 * include gets its own LoadingBinding, whose shimmer view is looked up inside that include rather
 * than the whole screen. bind only casts the root, and inflate creates the layout and then binds
 * it.
 */
package seat.code.emobility.booking.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import seat.code.emobility.booking.detail.R;

/**
 * View binding for fragment_booking_detail: the back button, the loading view, the booking's details, the rating block
 * and the edit and cancel buttons.
 */
public final class BookingDetailBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final LoadingBinding loadingView;
	@NonNull
	public final ImageView back;
	@NonNull
	public final ScrollView scrollView;
	@NonNull
	public final LinearLayout contentLayout;
	@NonNull
	public final TextView referenceText;
	@NonNull
	public final TextView dateText;
	@NonNull
	public final ImageView mapPicture;
	@NonNull
	public final TextView timeFromText;
	@NonNull
	public final TextView timeToText;
	@NonNull
	public final TextView totalTimeText;
	@NonNull
	public final LinearLayout originData;
	@NonNull
	public final TextView originText;
	@NonNull
	public final LinearLayout destinationData;
	@NonNull
	public final TextView destinationText;
	@NonNull
	public final LinearLayout vehicleDetailInfo;
	@NonNull
	public final ImageView vehicleDetailImage;
	@NonNull
	public final TextView vehicleDetailLabel;
	@NonNull
	public final TextView vehicleDetailPlate;
	@NonNull
	public final LinearLayout passengersData;
	@NonNull
	public final TextView regularPassengersView;
	@NonNull
	public final TextView adaptedSpacesView;
	@NonNull
	public final LinearLayout intendedUseData;
	@NonNull
	public final TextView intendedUseText;
	@NonNull
	public final LinearLayout keysData;
	@NonNull
	public final TextView keysText;
	@NonNull
	public final LinearLayout bookingRatingView;
	@NonNull
	public final TextView bookingRatingTitle;
	@NonNull
	public final TextView bookingRatingDescription;
	@NonNull
	public final RatingBar bookingRatingBar;
	@NonNull
	public final TextView bookingRatingText;
	@NonNull
	public final LinearLayout ratingViewControls;
	@NonNull
	public final Button submitRating;
	@NonNull
	public final Button cancelRating;
	@NonNull
	public final Button editBooking;
	@NonNull
	public final Button cancelButton;

	/** View binding for booking_detail_loading, included as loadingView. */
	public static final class LoadingBinding implements ViewBinding
	{
		@NonNull
		private final FrameLayout root;
		@NonNull
		public final ShimmerFrameLayout shimmerView;

		/**
		 * The shimmer lookup is relative to the loading root, so an id elsewhere in the screen
		 * does not satisfy it.
		 */
		private LoadingBinding(@NonNull final FrameLayout root)
		{
			this.root = root;
			this.shimmerView = find(root, R.id.shimmerView);
		}

		@Override
		@NonNull
		public FrameLayout getRoot()
		{
			return root;
		}
	}

	private BookingDetailBinding(@NonNull final LinearLayout root)
	{
		this.root = root;
		// find infers FrameLayout from the LoadingBinding parameter. If the loadingView view has
		// another class, a ClassCastException is thrown here.
		this.loadingView = new LoadingBinding(find(root, R.id.loadingView));
		// Lookups run top to bottom. The first missing one throws and the rest are not attempted,
		// so the message names exactly one id.
		this.back = find(root, R.id.back);
		this.scrollView = find(root, R.id.scrollView);
		this.contentLayout = find(root, R.id.contentLayout);
		this.referenceText = find(root, R.id.referenceText);
		this.dateText = find(root, R.id.dateText);
		this.mapPicture = find(root, R.id.mapPicture);
		this.timeFromText = find(root, R.id.timeFromText);
		this.timeToText = find(root, R.id.timeToText);
		this.totalTimeText = find(root, R.id.totalTimeText);
		this.originData = find(root, R.id.originData);
		this.originText = find(root, R.id.originText);
		this.destinationData = find(root, R.id.destinationData);
		this.destinationText = find(root, R.id.destinationText);
		this.vehicleDetailInfo = find(root, R.id.vehicleDetailInfo);
		this.vehicleDetailImage = find(root, R.id.vehicleDetailImage);
		this.vehicleDetailLabel = find(root, R.id.vehicleDetailLabel);
		this.vehicleDetailPlate = find(root, R.id.vehicleDetailPlate);
		this.passengersData = find(root, R.id.passengersData);
		this.regularPassengersView = find(root, R.id.regularPassengersView);
		this.adaptedSpacesView = find(root, R.id.adaptedSpacesView);
		this.intendedUseData = find(root, R.id.intendedUseData);
		this.intendedUseText = find(root, R.id.intendedUseText);
		this.keysData = find(root, R.id.keysData);
		this.keysText = find(root, R.id.keysText);
		this.bookingRatingView = find(root, R.id.bookingRatingView);
		this.bookingRatingTitle = find(root, R.id.bookingRatingTitle);
		this.bookingRatingDescription = find(root, R.id.bookingRatingDescription);
		this.bookingRatingBar = find(root, R.id.bookingRatingBar);
		this.bookingRatingText = find(root, R.id.bookingRatingText);
		this.ratingViewControls = find(root, R.id.ratingViewControls);
		this.submitRating = find(root, R.id.submitRating);
		this.cancelRating = find(root, R.id.cancelRating);
		this.editBooking = find(root, R.id.editBooking);
		this.cancelButton = find(root, R.id.cancelButton);
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	/**
	 * T comes from the assignment target. Because of erasure, the cast happens at each call site,
	 * where a view of another class throws ClassCastException.
	 */
	private static <T extends View> T find(@NonNull final View view, final int id)
	{
		final T found = ViewBindings.findChildViewById(view, id);
		if (found == null)
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		return found;
	}

	@NonNull
	public static BookingDetailBinding bind(@NonNull final View view)
	{
		// The cast throws ClassCastException for a root that is not a LinearLayout. All other
		// checks happen in the constructor.
		return new BookingDetailBinding((LinearLayout)view);
	}

	@NonNull
	public static BookingDetailBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		// attachToRoot is false, so the call returns the layout root rather than view_group, which
		// the LinearLayout cast in bind requires.
		final View root_view = inflater.inflate(R.layout.fragment_booking_detail, view_group, false);
		// With attached true, view_group must be non-null. With false, it only provides layout
		// params and may be null.
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
