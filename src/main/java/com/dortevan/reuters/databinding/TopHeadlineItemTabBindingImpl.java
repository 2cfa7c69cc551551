/*
 * Pushes a TopHeadlinesStory's image URL, headline and byline text into the tab item's views. It
 * also forwards the share bar model, share click listener, visibility listener and expanded
 * observable to the included ShareBarBinding. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits, applies only the
 * groups whose own bit or the full-rebind bit 0x80 is set, and then always runs the included
 * binding's pending work. invalidateAll, hasPendingBindings and setLifecycleOwner each also act on
 * shareBarBinding, keeping the included binding in step.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevan.reuters.cnjp.R;

/**
 * Dirty bits: 0x1 share bar include, 0x2 expanded, 0x4 share click listener, 0x8 story, 0x10
 * click listener, 0x20 share bar model, 0x40 item view, 0x80 full rebind.
 */
public class TopHeadlineItemTabBindingImpl extends TopHeadlineItemTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The included-layout table spans the same seven slots as mapBindings: the share bar layout is
    // included under the view in slot 1, and its binding lands in slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(
        1
        , new String[] {"template_share_bar"}
        , new int[] {5}
        , new int[] {R.layout.template_share_bar});
    sViewsWithIds = new SparseIntArray();
    // The recycler view has an id but no expressions, so it is placed in slot 6 by its id rather
    // than by a binding tag.
    sViewsWithIds.put(R.id.recycler_view, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final ImageView image;

  @NonNull
  private final TextView headline;

  @NonNull
  private final TextView byline;

  private long mDirtyFlags = -1L;

  public TopHeadlineItemTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slots after mapping: 0 root, 1 container, 2 image, 3 headline, 4 byline, 5 included share
    // bar binding, 6 recycler view. The private constructor reads them by these indexes.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private TopHeadlineItemTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 reserves two observer slots: slot 0 for the share bar include and slot 1 for the
    // expanded observable, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (LinearLayout) bindings[1]
        , (RecyclerView) bindings[6]
        , (ShareBarBinding) bindings[5]
        );
    this.container.setTag(null);
    this.rootLayout =  (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.image =  (ImageView) bindings[2];
    this.image.setTag(null);
    this.headline =  (TextView) bindings[3];
    this.headline.setTag(null);
    this.byline =  (TextView) bindings[4];
    this.byline.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids handled here: 20 share click listener, 22 story, 5 click listener, 11 expanded, 19 share bar,
    // 4 item view. Any other id returns false.
    if (20 == variableId) {
      setShareClickListener((View.OnClickListener) variable);
    } else if (22 == variableId) {
      setStory((com.dortevan.reuters.models.TopHeadlinesStory) variable);
    } else if (5 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else if (11 == variableId) {
      setExpanded((androidx.databinding.ObservableBoolean) variable);
    } else if (19 == variableId) {
      setShareBar((com.dortevan.reuters.models.ShareBar) variable);
    } else if (4 == variableId) {
      setItemView((com.dortevan.reuters.views.OnVisibilityChangedListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Without forwarding, the included binding would not observe lifecycle-aware data with the
    // same owner as this one.
    shareBarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change inside the share bar counts too, since its views are part of this layout.
    if (shareBarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x80L;
    }
    // Invalidating the include as well makes a full rebind refresh the share bar's own
    // expressions, not only the values forwarded to it.
    shareBarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeShareBar((ShareBarBinding) object, fieldId);
      case 1 :
        return onChangeExpanded((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeShareBar(ShareBarBinding ShareBar, int fieldId) {
    // Only fieldId 0 sets bit 0x1 and returns true, which asks for a rebind; any other id is
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeExpanded(ObservableBoolean Expanded, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setItemView(
      @Nullable com.dortevan.reuters.views.OnVisibilityChangedListener ItemView) {
    this.itemView = ItemView;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setExpanded(@Nullable androidx.databinding.ObservableBoolean Expanded) {
    // updateRegistration drops the listener on the previously set observable and listens on the
    // new one in slot 1. Later changes to its value then reach onChangeExpanded and set bit 0x2
    // again; a null value only clears the registration.
    updateRegistration(1, Expanded);
    this.expanded = Expanded;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Override
  public void setShareBar(@Nullable com.dortevan.reuters.models.ShareBar ShareBar) {
    this.shareBar = ShareBar;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  @Override
  public void setShareClickListener(@Nullable View.OnClickListener ShareClickListener) {
    this.shareClickListener = ShareClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  @Override
  public void setStory(@Nullable com.dortevan.reuters.models.TopHeadlinesStory Story) {
    this.story = Story;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener shareClickListener = this.shareClickListener;
    com.dortevan.reuters.models.StoryTemplate story = this.story;
    android.view.View.OnClickListener clickListener = this.clickListener;
    androidx.databinding.ObservableBoolean expanded = this.expanded;
    com.dortevan.reuters.models.ShareBar shareBar = this.shareBar;
    com.dortevan.reuters.views.OnVisibilityChangedListener itemView = this.itemView;
    // Each mask pairs one variable's bit with 0x80. For example, after setStory alone the flags
    // are 0x8, so only dirtyFlagsOrStory (0x8 & 0x88) is nonzero and only the image, headline and
    // byline are rewritten. After invalidateAll, 0x80 makes every group run.
    long dirtyFlagsOrExpanded = dirtyFlags & 0x82L;
    long dirtyFlagsOrShareClickListener = dirtyFlags & 0x84L;
    long dirtyFlagsOrStory = dirtyFlags & 0x88L;
    long dirtyFlagsOrClickListener = dirtyFlags & 0x90L;
    long dirtyFlagsOrShareBar = dirtyFlags & 0xa0L;
    long dirtyFlagsOrItemView = dirtyFlags & 0xc0L;
    java.lang.String textViewTextBylineStoryStoryByline = null;
    com.dortevan.reuters.models.Image storyImage = null;
    com.dortevan.reuters.models.ArticleMeta storyStory = null;
    java.lang.String textViewTextHeadlineStoryStoryHeadline = null;
    java.lang.String storyImageUrl = null;

    if ((dirtyFlagsOrStory != 0)) {
        if (story != null) {
            // read story.story and story.image
            storyStory = story.getStory();
            storyImage = story.getImage();
        }
        // A null story, or a story without its inner ArticleMeta or Image, leaves the matching
        // strings null, and those nulls are still passed to the view helpers below.
        if (storyStory != null) {
            // read story.story.headline
            textViewTextHeadlineStoryStoryHeadline = storyStory.getHed();
            // read story.story.byline
            textViewTextBylineStoryStoryByline = storyStory.getLede();
        }
        if (storyImage != null) {
            // read story.image.url
            storyImageUrl = storyImage.getUrl();
        }
    }
    if ((dirtyFlagsOrExpanded != 0) && (expanded != null)) {
        // the value is read, but the observable itself is handed to the share bar below
        expanded.get();
    }
    if ((dirtyFlagsOrClickListener) != 0) {
        this.container.setOnClickListener(clickListener);
    }
    if ((dirtyFlagsOrStory) != 0) {
        com.dortevan.reuters.framework.ViewBindings.loadPlaceholderImage(this.image, storyImageUrl);
        com.dortevan.reuters.framework.ViewBindings.setIconText(this.headline, textViewTextHeadlineStoryStoryHeadline);
        com.dortevan.reuters.framework.ViewBindings.setIconText(this.byline, textViewTextBylineStoryStoryByline);
    }
    if ((dirtyFlagsOrShareBar) != 0) {
        this.shareBarBinding.setShareBar(shareBar);
    }
    if ((dirtyFlagsOrShareClickListener) != 0) {
        this.shareBarBinding.setClickListener(shareClickListener);
    }
    if ((dirtyFlagsOrItemView) != 0) {
        // The visibility listener becomes the share bar's model and the expanded observable its
        // checked state; neither is used by this layout's own views.
        this.shareBarBinding.setModel(itemView);
    }
    if ((dirtyFlagsOrExpanded) != 0) {
        this.shareBarBinding.setChecked(expanded);
    }
    // Runs outside any dirty check, so values set on the share bar in this pass, and any changes
    // already pending inside it, are applied in the same pass.
    ViewDataBinding.executeBindingsOn(this.shareBarBinding);
  }
}
