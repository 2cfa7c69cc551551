/*
 * Loads a photo's image URL into the image view of a frame layout and puts a click listener on the
 * frame. The setters mark bit 0x1 for the photo and 0x2 for the listener, then request a rebind;
 * invalidateAll sets 0x4. executeBindings pairs each setter's bit with 0x4, so a full refresh
 * applies both while a single change touches only its own view.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;

public class TemplateFrameImageBinding extends TemplatePhotoBinding {

    private static final ViewDataBinding.IncludedLayouts mIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public TemplateFrameImageBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root frame at 0 and the image view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, mIncludes, sViewsWithIds));
    }
    private TemplateFrameImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with only the invalidation bit, which both
                // masks in executeBindings accept.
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
        // Id 22 is the photo and 5 the listener; any other id returns false.
        if (22 == variableId) {
            setPhoto((com.dortevan.reuters.models.StoryWithImage) variable);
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
    public void setPhoto(@Nullable com.dortevan.reuters.models.StoryWithImage Photo) {
        this.mPhoto = Photo;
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
            // Takes a snapshot and clears it under the same lock the setters use, so a change
            // arriving mid-pass sets a bit for the next pass.
            mDirtyFlags = 0;
        }
        com.dortevan.reuters.models.StoryWithImage photo = mPhoto;
        android.view.View.OnClickListener clickListener = mClickListener;

        java.lang.String image = null;
        com.dortevan.reuters.models.Image imageModel = null;

        // 0x5 is the photo bit or the invalidation bit. A null photo or image leaves the URL null,
        // which is still passed on to the image helper.
        if ((dirtyFlags & 0x5L) != 0) {


                if (photo != null) {
                    // read mPhoto.image
                    imageModel = photo.getImage();
                }


                if (imageModel != null) {
                    // read mPhoto.image.url
                    image = imageModel.getUrl();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindings.loadPlaceholderImage(this.image, image);
        }
        // 0x6 is the listener bit or invalidation. Example: setClickListener alone leaves the
        // flags at 0x2, and 0x2 & 0x5 is 0, so the image is not reloaded.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setOnClickListener(clickListener);
        }
    }

}
