/*
 * Binds a ConfigParam section and a section title string onto the title and subtitle TextViews
 * held by the TemplateSectionFeedHeaderBinding superclass; the LinearLayout root is kept here.
 * Each setter stores its value, sets its dirty bit (0x1 section, 0x2 title) and requests a rebind.
 * executeBindings consumes the bits, passing the section to ViewBindings.setFeedingsIcon for the
 * title view and the title text to the subtitle view. invalidateAll sets bit 0x4, which both masks
 * include, so the constructor's call makes the first pass apply both.
 */
package com.dortevan.reuters.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TemplateHeadlineBindingImpl extends TemplateSectionFeedHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TemplateHeadlineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a three-slot array: the root at 0 and the two
        // text views at 1 and 2. The private constructor relies on this order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TemplateHeadlineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout =  (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so a generic setVariable caller can
        // tell the value was not used.
        if (8 == variableId) {
            setSection((com.dortevan.reuters.models.ConfigParam) variable);
        }
        else if (23 == variableId) {
            setSectionTitle((String) variable);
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
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSection(@Nullable com.dortevan.reuters.models.ConfigParam Section) {
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
            super.requestRebind();
    }
    @Override
    public void setSectionTitle(@Nullable String SectionTitle) {
        this.sectionTitle = SectionTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
            super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dortevan.reuters.models.ConfigParam section = this.section;
        String sectionTitle = this.sectionTitle;
        // Example: setSectionTitle alone leaves 0x2. Then 0x2 & 0x5 is 0, so the title view is not
        // touched, while 0x2 & 0x6 updates the subtitle.
        long dirtyFlagsOrSection = dirtyFlags & 0x5L;
        long dirtyFlagsOrSectionTitle = dirtyFlags & 0x6L;
        if (dirtyFlagsOrSection != 0) {
            com.dortevan.reuters.framework.ViewBindings.setFeedingsIcon(this.titleView, section);
        }
        if (dirtyFlagsOrSectionTitle != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, sectionTitle);
        }
    }
}
