/*
 * Binds a top-headline story row, including an included share-bar layout with its own child
 * binding. The story supplies the headline, lede and image URL for this row's views. The share
 * bar, secondary click listener, visibility listener and checked observable are forwarded to the
 * child binding. Each setter stores a value, ORs in one dirty bit and requests a rebind.
 * executeBindings takes and clears the mask, pushes changed values, then runs the child's bindings
 * in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner all cascade to the
 * child, so the two bindings stay in step.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.ArticleMeta;
import com.dortevan.reuters.models.Image;
import com.dortevan.reuters.models.ShareBar;
import com.dortevan.reuters.models.StoryTemplate;
import com.dortevan.reuters.models.TopHeadlinesStory;
import com.dortevan.reuters.views.OnVisibilityChangedListener;

/**
 * Generated Class for TopHeadlineItemBinding.
 */
public class StoryTemplateBinding2 extends TopHeadlineItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the five binding slots; the include at root index 0 is template_share_bar,
        // placed in slot 4, which the constructor casts to ShareBarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"template_share_bar"}, new int[] {4}, new int[] {R.layout.template_share_bar});
        sViewsWithIds = null;
    }

    public StoryTemplateBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StoryTemplateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 is matched to the share-bar binding in onFieldChange, and slot
        // 1 is the checked observable registered in setChecked.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (ShareBarBinding) bindings[4]
            , (TextView) bindings[3]
        );
        this.titleText.setTag(null);
        this.icon.setTag(null);
        this.container.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x80 is included in every mask in executeBindings, so this forces every update.
            mDirtyFlags = 0x80L;
        }
        // The child binding is invalidated too, so its own views also refresh on the next pass.
        shareBarBinding.invalidateAll();


        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the included share-bar binding still has work to do.
        if (shareBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the child binding sees the same lifecycle owner as this binding.
        shareBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a known id given an object of the wrong type fails the cast.
        if (20 == variableId) {
            setSecondaryClickListener((View.OnClickListener) variable);
        } else if (18 == variableId) {
            setShareBar((ShareBar) variable);
        } else if (22 == variableId) {
            setTopHeadline((TopHeadlinesStory) variable);
        } else if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (11 == variableId) {
            setChecked((ObservableBoolean) variable);
        } else if (4 == variableId) {
            setModel((OnVisibilityChangedListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable OnVisibilityChangedListener model) {
        this.mModel = model;
        synchronized(this) {
            // Bit 0x40 only re-sends the visibility listener to the share bar (mask 0xc0).
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Bit 0x20 only re-attaches the container click listener (mask 0xa0).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable ObservableBoolean checked) {
        // Registers the new observable in local slot 1 before storing it, so later changes to it
        // arrive in onFieldChange as local id 1.
        updateRegistration(1, checked);
        this.mChecked = checked;
        synchronized(this) {
            // Bit 0x2 only re-sends the observable to the share bar (mask 0x82).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setShareBar(@Nullable ShareBar shareBar) {
        this.mShareBar = shareBar;
        synchronized(this) {
            // Bit 0x8 only re-sends the ShareBar model to the child binding (mask 0x88).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setSecondaryClickListener(@Nullable View.OnClickListener secondaryClickListener) {
        this.mSecondaryClickListener = secondaryClickListener;
        synchronized(this) {
            // Bit 0x4 only re-sends the secondary listener, which the share bar receives as its
            // click listener (mask 0x84).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setTopHeadline(@Nullable TopHeadlinesStory topHeadline) {
        this.mTopHeadline = topHeadline;
        synchronized(this) {
            // Bit 0x10 refreshes the title, image and time text together (mask 0x90).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShareBar((ShareBarBinding) object, fieldId);
            case 1 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareBar(ShareBarBinding shareBar, int fieldId) {
        // Only field id 0 from the child sets bit 0x1; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBoolean visible, int fieldId) {
        // Uses the same bit 0x2 as setChecked, so a change inside the observable makes the next
        // pass re-send it to the share bar.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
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
        View.OnClickListener secondaryClickListener = mSecondaryClickListener;
        ShareBar shareBar = mShareBar;
        StoryTemplate topHeadline = mTopHeadline;
        View.OnClickListener clickListener = mClickListener;
        ObservableBoolean checked = mChecked;
        OnVisibilityChangedListener model = mModel;
        Image topHeadlineImage = null;
        ArticleMeta topHeadlineStory = null;
        String topHeadlineHed = null;
        String topHeadlineByline = null;
        String topHeadlineImageUrl = null;

        // For example, a headline with a null story but an image still loads the image URL, while
        // the title and time texts get null.
        if ((dirtyFlags & 0x90L) != 0) {

                if (topHeadline != null) {
                    // read topHeadline.story
                    topHeadlineStory = topHeadline.getStory();
                    // read topHeadline.image
                    topHeadlineImage = topHeadline.getImage();
                }


                if (topHeadlineStory != null) {
                    // read topHeadline.story.hed
                    topHeadlineHed = topHeadlineStory.getHed();
                    // read topHeadline.story.lede
                    topHeadlineByline = topHeadlineStory.getLede();
                }


                if (topHeadlineImage != null) {
                    // read topHeadline.image.url
                    topHeadlineImageUrl = topHeadlineImage.getUrl();
                }
        }
        if ((dirtyFlags & 0x82L) != 0) {
                // the value itself is not bound here; the observable is handed to the share bar below
                if (checked != null) {
                    checked.get();
                }
        }
        if ((dirtyFlags & 0x90L) != 0) {
            ViewBindings.setIconText(this.titleText, topHeadlineHed);
            ViewBindings.loadPlaceholderImage(this.icon, topHeadlineImageUrl);
            // The time view is filled with the story's lede.
            ViewBindings.setIconText(this.timeText, topHeadlineByline);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.shareBarBinding.setShareBar(shareBar);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.shareBarBinding.setClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.shareBarBinding.setModel(model);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.shareBarBinding.setChecked(checked);
        }
        // Runs after all values are pushed to the child, so the share bar binds them in this same
        // pass, not a later frame.
        ViewDataBinding.executeBindingsOn(this.shareBarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
