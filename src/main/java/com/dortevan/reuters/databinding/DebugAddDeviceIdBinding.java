/*
 * Binds the views of the debug_add_device_id layout without data binding. Both inflate overloads
 * inflate the layout detached and pass its root to bind. bind looks up a button, an edit text and
 * a text view by id and stores them, with the LinearLayout root, in a holder whose fields are
 * final. If any id is missing, bind throws a NullPointerException naming the first one not found,
 * so a binding either has every view or is never built.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortevan.reuters.cnjp.R;

public final class DebugAddDeviceIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textView;

  private DebugAddDeviceIdBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText editText, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugAddDeviceIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugAddDeviceIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, and bind needs that root. Attaching is then done by hand, so a caller passing true
    // must also pass a non-null parent for addView.
    View root = inflater.inflate(R.layout.debug_add_device_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugAddDeviceIdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.button3;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.textView;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a LinearLayout.
      return new DebugAddDeviceIdBinding((LinearLayout) rootView, button, editText, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
