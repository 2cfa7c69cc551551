/*
 * Concrete see-more binding that writes the item's title into seeMoreView through
 * ViewBindings.setIconText. setSeeMoreItem and invalidateAll mark bits in dirtyFlags and request a
 * rebind. executeBindings clears the bits under lock and reapplies the text if either bit was set.
 * The constructor maps two views, a LinearLayout container and the text view, clears their tags
 * and invalidates, so the first frame shows the title.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.models.TitleTemplate3;

@SuppressWarnings("deprecation")
public class TemplateSeeMoreBindingImpl extends TemplateSeeMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout containerLayout;

    public TemplateSeeMoreBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views are found: bindings[0] is the container and bindings[1] is seeMoreView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TemplateSeeMoreBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        // Tags are cleared after mapping, and setRootTag lets a later bind call on root find this
        // binding.
        this.seeMoreView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means rebind all. It satisfies the 0x3 test by itself.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 16 is accepted. Other ids return false, and a value that is not a TitleTemplate3
        // throws at the cast.
        boolean variableSet = true;
        // binding variable id 16 = seeMoreItem
        if (16 == variableId) {
            setSeeMoreItem((TitleTemplate3) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSeeMoreItem(@Nullable TitleTemplate3 SeeMoreItem) {
        this.mSeeMoreItem = SeeMoreItem;
        synchronized(this) {
            // The lock matches the one in executeBindings, so this bit cannot be cleared by a
            // rebind before it is seen.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TitleTemplate3 seeMoreItem = mSeeMoreItem;

        java.lang.String seeMoreItemTitle = null;
        // 0x3 is the item bit (0x1) or the invalidate bit (0x2), so with dirtyFlags 0x1 or 0x2 the
        // text is reapplied.
        if ((dirtyFlags & 0x3L) != 0) {


                if (seeMoreItem != null) {
                    // read seeMoreItem.title
                    seeMoreItemTitle = seeMoreItem.getTitle();
                }

            // A null item leaves the title null, and setIconText is still called with null rather
            // than skipped.
            com.dortevan.reuters.framework.ViewBindings.setIconText(this.seeMoreView, seeMoreItemTitle);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seeMoreItem
        flag 1 (0x2L): null
    flag mapping end*/
}
