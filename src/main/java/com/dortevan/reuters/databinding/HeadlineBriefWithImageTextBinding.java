/*
 * Fills a container with a headline title and a placeholder-loaded image taken from a
 * HeadlineBriefWithImage, and puts the click listener on the container. Setters record which input
 * changed in dirtyFlags and request a rebind. executeBindings snapshots and clears the flags under
 * the lock, then updates the title and image together and the listener separately. Ids 22 and 5 in
 * setVariable reach the same setters.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.ArticleMeta;
import com.dortevan.reuters.models.HeadlineBriefWithImage;
import com.dortevan.reuters.models.Image;
import com.dortevan.reuters.models.StoryTemplate;

public class HeadlineBriefWithImageTextBinding extends HeadlineBriefWithImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final TextView titleView;
    // 0x1: item, 0x2: listener, 0x4: full rebind
    private long dirtyFlags = -1;

    public HeadlineBriefWithImageTextBinding(DataBindingComponent bindingComponent, View dataRoot) {
        // Three slots: 0 is the container, 1 the title, and 2 the image view handed to the
        // superclass.
        this(bindingComponent, dataRoot, ViewDataBinding.mapBindings(bindingComponent, dataRoot, 3, sIncludes, sViewsWithIds));
    }

    private HeadlineBriefWithImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image view goes to super because the final image field lives in the superclass; it
        // is then tagged below like the other views.
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((HeadlineBriefWithImage) variable);
        } else if (5 == variableId) {
            setListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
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
            // 0x4 is inside both masks, 5 and 6, so this one value makes the next pass bind every
            // view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setListener(@Nullable View.OnClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable HeadlineBriefWithImage item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String headline = null;
        String imageUrl = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing while holding the lock lets a concurrent setter's bit survive into a
            // following pass.
            this.dirtyFlags = 0;
        }
        StoryTemplate item1 = this.item;
        View.OnClickListener listener1 = this.listener;
        // With flags 0x1 after setItem, 0x1 & 5 = 1 and 0x1 & 6 = 0, so the text and image are
        // rebound and the listener is not.
        long bindingVar0 = 5 & dirtyFlags;
        if (bindingVar0 != 0) {
            ArticleMeta story = null;
            // This local Image shadows the image view only inside the block; the
            // loadPlaceholderImage call below is outside the block and receives the ImageView
            // field.
            Image image = null;
            if (item1 != null) {
                story = item1.getStory();
                image = item1.getImage();
            }
            // A missing item, story or image leaves the matching string null, and both nulls are
            // still handed to ViewBindings.
            if (story != null) {
                headline = story.getHed();
            }
            if (image != null) {
                imageUrl = image.getUrl();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            container.setOnClickListener(listener1);
        }
        if (bindingVar0 != 0) {
            ViewBindings.setIconText(titleView, headline);
            ViewBindings.loadPlaceholderImage(image, imageUrl);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
