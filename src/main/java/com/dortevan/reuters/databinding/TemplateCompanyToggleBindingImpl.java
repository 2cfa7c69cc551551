/*
 * Concrete template_company binding whose root is a ToggleButton; apart from that it matches the
 * check-box variant. It shows "symbol : exchange" and the name, and it sets the toggle to checked
 * when the item is not hidden. It gives the toggle the visibility listener and the outer
 * RelativeLayout the click listener. Setters OR a bit into dirtyFlags and request a rebind.
 * executeBindings reads and clears the bits under the object lock and redoes only the groups those
 * bits select. The constructor maps four views and invalidates, so the first pass applies
 * everything.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.models.TickerTemplate;
import com.dortevan.reuters.views.OnVisibilityChangedListener;
import com.dortevan.reuters.views.ToggleButton;

@SuppressWarnings("deprecation")
public class TemplateCompanyToggleBindingImpl extends TemplateCompanyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final RelativeLayout containerLayout;

    public TemplateCompanyToggleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds four bound views. Index 0 is the RelativeLayout, 1 the toggle root, 2
        // symbolView and 3 nameView, as the private constructor uses them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TemplateCompanyToggleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                );
        // Tags are cleared once the views are mapped, and setRootTag lets a later bind call on
        // root return this object.
        this.root.setTag(null);
        this.nameView.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.symbolView.setTag(null);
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
            // 0x8 sets every group's mask at once. It replaces rather than ORs, since nothing else
            // is needed.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare. A mismatched value type throws
        // ClassCastException.
        boolean variableSet = true;
        // binding variable ids: 5 = clickListener, 3 = followListener, 7 = companyItem
        if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setFollowListener((com.dortevan.reuters.views.OnVisibilityChangedListener) variable);
        }
        else if (7 == variableId) {
            setCompanyItem((TickerTemplate) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFollowListener(@Nullable OnVisibilityChangedListener FollowListener) {
        this.followListener = FollowListener;
        synchronized(this) {
            // Bit 0x2 only rewires the listener; texts and checked state are left alone unless
            // their bits are also set.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setCompanyItem(@Nullable TickerTemplate CompanyItem) {
        this.companyItem = CompanyItem;
        synchronized(this) {
            // Bit 0x4 makes the next pass reread name, symbol, exchange and hidden from the item.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        OnVisibilityChangedListener followListener = this.followListener;
        TickerTemplate companyItem = this.companyItem;
        boolean companyItemHidden = false;
        String companyItemExchange = null;
        String companyItemName = null;
        java.lang.String companyItemFormatCompanyItemSymbolCompanyItemExchange = null;
        boolean companyItemHiddenNotHidden = false;
        java.lang.String companyItemSymbol = null;

        // The 0xc mask selects either the item bit 0x4 or the invalidate bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {


                if (companyItem != null) {
                    // read companyItem.exchange
                    companyItemExchange = companyItem.getExchange();
                    // read companyItem.name
                    companyItemName = companyItem.getName();
                    // read companyItem.symbol
                    companyItemSymbol = companyItem.getSymbol();
                    // read companyItem.hidden
                    companyItemHidden = companyItem.getHidden();
                }


                // read String.format("%s : %s", companyItem.symbol, companyItem.exchange)
                companyItemFormatCompanyItemSymbolCompanyItemExchange = java.lang.String.format("%s : %s", companyItemSymbol, companyItemExchange);
            // read !companyItem.hidden
            companyItemHiddenNotHidden = !companyItemHidden;
        }
        // For example, an item with hidden true gives checked false; a null item gives checked
        // true, "null : null" in nameView and null in symbolView.
        if ((dirtyFlags & 0xcL) != 0) {
            ((ToggleButton) this.root).setChecked(companyItemHiddenNotHidden);
            com.dortevan.reuters.framework.ViewBindings.setIconText(this.nameView, companyItemFormatCompanyItemSymbolCompanyItemExchange);
            com.dortevan.reuters.framework.ViewBindings.setIconText(this.symbolView, companyItemName);
        }
        // A root that is not a ToggleButton makes this cast throw.
        if ((dirtyFlags & 0xaL) != 0) {
            com.dortevan.reuters.framework.ViewBindings.setCheckListener((ToggleButton) this.root, followListener);
        }
        // A null listener here clears the container's click handling.
        if ((dirtyFlags & 0x9L) != 0) {
            this.containerLayout.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): followListener
        flag 2 (0x4L): companyItem
        flag 3 (0x8L): null
    flag mapping end*/
}
