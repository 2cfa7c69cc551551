/*
 * Concrete binding that pushes a UrlTemplate into a WebView through the static ViewBindings
 * helper. setModel and invalidateAll set bits in dirtyFlags and call requestRebind. Later,
 * executeBindings takes and clears those bits under the object lock, and if either relevant bit
 * was set it hands the WebView and the current model to the helper. The constructor maps the
 * single bound view and then calls invalidateAll, so the first pass always loads.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.models.UrlTemplate;

public class DianomiWebViewBindingImpl extends DianomiWebViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DianomiWebViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root for one bound view; it lands in bindings[0] and becomes webView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DianomiWebViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (WebView) bindings[0]
                );
        // Clears the view's tag once it has been mapped. setRootTag then links this binding to
        // root so that a later bind call on root can find it.
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR, because 0x2 alone already passes the 0x3 test in
            // executeBindings, so any pending model bit is covered anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // binding variable id 9 = model
        if (9 == variableId) {
            // A value of the wrong type throws ClassCastException here. Unknown ids return false
            // instead.
            setModel((UrlTemplate) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable UrlTemplate Model) {
        this.mModel = Model;
        synchronized(this) {
            // The lock keeps this bit from being lost if executeBindings reads and clears
            // dirtyFlags at the same moment on another thread.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and zeroed in one locked step. A setter that runs after this point
            // sets its bit again and triggers another pass, so its change is not dropped.
            this.dirtyFlags = 0;
        }
        UrlTemplate model = mModel;

        // 0x3 covers the model bit (0x1) and the invalidate-all bit (0x2). A new model and a fresh
        // instance both reload the view, and a null model is passed to the helper as is.
        if ((dirtyFlags & 0x3L) != 0) {
            com.dortevan.reuters.framework.ViewBindings.loadDianomiAd(this.webView, model);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
