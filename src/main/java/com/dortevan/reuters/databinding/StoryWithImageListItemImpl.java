/*
 * Pushes a list item's story template into a nested story-with-image binding inside a card.
 * setItem stores the item, sets bit 0x2 and requests a rebind. executeBindings hands the item to
 * the nested binding and then runs that binding's pending work at once. Lifecycle owner,
 * invalidation and pending checks are all forwarded to the nested binding, so the pair behaves as
 * one unit.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;

public class StoryWithImageListItemImpl extends StoryWithImageListItemBinding {

    private static final ViewDataBinding.IncludedLayouts mIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // template_story_with_image is included into the layout at index 1 and bound at index 2
        mIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 1, the RelativeLayout inside the card, holds the include, and the include's binding
        // object is placed in slot 2, which is why the array has three slots.
        mIncludes.setIncludes(1
            , new String[] {"template_story_with_image"}
            , new int[] {2}
            , new int[] {R.layout.template_story_with_image});
        sViewsWithIds = null;
    }

    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public StoryWithImageListItemImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, mIncludes, sViewsWithIds));
    }
    private StoryWithImageListItemImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which onFieldChange treats as the nested binding when its id is 0.
        super(bindingComponent, root, 1
            , (com.dortevan.reuters.databinding.StoryWithImageBinding) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-invalidation bit. The nested binding is invalidated too, so
                // its views are refreshed in the same pass.
                mDirtyFlags = 8;
        }
        includedTemplate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, because this binding's pass
        // is what executes it.
        if (includedTemplate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable 22 is the item and 6 the click listener; any other id returns false.
        if (22 == variableId) {
            setItem((com.dortevan.reuters.models.StoryWithImageTemplate) variable);
        }
        else if (6 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedTemplate.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTemplate((com.dortevan.reuters.databinding.StoryWithImageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTemplate(com.dortevan.reuters.databinding.StoryWithImageBinding Template, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports the change as handled; any other id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.dortevan.reuters.models.StoryWithImageTemplate Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // the listener is not bound to any view, so no rebind is requested
        this.mClickListener = ClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dortevan.reuters.models.StoryWithImageTemplate item = mItem;
        // 0xa is the item bit 0x2 or the invalidation bit 0x8. Bit 0x1 from the nested binding is
        // not in the mask, so that change alone does not push the item again.
        if ((dirtyFlags & 0xaL) != 0) {

            this.includedTemplate.setStory(item);
        }
        // Runs every time, so the nested binding applies the item set just above, plus any changes
        // of its own, within this same pass.
        ViewDataBinding.executeBindingsOn(includedTemplate);
    }

}
