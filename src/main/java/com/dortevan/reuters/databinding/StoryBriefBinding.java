/*
 * Binds a BasicStoryTemplate's headline and lede into two TextViews, and a click listener onto the
 * root LinearLayout of the row. Setters for the story (bit 0) and the listener (bit 1) each set
 * their bit in dirtyFlags, notify, and request a rebind. invalidateAll instead sets bit 2, which
 * both masks in executeBindings include. executeBindings takes a snapshot of the flags, clears
 * them under the lock, and updates the text views, the listener, or both, depending on the bits.
 * Text is read through the story template's nested ArticleMeta, so either level being null blanks
 * both lines.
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
import com.dortevan.reuters.models.ArticleMeta;
import com.dortevan.reuters.models.BasicStoryTemplate;
import com.dortevan.reuters.models.StoryTemplate;

public class StoryBriefBinding extends TemplateStoryBasicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsById = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView summaryView;

    /**
     * All bits set at construction; invalidateAll in the constructor replaces this with 4.
     */
    private long dirtyFlags = -1L;

    public StoryBriefBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots: 0 for the root LinearLayout, 1 for the title and 2 for the summary.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsById));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 22 takes the story and id 5 the listener; any other id returns false without storing
        // anything.
        if (22 == variableId) {
            setStory((BasicStoryTemplate) variable);
        } else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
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
            // 4 & 0x5 and 4 & 0x6 are both nonzero, so a full invalidation rebinds the text and
            // the listener alike.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setStory(@Nullable BasicStoryTemplate story) {
        // mStory comes from TemplateStoryBasicBinding; it is set before the flag so the triggered
        // pass sees it.
        this.mStory = story;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read as StoryTemplate, which BasicStoryTemplate must be assignable to; only getStory is
        // used here.
        StoryTemplate storyTemplate = this.mStory;
        String headlineText = null;
        String summaryText = null;
        ArticleMeta article = null;
        View.OnClickListener clickListener = this.mClickListener;
        // Example: setClickListener alone gives flags 2, and 2 & 0x5 = 0, so the story is not read
        // at all; 2 & 0x6 = 2 rebinds only the listener.
        long storyFlags = dirtyFlags & 0x5L;
        // A null template and a template without an article both leave headline and summary null.
        if (storyFlags != 0) {
            if (storyTemplate != null) {
                article = storyTemplate.getStory();
            }
            if (article != null) {
                headlineText = article.getHed();
                summaryText = article.getLede();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Set on the root layout so the whole row answers the click; passing null removes the
            // listener.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if (storyFlags != 0) {
            // Runs whenever the story bits are set, even with null text, so a cleared story
            // empties both lines.
            ViewBindings.setIconText(this.titleView, headlineText);
            ViewBindings.setIconText(this.summaryView, summaryText);
        }
    }

    private StoryBriefBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        super(bindingComponent, view, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.summaryView = (TextView) bindings[2];
        this.summaryView.setTag(null);
        setRootTag(view);
        // Comes after every view field is assigned so the queued pass can use them.
        invalidateAll();
    }
}
