// A stand-in for the data binding runtime's DataBinderMapper (not the real library; the runtime is
// not served). A mapper turns a layout's root view into the binding class generated for it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The binding for a view inflated from layoutId, or null if this mapper does not know it. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout whose root is a merge of several views. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id for a root tag such as "layout/name_0", 0 if unknown. */
    public abstract int getLayoutId(String tag);

    /** The name of a variable id, null if unknown. */
    public abstract String convertBrIdToString(int id);

    /** Other mappers this one relies on (the modules it depends on). */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
