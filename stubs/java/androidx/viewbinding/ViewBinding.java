// A stand-in for androidx.viewbinding.ViewBinding (not the real library; the view binding runtime
// is not served). A generated view binding hands out the root view of its layout.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
