/*
 * Binds a NodeItem to a three-view layout: a container, a text view for icons derived from the
 * item's config params, and a text view for the item's name. Setters store a value, set a bit in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings later takes and clears
 * those bits and pushes the affected values into the views through ViewBindings. Bit 0x1 marks the
 * node item and bit 0x4, set by invalidateAll, marks everything; either one refreshes both text
 * views.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.configuration.ConfigParams;
import com.dortevan.reuters.models.configuration.NodeBase;
import com.dortevan.reuters.models.configuration.NodeItem;

import java.util.List;

public class NodeItemBinding extends SectionItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    private final TextView iconsView;
    private final TextView nameView;
    /**
     * Pending-change bits, guarded by synchronized(this); the constructor's invalidateAll call
     * replaces this starting value with 4 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    
    private final FrameLayout container;

    public NodeItemBinding(DataBindingComponent _bindingComponent, View _root) {
        // mapBindings walks the root and returns three views in layout order, which the private
        // constructor unpacks by index.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }
    private NodeItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            );
        this.container = (FrameLayout) _bindings[0];
        // Each setTag(null) clears the marker tag the mapping step used to find that view.
        this.container.setTag(null);
        this.iconsView = (TextView) _bindings[1];
        this.iconsView.setTag(null);
        this.nameView = (TextView) _bindings[2];
        this.nameView.setTag(null);
        setRootTag(_root);
        // Starts with everything dirty, so the first pass fills both text views even if no item is
        // ever set.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id not handled here returns false, so the caller can tell the variable was not
        // applied; a value of the wrong type fails the cast with ClassCastException.
        if (13 == variableId) {
            setNodeItem((NodeItem) variable);
        }
        else if (4 == variableId) {
            setCheckedChangeListener((CompoundButton.OnCheckedChangeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
    }

    /**
     * Use {@link #executePendingBindings()} to process pending bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read nodeItem
        NodeBase nodeItem = mNodeItem;
        // read nodeItem.configParams
        List<ConfigParams> nodeItemConfigParams = null;
        // read nodeItem.name
        java.lang.String nodeItemName = null;
        // Mask 0x5 is the item bit plus the invalidate-all bit. For example, after only
        // setNodeItem the flags are 0x1, and 0x1 & 0x5 is 1, so both views refresh. With a null
        // item both values stay null and are still passed on.
        if((dirtyFlags & 0x5L) != 0) {
            if(nodeItem!=null) {
                // read nodeItem.configParams
                nodeItemConfigParams = nodeItem.getConfigParams();
                nodeItemName = nodeItem.getName();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindings.setFeedingsIcons(this.iconsView, nodeItemConfigParams);
            ViewBindings.setIconText(this.nameView, nodeItemName);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener CheckedChangeListener) {
        this.mCheckedChangeListener = CheckedChangeListener;
    }
    @Override
    public void setNodeItem(NodeItem NodeItem) {
        this.mNodeItem = NodeItem;
        synchronized(this) {
            // The bit is set before the rebind is requested, so the scheduled pass sees the
            // change.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 13 that setVariable routes to this setter.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
}
