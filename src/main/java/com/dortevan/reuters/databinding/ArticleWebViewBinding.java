/*
 * Abstract data-binding class for the article_web_view layout. It exposes the layout's WebView and
 * holds the Article variable, whose setter subclasses implement. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * The overloads without a component argument substitute DataBindingUtil.getDefaultComponent().
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.article.Article;

public abstract class ArticleWebViewBinding extends ViewDataBinding {
    public final WebView webView;

    /**
     * Written only by the subclass's setArticle; getArticle returns whatever was last set, which
     * may be null.
     */
    protected Article article;

    protected ArticleWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    public abstract void setArticle(Article article);

    public Article getArticle() {
        return article;
    }

    public static ArticleWebViewBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleWebViewBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot,
                                                Object component) {
        // Inflates article_web_view with root as parent. attachToRoot decides whether the view is
        // added to root or only given root's layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.article_web_view, root, attachToRoot, component);
    }

    public static ArticleWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleWebViewBinding inflate(LayoutInflater inflater,
                                                Object component) {
        // A null root with false produces a detached view that has no parent layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.article_web_view, null, false, component);
    }

    public static ArticleWebViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleWebViewBinding bind(View view, Object component) {
        // Binds an already inflated view; the layout id tells ViewDataBinding.bind which binding
        // to create, and the result is cast to this type.
        return (ArticleWebViewBinding) ViewDataBinding.bind(component, view, R.layout.article_web_view);
    }
}
