/*
 * Binds a slideshow card: a SlideshowTemplate supplies the images, headline and description, and
 * two listeners handle footer taps and slideshow item taps. Each setter stores its value in the
 * base-class field, ORs in one dirty bit and requests a rebind. executeBindings takes and clears
 * the mask under the lock, then updates only the views whose bits are set, reading nested values
 * with a null check at each level. Bit 0x8 appears in every test, so invalidateAll refreshes all
 * views.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.Image;
import com.dortevan.reuters.models.SlideShow;
import com.dortevan.reuters.models.SlideshowTemplate;
import com.dortevan.reuters.views.SlideShowLayout;

import java.util.List;

/**
 * Generated Class for TemplateSlideShowBinding.
 */
public class SlideShowBinding extends TemplateSlideShowBinding  {

    /**
     * No included layouts and no id-only views, so the binding slots are exactly the tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final SlideShowLayout slideShowView;
    @NonNull
    private final LinearLayout footerLayout;
    @NonNull
    private final TextView captionView;

    public SlideShowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the container, 1 the SlideShowLayout, 2 the footer, 3 the caption, and
        // 4 the title view handed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SlideShowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is an observable, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
        );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.slideShowView = (SlideShowLayout) bindings[1];
        this.slideShowView.setTag(null);
        this.footerLayout = (LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        this.captionView = (TextView) bindings[3];
        this.captionView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is included in each mask in executeBindings (0x9, 0xc, 0xa), so this forces
            // every update.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a known id given an object of the wrong type fails the cast.
        if (22 == variableId) {
            setSlideShowData((SlideshowTemplate) variable);
        } else if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (12 == variableId) {
            setSlideShowListener((SlideShowLayout.ItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Bit 0x2 only re-attaches the footer click listener (mask 0xa).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setSlideShowListener(@Nullable SlideShowLayout.ItemClickListener slideShowListener) {
        this.mSlideShowListener = slideShowListener;
        synchronized(this) {
            // Bit 0x4 only re-attaches the slideshow item listener (mask 0xc).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setSlideShowData(@Nullable SlideshowTemplate slideShowData) {
        this.mSlideShowData = slideShowData;
        synchronized(this) {
            // Bit 0x1 refreshes the images, caption and title together (mask 0x9).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        SlideShow slideShow = null;
        java.lang.String slideShowDataSlideshowHed = null;
        SlideshowTemplate slideShowData = mSlideShowData;
        View.OnClickListener clickListener = mClickListener;
        SlideShowLayout.ItemClickListener slideShowListener = mSlideShowListener;
        java.lang.String slideShowDataSlideshowDescription = null;
        List<Image> slideShowDataImages = null;



        // For example, data with a null slideshow still yields its image list, while headline and
        // description stay null.
        if ((dirtyFlags & 0x9L) != 0) {



                if (slideShowData != null) {
                    // read slideShowData.slideshow
                    slideShow = slideShowData.getSlideshow();
                    // read slideShowData.images
                    slideShowDataImages = slideShowData.getImages();
                }


                if (slideShow != null) {
                    // read slideShowData.slideshow.description
                    slideShowDataSlideshowDescription = slideShow.getDescription();
                    // read slideShowData.slideshow.hed
                    slideShowDataSlideshowHed = slideShow.getHed();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindings.setImages(this.slideShowView, slideShowDataImages);
            // The caption shows the slideshow's hed, while the title view shows its description.
            ViewBindings.setIconText(this.captionView, slideShowDataSlideshowHed);
            ViewBindings.setIconText(this.titleView, slideShowDataSlideshowDescription);
        }
        // A null listener is still passed on, which replaces any listener set before.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindings.setItemClickListener(this.slideShowView, slideShowListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.footerLayout.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
