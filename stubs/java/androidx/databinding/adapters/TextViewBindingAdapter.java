// A stand-in for the data binding runtime's TextViewBindingAdapter (not the real library; the
// runtime is not served). Sets a text only when it differs, so a rebind leaves the cursor alone.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(old)) {
                return;
            }
        } else if (text != null && old != null && text.toString().equals(old.toString())) {
            return;
        }
        view.setText(text);
    }
}
