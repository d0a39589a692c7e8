/*
 * Wraps a composer screen whose root is a FrameLayout with no required children. bind only casts
 * the view; inflate creates the layout, optionally adds it to parent, and then binds.
 */
package databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the layout fragment_qr_card_composer.xml.
 */
public final class QRCardComposerBinding implements ViewBinding
{
	@NonNull
	private final FrameLayout root;

	private QRCardComposerBinding(@NonNull final FrameLayout root)
	{
		this.root = root;
	}

	@Override
	@NonNull
	public FrameLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static QRCardComposerBinding bind(@NonNull final View view)
	{
		return new QRCardComposerBinding((FrameLayout) view);
	}

	@NonNull
	public static QRCardComposerBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		// When attachToParent is true, parent must be non-null because addView is called on it.
		final View rootView = inflater.inflate(R.layout.fragment_qr_card_composer, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
