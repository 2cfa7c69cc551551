/*
 * Binds a VideoBrief's video headline and thumbnail URL into the title text and the image view of
 * a three-view layout whose ConstraintLayout root is exposed as rootLayout. The constructor maps
 * the views, clears their tags and calls invalidateAll for a first full pass. setVideoBrief, or
 * setVariable with id 22, sets dirty bit 0 and requests a rebind. executeBindings walks from the
 * brief to its video, then to the headline and thumbnail, and then to the thumbnail's url,
 * stopping at the first null. It hands the results, possibly null, to setIconText and
 * loadPlaceholderImage.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.ImageRendition;
import com.dortevan.reuters.models.VideoBrief;
import com.dortevan.reuters.models.VideoItem;
import com.dortevan.reuters.models.VideoTemplate;

public class NewsItemBinding extends TemplateVideoBriefBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  public NewsItemBinding(DataBindingComponent bindingComponent, View root) {
    // The three slots hold the root layout in 0, title in 1 and thumbnail in 2, matching the
    // constructor's casts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private NewsItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[0]
        );
    this.titleView.setTag(null);
    this.thumbnailView.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the full-rebind bit and falls inside the 0x3 masks in executeBindings.
        mDirtyFlags = 0x2L;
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
      // Only id 22 is accepted; any other id returns false.
      if (22 == variableId) {
        setVideoBrief((VideoBrief) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setVideoBrief(VideoBrief videoBrief) {
    this.videoBrief = videoBrief;
    synchronized(this) {
      // Bit 0 marks the brief as changed, so the next pass re-reads the whole chain.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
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
      mDirtyFlags = 0;
    }
    String videoBriefVideoHeadline = null;
    ImageRendition videoBriefVideoThumbnail = null;
    String videoBriefVideoThumbnailUrl = null;
    VideoTemplate videoBrief = this.videoBrief;
    VideoItem videoBriefVideo = null;

    // For example, if a brief is set but getVideo() returns null, both the headline and the URL
    // stay null, and the views are still updated with null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (videoBrief != null) {
          videoBriefVideo = videoBrief.getVideo();
        }

        if (videoBriefVideo != null) {
          videoBriefVideoHeadline = videoBriefVideo.getHeadline();
          videoBriefVideoThumbnail = videoBriefVideo.getThumbnail();
        }

        if (videoBriefVideoThumbnail != null) {
          videoBriefVideoThumbnailUrl = videoBriefVideoThumbnail.url;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindings.setIconText(this.titleView, videoBriefVideoHeadline);
      // Loading runs whenever bit 0 or bit 1 is set, even when the URL is unchanged or null.
      ViewBindings.loadPlaceholderImage(this.thumbnailView, videoBriefVideoThumbnailUrl);
    }
  }
  // bit 0: videoBrief, bit 1: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
