/*
 * Concrete binding for the video story list item. The root LinearLayout, the CardView and an
 * included story_video_common layout are mapped from 3 binding slots, and the included binding is
 * observed as local field 0. Dirty bits are 0x1 for a change reported by the included binding, 0x2
 * for a new story and 0x8 for a full invalidation. executeBindings forwards the story to setVideo
 * when 0x2 or 0x8 is set, then always runs the included binding's pending bindings. invalidateAll
 * and hasPendingBindings cover the included binding as well as this one.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.VideoTemplate;

public class StoryWithVideoListItemBindingImpl  extends com.dortevan.reuters.databinding.StoryWithVideoListItemBinding   {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // 3 slots: 0 is the root LinearLayout, 1 the CardView, 2 the included layout's binding.
        includes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside the view in slot 1 and fills slot 2 with a binding for
        // R.layout.story_video_common.
        includes.setIncludes(1,
            new String[] {"story_video_common"},
            new int[] {2},
            new int[] {R.layout.story_video_common});
        viewsWithIds = null;
    }
    private final LinearLayout videoContainer;

    private long dirtyFlags = -1L;
    public StoryWithVideoListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private StoryWithVideoListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 1 local field, the included binding, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1
            , (com.dortevan.reuters.databinding.ImageAndTextBaseBinding) bindings[2]
            , (CardView) bindings[1]
            );
        this.videoContainer = (LinearLayout) bindings[0];
        this.videoContainer.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, then invalidates the included binding too, so both layers rebind
                // in full on the next pass.
                dirtyFlags = 0x8L;
        }
        storyVideoCommon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because this binding's
        // executeBindings is what runs it.
        if (storyVideoCommon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
          // Ids 22 and 5 route to setStory and setClickListener; any other id returns false.
          if (22 == variableId) {
            setStory((VideoTemplate) variable);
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
    public void setStory(VideoTemplate story) {
        this.story = story;
        synchronized(this) {
            // The bit is set under the lock before requesting a rebind, so the next pass sees 0x2
            // and forwards the new story.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        // Only stores the listener. No dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.clickListener = clickListener;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so both layers use one lifecycle.
        storyVideoCommon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStoryVideoCommon((com.dortevan.reuters.databinding.ImageAndTextBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStoryVideoCommon(com.dortevan.reuters.databinding.ImageAndTextBaseBinding StoryVideoCommon, int fieldId) {
        // Only fieldId 0 sets 0x1 and reports a change; other field ids are ignored and return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VideoTemplate story = this.story;
        // 0xa is 0x8 | 0x2. Example: after construction the flags are 0x8, and 0x8 & 0xa is
        // nonzero, so setVideo receives the story, possibly null. A bare 0x1 from the included
        // binding skips this step but still reaches executeBindingsOn.
        if ((dirtyFlags & 0xaL) != 0) {
            this.storyVideoCommon.setVideo(story);
        }
        // Runs on every pass, so the included binding's own pending changes are applied in the
        // same pass as this one's.
        ViewDataBinding.executeBindingsOn(this.storyVideoCommon);
    }
    /* flag mapping
        flag 0 (0x1L): storyVideoCommon
        flag 1 (0x2L): story
        flag 3 (0x8L): null
    flag mapping end*/
}
