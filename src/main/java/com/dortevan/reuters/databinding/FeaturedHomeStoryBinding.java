/*
 * Binds a story template and a click listener to the featured home story layout. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings later reads and clears
 * the bits and updates only the views they cover. The template's story headline and lede go to the
 * headline and byline text views, its image URL goes to the image view, and the listener goes on
 * the root layout. Bit 0x1 marks the listener, 0x2 the template and 0x4 a full invalidation, so
 * each mask pairs one setter's bit with 0x4.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.framework.ViewBindings;

public class FeaturedHomeStoryBinding extends TemplateStoryFeaturedHomeBinding {

    private static final ViewDataBinding.IncludedLayouts mIncludes = null;

    /**
     * Maps the text_fields view, which has an id but no binding expression, to slot 4 of the
     * bindings array so the base class can receive it.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_fields, 4);
    }

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FeaturedHomeStoryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root into a five-slot array: slots 0 to 3 hold the bound views and
        // slot 4 holds the text_fields view named in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, mIncludes, sViewsWithIds));
    }
    private FeaturedHomeStoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag each bound view carried for lookup, now that the view is held in a field.
        this.headline.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image.setTag(null);
        this.byline.setTag(null);
        setRootTag(root);
        // Replaces the all-bits-set start value with 0x4, so the first pass pushes both the
        // template and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone satisfies both masks in
                // executeBindings, so pending 0x1 or 0x2 bits add nothing.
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
        // Maps binding variable ids to setters: 5 is the listener and 21 the template. Any other
        // id returns false, and a value of the wrong type fails on the cast.
        if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (21 == variableId) {
            setTemplate((com.dortevan.reuters.models.StoryTemplate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setTemplate(@Nullable com.dortevan.reuters.models.StoryTemplate Template) {
        this.mTemplate = Template;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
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
            // Takes a snapshot and clears it under the lock, so a setter running during this pass
            // sets its bit in the fresh flags and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.dortevan.reuters.models.StoryTemplate template = mTemplate;
        java.lang.String stringUrl = null;
        java.lang.String lede = null;
        com.dortevan.reuters.models.Image image = null;
        com.dortevan.reuters.models.ArticleMeta story = null;
        java.lang.String hed = null;

        // Runs for the template bit or full invalidation (0x2 | 0x4). A null template, image or
        // story leaves the matching string null, and that null is still passed to the view helpers
        // below.
        if ((dirtyFlags & 0x6L) != 0) {


                if (template != null) {
                    // read mTemplate.image
                    image = template.getImage();
                    // read mTemplate.story
                    story = template.getStory();
                }


                if (image != null) {
                    // read mTemplate.image.url
                    stringUrl = image.getUrl();
                }
                if (story != null) {
                    // read mTemplate.story.lede
                    lede = story.getLede();
                    // read mTemplate.story.hed
                    hed = story.getHed();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindings.setIconText(this.headline, hed);
            ViewBindings.loadPlaceholderImage(this.image, stringUrl);
            ViewBindings.setIconText(this.byline, lede);
        }
        // Runs for the listener bit or full invalidation (0x1 | 0x4). Example: after only
        // setTemplate the flags are 0x2, so 0x2 & 0x5 is 0; the text and image are rebound but the
        // listener is not reapplied.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickListener(clickListener);
        }
    }

}
