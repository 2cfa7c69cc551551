/*
 * Binds a headline-with-image item and a click listener onto a linear row: the row gets the
 * listener, a text view gets the article lede, and the image view gets a URL handed to
 * ViewBindings.loadPlaceholderImage. dirtyFlags bit 0x1 marks a new item, 0x2 a new listener, 0x4
 * a full invalidation. Setters set a bit and request a rebind, and executeBindings clears the bits
 * under the lock and updates only the views those bits reach.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.ArticleMeta;
import com.dortevan.reuters.models.HeadlineWithImage;
import com.dortevan.reuters.models.Image;
import com.dortevan.reuters.models.StoryTemplate;

public class TemplateHeadlineWithImageBinding extends HeadlineWithImageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView titleView;
    // variables
    private long dirtyFlags = -1;

    public TemplateHeadlineWithImageBinding(DataBindingComponent bindingComponent, View root){
        // Three slots: 0 is rootLayout, 1 the ImageView handed to the superclass, 2 the private
        // titleView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TemplateHeadlineWithImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-invalidation bit, above 0x1 for the item and 0x2 for the listener.
            dirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 22 takes the item and id 5 the listener; a value of another type under those ids
        // fails the cast.
        if (22 == variableId) {
            setItem((HeadlineWithImage) variable);
        }
        else if (5 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setItem(HeadlineWithImage item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticleMeta story = null;
        StoryTemplate item = this.item;
        Image storyImage = null;
        String storySummary = null;
        String storyImageUrl = null;
        View.OnClickListener listener = this.listener;
        // 0x5 = item bit plus full bit, so text and image are recomputed after setItem or
        // invalidateAll but not after setListener alone.
        long dirtyFlagsForItem0x5 = dirtyFlags & 0x5L;
        if (dirtyFlagsForItem0x5 != 0) {

            // A null item leaves story and image null, so the text view gets null text and
            // loadPlaceholderImage gets a null URL.
            if (item != null) {
                // read item.image
                storyImage = item.getImage();
                // read item.story
                story = item.getStory();
            }


                // read item.image.url
                storyImageUrl = (storyImage) != null ? storyImage.getUrl() : null;


            if (story != null) {
                storySummary = story.getLede();
            }
        }
        // 0x6 = listener bit plus full bit; with flags 0x1 from setItem alone, 0x1 & 0x6 is zero
        // and the listener is not reassigned.
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(listener);
        }
        if (dirtyFlagsForItem0x5 != 0) {
            // The text view is filled from the lede (getLede), not from a headline field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, storySummary);
            ViewBindings.loadPlaceholderImage(this.image, storyImageUrl);
        }
    }
}
