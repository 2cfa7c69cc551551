/*
 * Fills one watch list row from a WatchedRic, and wires a click listener to the root
 * ConstraintLayout and a checked-change listener to the checkbox. dirtyFlags uses bit 0 for the
 * instrument, bit 1 for the click listener, bit 2 for the checked listener and bit 3 for
 * invalidateAll. Each setter stores its value, sets its bit, notifies and requests a rebind.
 * executeBindings takes a snapshot of the flags, clears them, and then runs three separate groups:
 * texts and arrow under 0x9, checkbox under 0xc, and root click under 0xA. A change to one
 * listener therefore does not recompute any price text.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.markets.WatchedRic;
import com.dortevan.reuters.viewmodel.market.BaseRateObject;

public class WatchListItemBindingImpl extends WatchListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsById = new SparseIntArray();
    // Views that have ids but no binding expressions, mapped to their binding index
    static {
        // Views with ids but no expressions are found by id and given slots 9 to 12, after the
        // tagged views at 0 to 8.
        viewsById.put(R.id.view_flipper, 9);
        viewsById.put(R.id.normal_mode, 10);
        viewsById.put(R.id.price_change, 11);
        viewsById.put(R.id.edit_mode, 12);
    }

    /**
     * Root of the row; the click listener is attached here rather than to any child.
     */
    @Nullable
    private final ConstraintLayout rootLayout;

    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 8.
     */
    private long dirtyFlags = -1L;

    public WatchListItemBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull View view) {
        // Thirteen slots: nine tagged views (0 to 8) and four id-only views (9 to 12).
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, includes, viewsById));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 26 takes the instrument, 5 the click listener and 4 the checked listener; other ids
        // return false.
        if (26 == variableId) {
            setWatchedRic((WatchedRic) variable);
        } else if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (4 == variableId) {
            setCheckedListener((CompoundButton.OnCheckedChangeListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is bit 3, which every mask below includes: 8 & 0x9, 8 & 0xc and 8 & 0xA are all
            // nonzero, so one full pass binds every group.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setCheckedListener(@Nullable CompoundButton.OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
        synchronized (this) {
            // Bit 2 appears only in mask 0xc, so this setter rebinds just the checkbox.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 1 appears only in mask 0xA, so only the root click listener is reapplied.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setWatchedRic(@Nullable WatchedRic watchedRic) {
        this.watchedRic = watchedRic;
        synchronized (this) {
            // Bit 0 appears only in mask 0x9, so the texts and arrow are recomputed and the
            // listeners are left alone.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WatchedRic watchedRic = this.watchedRic;
        View.OnClickListener clickListener = this.clickListener;
        CompoundButton.OnCheckedChangeListener checkedListener = this.checkedListener;
        String netChangeText = null;
        BaseRateObject rateObject = null;
        String percentText = null;
        String nameText = null;
        String symbolText = null;
        // Example: after setWatchedRic the flags are 1. 1 & 0x9 = 1 rebinds the texts, while 1 &
        // 0xc = 0 and 1 & 0xA = 0 skip both listeners.
        long rateFlags = dirtyFlags & 0x9L;
        if (rateFlags != 0) {
            // A null instrument leaves name, symbol and rate object null, and the helpers below
            // are then called with nulls.
            if (watchedRic != null) {
                rateObject = watchedRic.getRateObject();
                nameText = watchedRic.getName();
                symbolText = watchedRic.getSymbol();
            }
            // Net and percent change come only from the rate object; an instrument without one
            // leaves both null while its name and symbol still show.
            if (rateObject != null) {
                netChangeText = rateObject.getNetChange();
                percentText = rateObject.getPercentChange();
            }
        }
        if (rateFlags != 0) {
            ViewBindings.setPriceText(this.netChangeView, netChangeText);
            ViewBindings.setPercentText(this.percentChangeView, percentText);
            // These helpers receive the whole rate object, possibly null, rather than a string,
            // and format it themselves.
            ViewBindings.setPriceWithCurrency(this.priceChangeView, rateObject);
            ViewBindings.setIconText(this.symbolView, symbolText);
            // The arrow is chosen from the net change text, the same value shown in netChangeView.
            ViewBindings.setStockArrow(this.arrowView, netChangeText);
            ViewBindings.setIconText(this.nameView, nameText);
            ViewBindings.setLastTime(this.priceView, rateObject);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The null third argument means no attribute-change listener is installed; only the
            // checked listener is set.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, checkedListener, null);
        }
        if ((dirtyFlags & 0xAL) != 0) {
            // A null listener removes any earlier one from the root.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    private WatchListItemBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // Slots reach the superclass in its parameter order: netChange 6, percent 7, checkbox 8,
        // editMode 12, priceChange 3, symbol 2, normalMode 10, priceContainer 11, arrow 5, name 1,
        // price 4, flipper 9.
        super(bindingComponent, view, 0,
                (TextView) bindings[6],
                (TextView) bindings[7],
                (CheckBox) bindings[8],
                (LinearLayout) bindings[12],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (ConstraintLayout) bindings[10],
                (LinearLayout) bindings[11],
                (ImageView) bindings[5],
                (TextView) bindings[1],
                (TextView) bindings[4],
                (FrameLayout) bindings[9]);
        // Only views that carried binding tags are cleared here; the id-only views in slots 9 to
        // 12 are left alone.
        this.netChangeView.setTag(null);
        this.percentChangeView.setTag(null);
        this.checkBox.setTag(null);
        this.priceChangeView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.symbolView.setTag(null);
        this.arrowView.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(view);
        // Runs after every view field is set so that the queued full pass can bind them all.
        invalidateAll();
    }
}
