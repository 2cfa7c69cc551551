/*
 * Concrete list-item binding that forwards a story into an included template binding and puts a
 * click listener on the card. Four bits of dirtyFlags record what changed: 0x1 the included
 * template reported a change, 0x2 the story, 0x4 the listener, 0x8 a full invalidation. Setters
 * set their bit and request a rebind; executeBindings swaps the bits out under the lock, applies
 * only the affected parts, then flushes the included binding so both layers update in one pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each reach into the included binding as
 * well.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.BasicStoryTemplate;

public class StoryBasicListItemBinding extends StoryBasicListItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    static {
        // View slot 2 (rootLayout) holds one include of template_story_basic whose binding is
        // stored at slot 3 of the four-entry bindings array, which is where the constructor reads
        // includedTemplate from.
        sIncludes.setIncludes(2, new String[] {"template_story_basic"}, new int[] {3}, new int[] {R.layout.template_story_basic});
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout container;
    private final RelativeLayout rootLayout;

    // variables
    private long dirtyFlags = -1;
    public StoryBasicListItemBinding(DataBindingComponent bindingComponent, View root){
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StoryBasicListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the included template is observed as local field 0, which is the
        // case onFieldChange switches on.
        super(bindingComponent, root, 1
                , (TemplateStoryBasicBinding) bindings[3]
                , (CardView) bindings[1]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so observers inside the included layout follow the same lifecycle.
        this.includedTemplate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The outer binding is pending whenever the included one is, even with no local bits set.
        if (includedTemplate.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        includedTemplate.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTemplate((TemplateStoryBasicBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTemplate(TemplateStoryBasicBinding Template, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            // Sets bit 0x1; executeBindings has no step keyed to that bit alone, but it keeps
            // hasPendingBindings true until the next pass, which always flushes the included
            // binding.
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 22 takes the story and id 6 the listener; a value of another type under those ids
        // fails the cast.
        if (22 == variableId) {
            setStory((BasicStoryTemplate) variable);
        }
        else if (6 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setStory(BasicStoryTemplate story) {
        this.mStory = story;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BasicStoryTemplate story = mStory;
        View.OnClickListener clickListener = mClickListener;
        // Story mask 0xa = 0x2 | 0x8 and listener mask 0xc = 0x4 | 0x8; after only setStory the
        // flags are 0x2, so includedTemplate.setStory runs and the card's listener is left
        // untouched.
        long dirtyFlagsForStory = dirtyFlags & 0xaL;
        long dirtyFlagsForClickListener = dirtyFlags & 0xcL;
        if (dirtyFlagsForStory != 0) {
            this.includedTemplate.setStory(story);
        }
        if (dirtyFlagsForClickListener != 0) {
            this.card.setOnClickListener(clickListener);
        }
        // Runs on every pass regardless of flags, so changes inside the included binding are
        // applied in the same frame as this one's.
        ViewDataBinding.executeBindingsOn(this.includedTemplate);
    }
}
