/*
 * Concrete binding for the article layout, tracking work in one dirty-bit word: 0x1 marks a new
 * Article and 0x2 marks a full invalidation. Setters and invalidateAll set bits and call
 * requestRebind. executeBindings later takes and clears the bits under the lock. If either bit was
 * set, it passes the WebView and the current Article to ViewBindings.loadArticle.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.models.article.Article;

public class ArticleWebViewBindingImpl  extends com.dortevan.reuters.databinding.ArticleWebViewBinding   {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Starts with all bits set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long dirtyFlags = -1L;
    public ArticleWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 1 view from the layout; slot 0 is the root WebView, handed to the
        // superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private ArticleWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WebView) bindings[0]
            );
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 is dropped. The 0x3 mask in
                // executeBindings still triggers the load from 0x2 alone.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
          // Only id 1 is accepted. Any other id returns false, telling the caller this layout has
          // no such variable.
          if (1 == variableId) {
            setArticle((Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(Article article) {
        this.article = article;
        // The bit is set under the same lock executeBindings uses, so a change made during a
        // binding pass is kept for the next pass instead of lost.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            dirtyFlags = this.dirtyFlags;
            // Clearing the bits inside the lock means a concurrent setArticle either lands before
            // the snapshot or sets a fresh bit for its own rebind.
            this.dirtyFlags = 0;
        }
        Article article = this.article;
        // Example: after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so loadArticle
        // runs once even if no article has been set yet (it receives null).
        if ((dirtyFlags & 0x3L) != 0) {
            com.dortevan.reuters.framework.ViewBindings.loadArticle(this.webView, article);
        }
    }
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): null
    flag mapping end*/
}
