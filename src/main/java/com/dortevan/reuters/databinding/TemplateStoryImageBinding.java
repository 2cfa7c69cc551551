/*
 * Binds a story template and a click listener to a constraint-layout card with a title, a share
 * image and a more-photos view. executeBindings walks the template down to its story headline and
 * image URL, checking each step for null, then sets the title text and loads the image. The click
 * listener goes on the whole container. Bit 0x1 marks the template, 0x2 the listener and 0x4, set
 * by invalidateAll, everything.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.ArticleMeta;
import com.dortevan.reuters.models.GalleryTemplate;
import com.dortevan.reuters.models.Image;
import com.dortevan.reuters.models.StoryTemplate;

public class TemplateStoryImageBinding extends TemplateSlideShowBriefBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The more_photos view is found by its id and placed in slot 3 of the bindings array
        // rather than located through a binding tag.
        sViewsWithIds.put(R.id.more_photos, 3);
    }
    
    private long mDirtyFlags = -1L;
    
    private final ConstraintLayout container;

    public TemplateStoryImageBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }
    private TemplateStoryImageBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slot 3, the more_photos view, becomes the inherited thumbnailView and slot 2 becomes
        // shareView, so the argument order here differs from the slot order.
        super(_bindingComponent, _root, 0
            , (TextView) _bindings[1]
            , (ImageView) _bindings[3]
            , (ImageView) _bindings[2]
            );
        // Only tag-mapped views get their tag cleared; slot 3 was found by id.
        this.titleView.setTag(null);
        this.container = (ConstraintLayout) _bindings[0];
        this.container.setTag(null);
        this.shareView.setTag(null);
        setRootTag(_root);
        // Flags become 0x4, which both masks in executeBindings include, so the first pass binds
        // the title, the image and the listener.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; values of the wrong type fail the cast.
        if (22 == variableId) {
            setTemplate((GalleryTemplate) variable);
        }
        else if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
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
        // The flags are copied and zeroed in one locked step, so a setter called during the pass
        // marks bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read template
        StoryTemplate template = mTemplate;
        // Read clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // Read template.story
        ArticleMeta templateStory = null;
        // Read template.image
        Image templateImage = null;
        // Read template.story.hed
        java.lang.String templateStoryHed = null;
        // Read template.image.url
        java.lang.String templateImageUrl = null;
        // Each level is read only if the level above is non-null. A null template gives a null
        // story and image, then a null headline and URL, which are still passed on to
        // ViewBindings.
        if((dirtyFlags & 0x5L) != 0) {
            if(template!=null) {
                // read template.story
                templateStory = template.getStory();
                // read template.image
                templateImage = template.getImage();
            }
            if(templateStory!=null) {
                // read template.story.hed
                templateStoryHed = templateStory.getHed();
            }
            if(templateImage!=null) {
                // read template.image.url
                templateImageUrl = templateImage.getUrl();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindings.setIconText(this.titleView, templateStoryHed);
            // The image URL is loaded into the share image view.
            ViewBindings.loadPlaceholderImage(this.shareView, templateImageUrl);
        }
        // Mask 0x6 is the listener bit plus invalidate-all. After only setClickListener the flags
        // are 0x2, so the title and image are left as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setTemplate(GalleryTemplate Template) {
        this.mTemplate = Template;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
}
