/*
 * Concrete template_company binding whose root is an ImageCheckBox. It shows a company's symbol
 * and exchange, its name, and a checked state equal to the inverse of the item's hidden flag. It
 * also wires a visibility listener to the check box and a click listener to the outer
 * RelativeLayout. Each of the three setters sets its own bit in dirtyFlags, notifies observers and
 * requests a rebind. executeBindings then takes and clears the bits under lock and reapplies only
 * the views tied to the bits that were set. The constructor maps four views and invalidates, so
 * the first pass sets everything.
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
import com.dortevan.reuters.views.ImageCheckBox;
import com.dortevan.reuters.views.OnVisibilityChangedListener;

@SuppressWarnings("deprecation")
public class TemplateCompanyCheckBoxBindingImpl extends TemplateCompanyBinding  {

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

    public TemplateCompanyCheckBoxBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views are found. Index 0 is the container, 1 the check box, 2 symbolView and
        // 3 nameView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TemplateCompanyCheckBoxBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                );
        // Each mapped view's tag is cleared, and setRootTag links this binding to root for later
        // bind lookups.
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
            // 0x8 is the invalidate-all bit. It is part of the 0xc, 0xa and 0x9 masks, so every
            // group rebinds.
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
        // An unknown id returns false. A wrong value type throws ClassCastException at the cast.
        boolean variableSet = true;
        // binding variable ids: 5 = clickListener, 3 = followListener, 7 = companyItem
        if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setFollowListener((OnVisibilityChangedListener) variable);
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
            // The lock pairs with the locked read-and-clear in executeBindings, so a bit set here
            // is not lost.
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
            // Bit 0x4 feeds the 0xc mask, which covers both texts and the checked state.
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

        // 0xc is bit 0x4 (item) or bit 0x8 (all). The item's values are read only when one of
        // those is set.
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
        // With symbol S and exchange E, nameView gets "S : E" and symbolView gets the name. A null
        // item formats as "null : null", and the name and checked values fall back to null and
        // true, since hidden defaults to false.
        if ((dirtyFlags & 0xcL) != 0) {
            ((ImageCheckBox) this.root).setChecked(companyItemHiddenNotHidden);
            com.dortevan.reuters.framework.ViewBindings.setIconText(this.nameView, companyItemFormatCompanyItemSymbolCompanyItemExchange);
            com.dortevan.reuters.framework.ViewBindings.setIconText(this.symbolView, companyItemName);
        }
        // 0xa is bit 0x2 (follow listener) or bit 0x8 (all). The cast fails if the layout's root
        // view is not an ImageCheckBox.
        if ((dirtyFlags & 0xaL) != 0) {
            com.dortevan.reuters.framework.ViewBindings.setCheckListener((ImageCheckBox) this.root, followListener);
        }
        // 0x9 is bit 0x1 (click listener) or bit 0x8 (all). Setting null removes any earlier
        // listener.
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
