/*
 * Binds a RelatedContentItem to a row made of a container, an image view and a title text view.
 * setContent stores the item, sets bit 0x1 under the object's lock and requests a rebind.
 * executeBindings then takes and clears the flags. When bit 0x1 or the invalidate-all bit 0x4 is
 * set, it hands the whole item to ViewBindings.loadEntityIcon and the item's title to setIconText.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.RelatedContentItem;

public class TrendingRelatedItemBinding extends TrendingRelatedContentItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    private final TextView titleView;
    private long mDirtyFlags = -1L;
    
    private final LinearLayout container;

    public TrendingRelatedItemBinding(DataBindingComponent _bindingComponent, View _root) {
        // Three views come back in layout order; slot 1 is the inherited image view, and slots 0
        // and 2 stay in this class.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }
    private TrendingRelatedItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (ImageView) _bindings[1]
            );
        this.imageView.setTag(null);
        this.container = (LinearLayout) _bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) _bindings[2];
        this.titleView.setTag(null);
        setRootTag(_root);
        // Flags become 0x4, which falls inside mask 0x5, so the first pass fills the icon and
        // title even without content.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; values of the wrong type fail their casts.
        if (15 == variableId) {
            setContent((RelatedContentItem) variable);
        }
        else if (14 == variableId) {
            setOutlineProvider((ViewOutlineProvider) variable);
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
        // One locked step copies and clears the flags, so changes made during the pass are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read content
        RelatedContentItem content = mContent;
        // read content.title
        java.lang.String contentTitle = null;
        // With null content the title stays null, and loadEntityIcon still receives the null item.
        if((dirtyFlags & 0x5L) != 0) {
            if(content!=null) {
                // read content.title
                contentTitle = content.getTitle();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindings.loadEntityIcon(this.imageView, content);
            ViewBindings.setIconText(this.titleView, contentTitle);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setOutlineProvider(ViewOutlineProvider OutlineProvider) {
        this.mOutlineProvider = OutlineProvider;
    }
    @Override
    public void setContent(RelatedContentItem Content) {
        this.mContent = Content;
        synchronized(this) {
            // Bit 0x1 makes 0x1 & 0x5 non-zero, so the scheduled pass refreshes both the icon and
            // the title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
}
