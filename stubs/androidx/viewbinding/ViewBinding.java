// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime, not served by a registry):
// the one member the generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
