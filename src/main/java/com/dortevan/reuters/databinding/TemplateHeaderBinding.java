/*
 * Binds a header layout (a clickable container, an icons text view, a title and an ImageCheckBox)
 * to a SettingsTemplate, a ConfigParam, two listeners and an ObservableBoolean. Unlike the simpler
 * bindings, it observes one field. setVisibleState registers the ObservableBoolean as local field
 * 0, so a later change to its value reaches onFieldChange and sets bit 0x1; the next pass then
 * updates the check box. Each input owns one dirty bit: 0x1 visible state, 0x2 feed collection,
 * 0x4 click listener, 0x10 content source and 0x20 toggle listener. Bit 0x40, set by
 * invalidateAll, marks everything, and executeBindings tests a per-view mask so each change
 * touches only dependent views.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.ConfigParam;
import com.dortevan.reuters.models.SettingsTemplate;
import com.dortevan.reuters.models.configuration.NodeItem;
import com.dortevan.reuters.views.ImageCheckBox;
import com.dortevan.reuters.views.OnVisibilityChangedListener;

public class TemplateHeaderBinding extends TemplateFeedBriefBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    private final LinearLayout containerLayout;
    private final TextView iconsView;
    private long mDirtyFlags = -1L;

    public TemplateHeaderBinding(DataBindingComponent _bindingComponent, View _root) {
        // Four views come back from the layout. Indices 2 and 3 go to the inherited title and
        // check box; 0 and 1 stay in this class.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }
    private TemplateHeaderBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The local field count of 1 reserves the slot that updateRegistration(0, ...) uses for
        // the visible state.
        super(_bindingComponent, _root, 1
            , (TextView) _bindings[2]
            , (ImageCheckBox) _bindings[3]
            );
        this.containerLayout = (LinearLayout) _bindings[0];
        this.containerLayout.setTag(null);
        this.iconsView = (TextView) _bindings[1];
        this.iconsView.setTag(null);
        this.titleView.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(_root);
        // Sets bit 0x40, so the first pass runs every branch in executeBindings.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; values of the wrong type fail their casts.
        if (22 == variableId) {
            setFeedCollection((SettingsTemplate) variable);
        }
        else if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setNodeItem((NodeItem) variable);
        }
        else if (8 == variableId) {
            setContentSource((ConfigParam) variable);
        }
        else if (3 == variableId) {
            setToggleListener((OnVisibilityChangedListener) variable);
        }
        else if (11 == variableId) {
            setVisibleState((ObservableBoolean) variable);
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
                mDirtyFlags = 64L;
        }
        requestRebind();
    }

    /**
     * Only fieldId 0, the whole-object change an ObservableBoolean reports when its value is set,
     * marks the check box dirty. Other ids return false, so no rebind is requested.
     */
    private boolean onVisibleStateChanged(ObservableBoolean VisibleState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step keeps any change that arrives mid-pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsTemplate feedCollection = mFeedCollection;
        View.OnClickListener clickListener = mClickListener;
        // read feedCollection.title
        String feedCollectionTitle = null;
        ConfigParam contentSource = mContentSource;
        OnVisibilityChangedListener toggleListener = mToggleListener;
        ObservableBoolean visibleState = mVisibleState;
        // read visibleState.get()
        boolean visibleStateValue = false;
        // A null feed collection leaves the title null, which is still passed to setIconText.
        if ((dirtyFlags & 0x42L) != 0 && feedCollection != null) {
            feedCollectionTitle = feedCollection.getTitle();
        }
        // A null visible state leaves the value false, so the check box is unchecked.
        if ((dirtyFlags & 0x41L) != 0 && visibleState != null) {
            visibleStateValue = visibleState.get();
        }
        // Each test pairs one input bit with 0x40. For example, after only setToggleListener the
        // flags are 0x20, so only the 0x60 check-listener branch runs.
        if ((dirtyFlags & 0x44L) != 0) {
            this.containerLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            ViewBindings.setFeedingsIcon(this.iconsView, contentSource);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            ViewBindings.setIconText(this.titleView, feedCollectionTitle);
        }
        // When both bits are dirty, as after invalidateAll, setChecked runs before the toggle
        // listener is bound in this pass.
        if ((dirtyFlags & 0x41L) != 0) {
            this.checkBox.setChecked(visibleStateValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            ViewBindings.setCheckListener(this.checkBox, toggleListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ObservableBoolean registered in setVisibleState; no other
                // slot is registered.
                return onVisibleStateChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setToggleListener(OnVisibilityChangedListener ToggleListener) {
        this.mToggleListener = ToggleListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setContentSource(ConfigParam ContentSource) {
        this.mContentSource = ContentSource;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setVisibleState(ObservableBoolean VisibleState) {
        // Registration comes first, so the binding listens to the new ObservableBoolean and drops
        // the one it replaces. Passing null only removes the old registration.
        updateRegistration(0, VisibleState);
        this.mVisibleState = VisibleState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setNodeItem(NodeItem NodeItem) {
        this.mNodeItem = NodeItem;
    }
    @Override
    public void setFeedCollection(SettingsTemplate FeedCollection) {
        this.mFeedCollection = FeedCollection;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
}
