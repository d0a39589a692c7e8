/*
 * View binding for the basket screen's layout. inflate builds the layout without a parent and
 * passes its root to bind, which looks up each required child view by id and fails if any is
 * missing. The binding then holds those views as fields, with the root linear layout returned by
 * getRoot.
 */
package databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for activity_basket.xml.
 */
public final class ActivityBasketBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final Toolbar topAppBar;
	@NonNull
	public final FrameLayout vouchersFragment;
	@NonNull
	public final ProgressBar loading;
	@NonNull
	public final LinearLayout confirmButtonLayout;
	@NonNull
	public final Button confirmationButton;

	private ActivityBasketBinding(@NonNull final LinearLayout rootView, @NonNull final Toolbar topAppBar, @NonNull final FrameLayout vouchersFragment, @NonNull final ProgressBar loading, @NonNull final LinearLayout confirmButtonLayout, @NonNull final Button confirmationButton)
	{
		this.rootView = rootView;
		this.topAppBar = topAppBar;
		this.vouchersFragment = vouchersFragment;
		this.loading = loading;
		this.confirmButtonLayout = confirmButtonLayout;
		this.confirmationButton = confirmationButton;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static ActivityBasketBinding inflate(@NonNull final LayoutInflater inflater)
	{
		// Inflated with no parent and not attached, so the caller must put getRoot on screen
		// itself, for example through setContentView.
		return bind(inflater.inflate(R.layout.activity_basket, null, false));
	}

	@NonNull
	public static ActivityBasketBinding bind(@NonNull final View rootView)
	{
		// Searched among the root's descendants by id; the root itself is not matched.
		final Toolbar topAppBar = ViewBindings.findChildViewById(rootView, R.id.topAppBar);
		final FrameLayout vouchersFragment = ViewBindings.findChildViewById(rootView, R.id.vouchersFragment);
		final ProgressBar loading = ViewBindings.findChildViewById(rootView, R.id.loading);
		final LinearLayout confirmButtonLayout = ViewBindings.findChildViewById(rootView, R.id.confirmButtonLayout);
		final Button confirmationButton = ViewBindings.findChildViewById(rootView, R.id.confirmationButton);
		// Every listed view is required: a layout variant lacking any one of them throws here
		// rather than leaving a null field.
		if (topAppBar == null || vouchersFragment == null || loading == null || confirmButtonLayout == null || confirmationButton == null)
			throw new NullPointerException("Missing required view in activity_basket");
		// The cast assumes the layout's root is a LinearLayout; any other root type throws
		// ClassCastException.
		return new ActivityBasketBinding((LinearLayout) rootView, topAppBar, vouchersFragment, loading, confirmButtonLayout, confirmationButton);
	}
}
