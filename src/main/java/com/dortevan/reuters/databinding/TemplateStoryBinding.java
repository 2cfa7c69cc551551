/*
 * Binds a story template and a click listener to a story row made of an image, a headline and a
 * byline. The setters mark bit 0x1 for the template and 0x2 for the listener, then request a
 * rebind; invalidateAll sets 0x4. executeBindings takes and clears the bits and reapplies the
 * listener on the root layout for 0x2 or 0x4. For 0x1 or 0x4 it sends the headline to the middle
 * text view, the image URL to the image view and the lede to the byline.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;

public class TemplateStoryBinding extends ImageStoryBaseBinding {

    private static final ViewDataBinding.IncludedLayouts mIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;

    private final TextView mboundView2;

    private long mDirtyFlags = -1L;

    public TemplateStoryBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: root layout at 0, image at 1, headline text view at 2 and byline at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, mIncludes, sViewsWithIds));
    }
    private TemplateStoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The headline view has no field in the base binding, so it is held here.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.image.setTag(null);
        this.byline.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidation bit remains; it satisfies both masks, so pending setter
                // bits need not be kept.
                mDirtyFlags = 4;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 22 is the template and 5 the listener; any other id returns false.
        if (22 == variableId) {
            setTemplate((com.dortevan.reuters.models.StoryTemplate) variable);
        }
        else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplate(@Nullable com.dortevan.reuters.models.StoryTemplate Template) {
        this.mTemplate = Template;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked block means a setter racing with this pass leaves
            // its bit for the next one.
            mDirtyFlags = 0;
        }
        com.dortevan.reuters.models.StoryTemplate template = mTemplate;
        android.view.View.OnClickListener clickListener = mClickListener;

        java.lang.String image = null;
        java.lang.String hed = null;
        com.dortevan.reuters.models.Image imageModel = null;
        java.lang.String lede = null;
        com.dortevan.reuters.models.ArticleMeta story = null;

        // Runs for the template bit or invalidation. Example: a template with a story but no image
        // yields a headline and a lede but a null URL, and all three still reach the view helpers.
        if ((dirtyFlags & 0x5L) != 0) {


                if (template != null) {
                    // read mTemplate.image
                    imageModel = template.getImage();
                    // read mTemplate.story
                    story = template.getStory();
                }


                if (imageModel != null) {
                    // read mTemplate.image.url
                    image = imageModel.getUrl();
                }
                if (story != null) {
                    // read mTemplate.story.hed
                    hed = story.getHed();
                    // read mTemplate.story.lede
                    lede = story.getLede();
                }
        }
        // Runs for the listener bit or invalidation. After only setTemplate the flags are 0x1, so
        // 0x1 & 0x6 is 0 and the listener is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindings.setIconText(this.mboundView2, hed);
            ViewBindings.loadPlaceholderImage(this.image, image);
            ViewBindings.setIconText(this.byline, lede);
        }
    }

}
