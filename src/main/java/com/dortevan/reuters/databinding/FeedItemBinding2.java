/*
 * Binds one feed row to a node item, a category ConfigParam, a Feed, a row click listener and a
 * visibility listener, tracking what changed in a bitmask. Each setter stores its value in the
 * base-class field, ORs in one bit, notifies the property id and requests a rebind.
 * executeBindings later takes and clears the mask under the object lock and updates only the views
 * whose bits are set. Bit 0x40 is part of every test, so a full invalidate refreshes all views.
 * The divider view is cast to ToggleButton when bound, so the layout must put a ToggleButton in
 * that slot.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.ConfigParam;
import com.dortevan.reuters.models.Feed;
import com.dortevan.reuters.models.configuration.NodeBase;
import com.dortevan.reuters.models.configuration.NodeItem;
import com.dortevan.reuters.views.OnVisibilityChangedListener;
import com.dortevan.reuters.views.ToggleButton;

/**
 * Generated Class for FeedTemplateBinding.
 */
public class FeedItemBinding2 extends FeedTemplateBinding  {

    /**
     * Both tables stay null: the layout has no included layouts and no extra id-only views, so
     * mapBindings finds only the views the layout tags for binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout container;

    public FeedItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped; slot 0 becomes the root ConstraintLayout below, and slots 1 to 4
        // go to the base-class text views and divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeedItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, the only slot onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[2]
        );
        // Clearing each tag leaves the views without the binding markers once mapping is done.
        this.descriptionText.setTag(null);
        this.categoryText.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned, so the first pass binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the mask; 0x40 alone is enough because every test in
            // executeBindings includes it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter call until the next executeBindings; for example, setFeed leaves
        // 0x8 set until that pass clears the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are matched as plain integers; an unknown id returns false so the caller can tell
        // the variable does not belong to this layout, and a known id with the wrong object type
        // fails the cast.
        if (13 == variableId) {
            setNodeItem((NodeItem) variable);
        } else if (8 == variableId) {
            setCategory((ConfigParam) variable);
        } else if (22 == variableId) {
            setFeed((Feed) variable);
        } else if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (3 == variableId) {
            setModel((OnVisibilityChangedListener) variable);
        } else if (11 == variableId) {
            setChecked2((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable OnVisibilityChangedListener model) {
        this.mModel = model;
        synchronized(this) {
            // Bit 0x20 only re-attaches the check listener on the divider (mask 0x60).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Bit 0x10 only re-attaches the row click listener on the container (mask 0x50).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setCategory(@Nullable ConfigParam category) {
        this.mCategory = category;
        synchronized(this) {
            // Bit 0x4 only refreshes the category icon (mask 0x44).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    // not used by this layout, so it only stores the value
    @Override
    public void setChecked2(@Nullable ObservableBoolean checked) {
        this.mChecked = checked;
    }

    @Override
    public void setNodeItem(@Nullable NodeItem nodeItem) {
        this.mNodeItem = nodeItem;
        synchronized(this) {
            // Bit 0x2 only recomputes the divider's checked state (mask 0x42).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setFeed(@Nullable Feed feed) {
        this.mFeed = feed;
        synchronized(this) {
            // Bit 0x8 refreshes the description and title together (mask 0x48).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only local field 0 is observed; any other slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChecked(ObservableBoolean checked, int fieldId) {
        // Only field id 0 marks the row dirty with bit 0x1; changes reported under any other field
        // id are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and zeroed in one locked step, so a setter running during this pass
        // sets bits in the fresh mask and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean nodeItemIsHiddenNot = false;
        boolean nodeItemIsHidden = false;
        NodeBase nodeItem = mNodeItem;
        ConfigParam category = mCategory;
        java.lang.String feedDescription = null;
        Feed feed = mFeed;
        java.lang.String feedTitle = null;
        View.OnClickListener clickListener = mClickListener;
        OnVisibilityChangedListener model = mModel;


        // With a null node item, isHidden stays false, so the divider ends up checked (true).
        if ((dirtyFlags & 0x42L) != 0) {


                if (nodeItem != null) {
                    // read nodeItem.isHidden
                    nodeItemIsHidden = nodeItem.is_hidden();
                }
                // read !nodeItem.isHidden
                nodeItemIsHiddenNot = !nodeItemIsHidden;
        }
        // A null feed leaves both strings null, and setIconText then receives null for description
        // and title.
        if ((dirtyFlags & 0x48L) != 0) {

                if (feed != null) {
                    // read feed.description
                    feedDescription = feed.getDescription();
                    // read feed.title
                    feedTitle = feed.getTitle();
                }
        }

        if ((dirtyFlags & 0x48L) != 0) {
            ViewBindings.setIconText(this.descriptionText, feedDescription);
            ViewBindings.setIconText(this.titleText, feedTitle);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            ViewBindings.setFeedingsIcon(this.categoryText, category);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        // The toggle shows the inverse of is_hidden: a visible node is checked.
        if ((dirtyFlags & 0x42L) != 0) {
            ((ToggleButton) this.divider).setChecked(nodeItemIsHiddenNot);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            ViewBindings.setCheckListener((ToggleButton) this.divider, model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
