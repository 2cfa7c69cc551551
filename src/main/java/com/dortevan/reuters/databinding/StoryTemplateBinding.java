/*
 * Concrete binding for a story row. It takes a StoryTemplate item and a click listener. From the
 * item it fills a title text, a placeholder-backed image and a second text view, and the listener
 * goes on the outer LinearLayout. Setters set bits in dirtyFlags and request a rebind.
 * executeBindings clears the bits under lock and reapplies only the groups whose bits were set.
 * The constructor maps four tagged views, hands two of them to the superclass and then invalidates
 * everything, so the first pass fills all of them.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.models.ArticleMeta;
import com.dortevan.reuters.models.Image;
import com.dortevan.reuters.models.StoryTemplate;
import com.dortevan.reuters.models.StoryWithImageTemplate;

public class StoryTemplateBinding extends TemplateTopHeadlinesItemStoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView titleView;
    /**
     * Bit 1 means item, bit 2 means clickListener and bit 4 means invalidate all. The initial -1
     * sets every bit until the constructor's invalidateAll replaces it with 4.
     */
    private long dirtyFlags = -1L;

    public StoryTemplateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The 4 passed to mapBindings is the number of bound views; their indexes 0 to 3 are used
        // by the private constructor below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain 4 is enough, because 4 passes both the 5 and the 6 masks in executeBindings,
            // so item and listener are both reapplied.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final StoryTemplate item = this.item;
        final View.OnClickListener clickListener = this.clickListener;
        String url = null;
        String title = null;
        String description = null;
        // 5 is bit 1 (item) plus bit 4 (all). So this is true after setItem or invalidateAll and
        // false after setClickListener alone. For example, dirtyFlags 2 gives 2 & 5 = 0, and the
        // texts and image are left as they are.
        boolean hasImages = (dirtyFlags & 5) != 0L;
        if (hasImages) {
            Image image = null;
            ArticleMeta articleMeta = null;
            if (item != null) {
                image = item.getImage();
                articleMeta = item.getStory();
            }
            // Each level is null-checked. A null item, image or story gives null for the matching
            // value, and the helpers are called with null rather than skipped.
            String image_url = image != null ? image.getUrl() : null;
            url = image_url;
            String hed = articleMeta != null ? articleMeta.getHed() : null;
            title = hed;
            String des = articleMeta != null ? articleMeta.getLede() : null;
            description = des;
        }
        // 6 is bit 2 (listener) plus bit 4 (all). A null listener is set as well, which removes
        // any earlier one.
        if ((dirtyFlags & 6) != 0L) {
            containerLayout.setOnClickListener(clickListener);
        }
        // The headline goes to titleView, the image URL to the superclass image view, and the lede
        // to the superclass title view.
        if (hasImages) {
            com.dortevan.reuters.framework.ViewBindings.setIconText(this.titleView, title);
            com.dortevan.reuters.framework.ViewBindings.loadPlaceholderImage(this.image, url);
            com.dortevan.reuters.framework.ViewBindings.setIconText(this.title, description);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // binding variable ids: 22 = item, 5 = clickListener
        if (22 == variableId) {
            // The item id expects a StoryWithImageTemplate. Any other type throws
            // ClassCastException, and unknown ids return false.
            setItem((StoryWithImageTemplate) variable);
            return true;
        } else if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener listener) {
        this.clickListener = listener;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable StoryWithImageTemplate item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    private StoryTemplateBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // bindings[1] and bindings[3] go to the superclass; bindings[0] and bindings[2] stay
        // local. Each tag is cleared once mapped, and setRootTag links this binding to the root
        // view.
        super(bindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[3]);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
