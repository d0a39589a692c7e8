/*
 * Binds the card-linking screen: a LinearLayout root with a toolbar, a card number input, a
 * message TextView and a button. bind looks each one up in order and throws on the first that is
 * absent. inflate creates the tree and delegates to bind. Unlike most bindings here, the lookups
 * go through View.findViewById.
 */
package databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the layout fragment_link_card.xml.
 */
public final class LinkCardBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final EditText cardNumberInput;

	@NonNull
	public final TextView linkCardMessage;

	@NonNull
	public final Button linkCardButton;

	private LinkCardBinding(@NonNull final LinearLayout root, @NonNull final Toolbar toolbar, @NonNull final EditText cardNumberInput, @NonNull final TextView linkCardMessage, @NonNull final Button linkCardButton)
	{
		this.root = root;
		this.toolbar = toolbar;
		this.cardNumberInput = cardNumberInput;
		this.linkCardMessage = linkCardMessage;
		this.linkCardButton = linkCardButton;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static LinkCardBinding bind(@NonNull final View view)
	{
		// View.findViewById also tests the view itself before its children, whereas
		// ViewBindings.findChildViewById searches only below the root. A match of another type
		// fails with ClassCastException at this assignment.
		final Toolbar toolbar = view.findViewById(R.id.toolbar);
		if (toolbar == null)
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
		final EditText cardNumberInput = view.findViewById(R.id.card_number_input);
		if (cardNumberInput == null)
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.card_number_input));
		final TextView linkCardMessage = view.findViewById(R.id.link_card_message);
		if (linkCardMessage == null)
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.link_card_message));
		// The button is checked last, so it is reported only when the toolbar, input and message
		// are all present.
		final Button linkCardButton = view.findViewById(R.id.link_card_button);
		if (linkCardButton == null)
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.link_card_button));
		// The cast fails if the root is not a LinearLayout.
		return new LinkCardBinding((LinearLayout) view, toolbar, cardNumberInput, linkCardMessage, linkCardButton);
	}

	@NonNull
	public static LinkCardBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		// The parent only lends layout parameters; attachToParent true adds the root afterwards
		// and needs a non-null parent.
		final View rootView = inflater.inflate(R.layout.fragment_link_card, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
