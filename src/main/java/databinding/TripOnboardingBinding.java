/*
 * Holds the trip onboarding views and is built only through inflate, with no bind entry point.
 * inflate creates the tree without attaching it, adds it to the parent if asked, then the
 * constructor looks up each field by ID on the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.onboarding.R;
import me.relex.circleindicator.CircleIndicator3;

/** Holds the views of the trip onboarding (layout trip_onboarding). */
public final class TripOnboardingBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final View header;
  @NonNull public final Button close;
  @NonNull public final ViewPager2 viewPager;
  @NonNull public final CircleIndicator3 circleIndicator;
  @NonNull public final Button nextButton;

  private TripOnboardingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById searches the root and its descendants and returns null for an ID it does not
    // find; each result is stored as returned.
    this.header = rootView.findViewById(R.id.trip_onboarding_header);
    this.close = rootView.findViewById(R.id.trip_onboarding_close);
    this.viewPager = rootView.findViewById(R.id.trip_onboarding_pager);
    this.circleIndicator = rootView.findViewById(R.id.trip_onboarding_indicator);
    this.nextButton = rootView.findViewById(R.id.trip_onboarding_next);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the new root rather than the parent, so the
    // LinearLayout cast below applies to the layout's own root.
    View root = inflater.inflate(R.layout.trip_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new TripOnboardingBinding((LinearLayout) root);
  }
}
