/*
 * Binds a Channel and a click listener to a layout made of a container and one title text view.
 * Setters record a dirty bit under the object's lock and request a rebind. executeBindings then
 * takes and clears the bits and updates only what changed. Bit 0x1 is the click listener, 0x2 the
 * channel, and 0x4, set by invalidateAll, stands for everything.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.Channel;

public class StoryItemBinding extends TrendingChannelListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    private final TextView titleView;
    private long mDirtyFlags = -1L;
    
    private final LinearLayout container;

    public StoryItemBinding(DataBindingComponent _bindingComponent, View _root) {
        // The two mapped views come back in layout order: index 0 is the container, index 1 the
        // title.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
    }
    private StoryItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            );
        this.container = (LinearLayout) _bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) _bindings[1];
        this.titleView.setTag(null);
        setRootTag(_root);
        // Marks everything dirty, so the first pass installs the listener and the title even if
        // neither setter is called.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type fails its cast.
        if (6 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (2 == variableId) {
            setTrendingChannel((Channel) variable);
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
        // Taking and clearing the flags in one locked step keeps a change made during this pass
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Read trendingChannel
        com.dortevan.reuters.models.Channel trendingChannel = mTrendingChannel;
        // read trendingChannel.name
        java.lang.String trendingChannelName = null;
        // The name is read straight from the channel's field. It stays null when the channel is
        // null, and that null is still passed to setIconText.
        if((dirtyFlags & 0x6L) != 0) {
            if(trendingChannel!=null) {
                trendingChannelName = trendingChannel.name;
            }
        }
        // Mask 0x5 is the listener bit plus invalidate-all. For example, after only
        // setClickListener the flags are 0x1, so this branch runs and the 0x6 branch below is
        // skipped, leaving the title text untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            // The listener goes on the title view, not on the container.
            this.titleView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindings.setIconText(this.titleView, trendingChannelName);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTrendingChannel(Channel TrendingChannel) {
        this.mTrendingChannel = TrendingChannel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
}
