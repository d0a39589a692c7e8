/*
 * Binds a footer row whose LinearLayout root holds a single Button. bind runs the same
 * array-driven lookup loop with one ID, and inflate builds the tree before delegating to bind.
 */
package databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout payment_method_item_footer.xml.
 */
public final class ItemFooterBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final Button footerView;

	private ItemFooterBinding(@NonNull final LinearLayout root, @NonNull final Button footerView)
	{
		this.root = root;
		this.footerView = footerView;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static ItemFooterBinding bind(@NonNull final View view)
	{
		// This is a one-element array. views[0] is cast to Button below, so a view with this ID of
		// another type throws ClassCastException rather than the missing-view error.
		final int[] ids = { R.id.footer_view };
		final View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			views[i] = ViewBindings.findChildViewById(view, ids[i]);
			if (views[i] == null)
			{
				final String missingId = view.getResources().getResourceName(ids[i]);
				throw new NullPointerException("Missing required view with ID: ".concat(missingId));
			}
		}
		// Casting the root fails if the inflated or supplied view is not a LinearLayout.
		return new ItemFooterBinding((LinearLayout) view, (Button) views[0]);
	}

	@NonNull
	public static ItemFooterBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		// Attaching happens after inflation, so attachToParent true requires a non-null parent.
		final View rootView = inflater.inflate(R.layout.payment_method_item_footer, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
