/*
 * Typed handles to the phone-verification layout. inflate builds the layout and passes its root to
 * bind. bind finds the four required children in turn and either returns an instance holding them
 * or throws, naming the first one missing.
 */
package seat.code.emobility.phoneverification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import seat.code.emobility.phoneverification.R;

/**
 * View binding for fragment_phone_verification.xml.
 */
public final class PhoneVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final EditText codeView;

  @NonNull
  public final Button resendCode;

  private PhoneVerificationBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull TextView phoneNumberText, @NonNull EditText codeView, @NonNull Button resendCode) {
    this.rootView = rootView;
    this.back = back;
    this.phoneNumberText = phoneNumberText;
    this.codeView = codeView;
    this.resendCode = resendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout parameters. Attaching happens below, and that step
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneVerificationBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this block; the return inside it runs only when all four
    // succeed.
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.phone_number_text;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.code_view;
      EditText codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.resend_code;
      Button resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout.
      return new PhoneVerificationBinding((LinearLayout) rootView, back, phoneNumberText, codeView,
          resendCode);
    }
    // For example, if only code_view is missing, id holds R.id.code_view here and the message ends
    // with "id/code_view". Views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
