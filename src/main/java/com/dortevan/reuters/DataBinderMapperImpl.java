/*
 * Links inflated layouts to their binding classes for the androidx data binding runtime. A static
 * table turns each layout resource id into a small local code, and getDataBinder switches on that
 * code, then checks the root view's tag string to pick and construct one binding class, throwing
 * when the tag is missing or not expected. getLayoutId goes the other way, from a tag string back
 * to a layout resource id, and convertBrIdToString turns a numeric binding variable id into its
 * name; both read tables held in nested classes. collectDependencies hands the runtime one further
 * mapper, and a layout or tag that none of these tables hold yields null or 0.
 */
package com.dortevan.reuters;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.databinding.ArticleWebViewBindingImpl;
import com.dortevan.reuters.databinding.ClickableTitleBinding;
import com.dortevan.reuters.databinding.DianomiWebViewBindingImpl;
import com.dortevan.reuters.databinding.DividerTextBinding;
import com.dortevan.reuters.databinding.FeaturedHomeStoryBinding;
import com.dortevan.reuters.databinding.FeedItemBinding;
import com.dortevan.reuters.databinding.FeedItemBinding2;
import com.dortevan.reuters.databinding.FrameTitleBinding;
import com.dortevan.reuters.databinding.HeadlineBriefWithImageTextBinding;
import com.dortevan.reuters.databinding.NewsItemBinding;
import com.dortevan.reuters.databinding.NodeItemBinding;
import com.dortevan.reuters.databinding.ReorderableNodeItemBinding;
import com.dortevan.reuters.databinding.ReutersNowPromoBinding;
import com.dortevan.reuters.databinding.SectionMarketsItemBindingImpl;
import com.dortevan.reuters.databinding.ShareBarItemBinding;
import com.dortevan.reuters.databinding.ShowMoreTitleBinding;
import com.dortevan.reuters.databinding.SimpleHeaderBinding2;
import com.dortevan.reuters.databinding.SingleTextBinding;
import com.dortevan.reuters.databinding.SlideShowBinding;
import com.dortevan.reuters.databinding.StoryBasicListItemBinding;
import com.dortevan.reuters.databinding.StoryBriefBinding;
import com.dortevan.reuters.databinding.StoryImageCardBinding;
import com.dortevan.reuters.databinding.StoryImageCardWithTextBinding;
import com.dortevan.reuters.databinding.StoryImageTextBinding;
import com.dortevan.reuters.databinding.StoryItemBinding;
import com.dortevan.reuters.databinding.StoryTemplateBinding;
import com.dortevan.reuters.databinding.StoryTemplateBinding2;
import com.dortevan.reuters.databinding.StoryWithImageListItemImpl;
import com.dortevan.reuters.databinding.StoryWithVideoListItemBindingImpl;
import com.dortevan.reuters.databinding.TemplateBulletPointBindingImpl;
import com.dortevan.reuters.databinding.TemplateCompanyCheckBoxBindingImpl;
import com.dortevan.reuters.databinding.TemplateCompanyToggleBindingImpl;
import com.dortevan.reuters.databinding.TemplateFrameImageBinding;
import com.dortevan.reuters.databinding.TemplateHeaderBinding;
import com.dortevan.reuters.databinding.TemplateHeadlineBindingImpl;
import com.dortevan.reuters.databinding.TemplateHeadlineWithImageBinding;
import com.dortevan.reuters.databinding.TemplateMockSeachBarBinding;
import com.dortevan.reuters.databinding.TemplateSectionHeaderBindingImpl;
import com.dortevan.reuters.databinding.TemplateSeeMoreBindingImpl;
import com.dortevan.reuters.databinding.TemplateStoryBinding;
import com.dortevan.reuters.databinding.TemplateStoryFeedHeaderBinding;
import com.dortevan.reuters.databinding.TemplateStoryImageBinding;
import com.dortevan.reuters.databinding.TemplateStoryWithImageBinding;
import com.dortevan.reuters.databinding.TextOnlyBinding;
import com.dortevan.reuters.databinding.TopHeadlineItemTabBindingImpl;
import com.dortevan.reuters.databinding.TrendingRelatedItemBinding;
import com.dortevan.reuters.databinding.WatchListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 44 with no gaps, one per layout resource. Zero is kept free because
   * SparseIntArray.get returns 0 for a key it does not hold, so getDataBinder reads a code of 0 as
   * an unknown layout. A new layout must take the next code, 45, and also needs a put in the
   * static block below, a case in the switch and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ARTICLE_WEB_VIEW = 1;

  private static final int LAYOUT_DIANOMI_WEB_VIEW = 2;

  private static final int LAYOUT_HEADER = 3;

  private static final int LAYOUT_HEADER_TIME_UPDATE = 4;

  private static final int LAYOUT_SECTION_ITEM_NONFIXED_REQUIRED = 5;

  private static final int LAYOUT_SECTION_ITEM_VIEW = 6;

  private static final int LAYOUT_SECTION_MARKETS_ITEM_VIEW = 7;

  private static final int LAYOUT_SHOW_MORE = 8;

  private static final int LAYOUT_SIMPLE_HEADER = 9;

  private static final int LAYOUT_STORY_BASIC_LIST_ITEM = 10;

  private static final int LAYOUT_STORY_VIDEO_COMMON = 11;

  private static final int LAYOUT_STORY_WITH_IMAGE_LIST_ITEM = 12;

  private static final int LAYOUT_STORY_WITH_VIDEO_LIST_ITEM = 13;

  private static final int LAYOUT_TEMPLATEBULLETPOINT = 14;

  private static final int LAYOUT_TEMPLATECOMPANY = 15;

  private static final int LAYOUT_TEMPLATEFEED = 16;

  private static final int LAYOUT_TEMPLATEFEEDBRIEF = 17;

  private static final int LAYOUT_TEMPLATEFOOTER = 18;

  private static final int LAYOUT_TEMPLATEHEADLINEBRIEF = 19;

  private static final int LAYOUT_TEMPLATEHEADLINEBRIEFWITHIMAGE = 20;

  private static final int LAYOUT_TEMPLATEHEADLINEWITHIMAGE = 21;

  private static final int LAYOUT_TEMPLATEMOCKSEACHBAR = 22;

  private static final int LAYOUT_TEMPLATEPHOTO = 23;

  private static final int LAYOUT_TEMPLATEREUTERSNOWPROMO = 24;

  private static final int LAYOUT_TEMPLATESECTIONFEEDHEADER = 25;

  private static final int LAYOUT_TEMPLATESECTIONHEADER = 26;

  private static final int LAYOUT_TEMPLATESEEMORE = 27;

  private static final int LAYOUT_TEMPLATESHAREBAR = 28;

  private static final int LAYOUT_TEMPLATESLIDESHOW = 29;

  private static final int LAYOUT_TEMPLATESLIDESHOWBRIEF = 30;

  private static final int LAYOUT_TEMPLATESTORYBASIC = 31;

  private static final int LAYOUT_TEMPLATESTORYBRIEFWITHIMAGE = 32;

  private static final int LAYOUT_TEMPLATESTORYFEEDHEADER = 33;

  private static final int LAYOUT_TEMPLATESTORYWITHIMAGE = 34;

  private static final int LAYOUT_TEMPLATESTORYWITHIMAGEFEATURED = 35;

  private static final int LAYOUT_TEMPLATESTORYWITHIMAGEFEATUREDHOME = 36;

  private static final int LAYOUT_TEMPLATESUBSECTIONHEADER = 37;

  private static final int LAYOUT_TEMPLATETOPHEADLINEITEMTAB = 38;

  private static final int LAYOUT_TEMPLATETOPHEADLINESITEMSTORY = 39;

  private static final int LAYOUT_TEMPLATEVIDEOBRIEF = 40;

  private static final int LAYOUT_TOPHEADLINELISTITEM = 41;

  private static final int LAYOUT_TRENDINGCHANNELLISTITEM = 42;

  private static final int LAYOUT_TRENDINGRELATEDCONTENTITEM = 43;

  /**
   * Highest code in use; it equals the initial capacity of 44 given to layoutCodes, so one more
   * layout makes that array grow past its first allocation.
   */
  private static final int LAYOUT_WATCHLISTITEMVIEW = 44;

  // Maps layout resource ids to the local codes used in getDataBinder
  private static final SparseIntArray layoutCodes = new SparseIntArray(44);

  static {
    // Each put links one R.layout resource id to its local code. Keys are resource ids, so
    // variants of one layout name in different qualifier folders, such as the default and
    // large-screen template_feed, share a single entry here and are told apart later only by the
    // root view's tag.
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.article_web_view, LAYOUT_ARTICLE_WEB_VIEW);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.dianomi_web_view, LAYOUT_DIANOMI_WEB_VIEW);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.header, LAYOUT_HEADER);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.header_time_update, LAYOUT_HEADER_TIME_UPDATE);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.section_item_nonfixed_required, LAYOUT_SECTION_ITEM_NONFIXED_REQUIRED);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.section_item_view, LAYOUT_SECTION_ITEM_VIEW);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.section_markets_item_view, LAYOUT_SECTION_MARKETS_ITEM_VIEW);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.show_more, LAYOUT_SHOW_MORE);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.simple_header, LAYOUT_SIMPLE_HEADER);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.story_basic_list_item, LAYOUT_STORY_BASIC_LIST_ITEM);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.story_video_common, LAYOUT_STORY_VIDEO_COMMON);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.story_with_image_list_item, LAYOUT_STORY_WITH_IMAGE_LIST_ITEM);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.story_with_video_list_item, LAYOUT_STORY_WITH_VIDEO_LIST_ITEM);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_bullet_point, LAYOUT_TEMPLATEBULLETPOINT);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_company, LAYOUT_TEMPLATECOMPANY);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_feed, LAYOUT_TEMPLATEFEED);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_feed_brief, LAYOUT_TEMPLATEFEEDBRIEF);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_footer, LAYOUT_TEMPLATEFOOTER);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_headline_brief, LAYOUT_TEMPLATEHEADLINEBRIEF);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_headline_brief_with_image, LAYOUT_TEMPLATEHEADLINEBRIEFWITHIMAGE);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_headline_with_image, LAYOUT_TEMPLATEHEADLINEWITHIMAGE);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_mock_seach_bar, LAYOUT_TEMPLATEMOCKSEACHBAR);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_photo, LAYOUT_TEMPLATEPHOTO);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_reuters_now_promo, LAYOUT_TEMPLATEREUTERSNOWPROMO);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_section_feed_header, LAYOUT_TEMPLATESECTIONFEEDHEADER);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_section_header, LAYOUT_TEMPLATESECTIONHEADER);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_see_more, LAYOUT_TEMPLATESEEMORE);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_share_bar, LAYOUT_TEMPLATESHAREBAR);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_slide_show, LAYOUT_TEMPLATESLIDESHOW);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_slide_show_brief, LAYOUT_TEMPLATESLIDESHOWBRIEF);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_story_basic, LAYOUT_TEMPLATESTORYBASIC);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_story_brief_with_image, LAYOUT_TEMPLATESTORYBRIEFWITHIMAGE);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_story_feed_header, LAYOUT_TEMPLATESTORYFEEDHEADER);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_story_with_image, LAYOUT_TEMPLATESTORYWITHIMAGE);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_story_with_image_featured, LAYOUT_TEMPLATESTORYWITHIMAGEFEATURED);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_story_with_image_featured_home, LAYOUT_TEMPLATESTORYWITHIMAGEFEATUREDHOME);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_subsection_header, LAYOUT_TEMPLATESUBSECTIONHEADER);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_top_headline_item_tab, LAYOUT_TEMPLATETOPHEADLINEITEMTAB);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_top_headlines_item_story, LAYOUT_TEMPLATETOPHEADLINESITEMSTORY);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.template_video_brief, LAYOUT_TEMPLATEVIDEOBRIEF);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.top_headline_list_item, LAYOUT_TOPHEADLINELISTITEM);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.trending_channel_list_item, LAYOUT_TRENDINGCHANNELLISTITEM);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.trending_related_content_item, LAYOUT_TRENDINGRELATEDCONTENTITEM);
    layoutCodes.put(com.dortevan.reuters.cnjp.R.layout.watch_list_item_view, LAYOUT_WATCHLISTITEMVIEW);
  }

  /**
   * Returns a new one-element list holding the base adapters mapper from the data binding library,
   * so that mapper is consulted along with this one. The list is built on each call, and its
   * capacity of 1 matches its single element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view in two steps: the layout id picks a case, and the
   * root's tag picks the exact class within that case. It returns null only when the layout id has
   * no local code; every one of the 44 cases either returns a new binding or throws, so a
   * registered layout never yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, an id for a layout not registered in layoutCodes gives 0, skips the whole block
    // and falls through to the null at the end.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The case literals show the tag's form: the layout folder, a slash, the layout name and the
      // suffix _0, as in layout/header_0 or layout-large/template_feed_0.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag cannot be told apart from its qualified
      // variants, so this is a hard error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on a string literal with the tag as argument, so a tag of any
      // non-String type fails every comparison and reaches that case's IllegalArgumentException,
      // whose message includes the received tag.
      switch(localizedLayoutId) {
        // Braced case blocks end in a return or a throw, so control can never fall through into
        // the next case.
        case  LAYOUT_ARTICLE_WEB_VIEW: {
          if("layout/article_web_view_0".equals(tag)) {
            return new ArticleWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for article_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIANOMI_WEB_VIEW: {
          if("layout/dianomi_web_view_0".equals(tag)) {
            return new DianomiWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dianomi_web_view is invalid. Received: " + tag);
        }
        // The class built for a layout need not share its name: header builds DividerTextBinding
        // and header_time_update builds TextOnlyBinding. Renaming a class or layout means editing
        // its case, its import and, for the layout, the tag entries together.
        case  LAYOUT_HEADER: {
          if("layout/header_0".equals(tag)) {
            return new DividerTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for header is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADER_TIME_UPDATE: {
          if("layout/header_time_update_0".equals(tag)) {
            return new TextOnlyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for header_time_update is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTION_ITEM_NONFIXED_REQUIRED: {
          if("layout/section_item_nonfixed_required_0".equals(tag)) {
            return new NodeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for section_item_nonfixed_required is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTION_ITEM_VIEW: {
          if("layout/section_item_view_0".equals(tag)) {
            return new ReorderableNodeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for section_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTION_MARKETS_ITEM_VIEW: {
          if("layout/section_markets_item_view_0".equals(tag)) {
            return new SectionMarketsItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for section_markets_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOW_MORE: {
          if("layout/show_more_0".equals(tag)) {
            return new ShowMoreTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for show_more is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLE_HEADER: {
          if("layout/simple_header_0".equals(tag)) {
            return new SimpleHeaderBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for simple_header is invalid. Received: " + tag);
        }
        case  LAYOUT_STORY_BASIC_LIST_ITEM: {
          if("layout/story_basic_list_item_0".equals(tag)) {
            return new StoryBasicListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for story_basic_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STORY_VIDEO_COMMON: {
          if("layout/story_video_common_0".equals(tag)) {
            return new StoryImageTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for story_video_common is invalid. Received: " + tag);
        }
        case  LAYOUT_STORY_WITH_IMAGE_LIST_ITEM: {
          if("layout/story_with_image_list_item_0".equals(tag)) {
            return new StoryWithImageListItemImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for story_with_image_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STORY_WITH_VIDEO_LIST_ITEM: {
          if("layout/story_with_video_list_item_0".equals(tag)) {
            return new StoryWithVideoListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for story_with_video_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEBULLETPOINT: {
          if("layout/template_bullet_point_0".equals(tag)) {
            return new TemplateBulletPointBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_bullet_point is invalid. Received: " + tag);
        }
        // template_company has two variants under one resource id: the default folder tag builds
        // the check-box binding and the layout-large tag builds the toggle binding. The two
        // literals differ, so the order of the ifs does not change which one matches.
        case  LAYOUT_TEMPLATECOMPANY: {
          if("layout/template_company_0".equals(tag)) {
            return new TemplateCompanyCheckBoxBindingImpl(bindingComponent, view);
          }
          if("layout-large/template_company_0".equals(tag)) {
            return new TemplateCompanyToggleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_company is invalid. Received: " + tag);
        }
        // Here the layout-large tag is tested before the default one, the reverse of
        // template_company; the outcome is the same because only one literal can equal a given
        // tag.
        case  LAYOUT_TEMPLATEFEED: {
          if("layout-large/template_feed_0".equals(tag)) {
            return new FeedItemBinding2(bindingComponent, view);
          }
          if("layout/template_feed_0".equals(tag)) {
            return new FeedItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEFEEDBRIEF: {
          if("layout/template_feed_brief_0".equals(tag)) {
            return new TemplateHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_feed_brief is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEFOOTER: {
          if("layout/template_footer_0".equals(tag)) {
            return new ClickableTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEHEADLINEBRIEF: {
          if("layout/template_headline_brief_0".equals(tag)) {
            return new FrameTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_headline_brief is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEHEADLINEBRIEFWITHIMAGE: {
          if("layout/template_headline_brief_with_image_0".equals(tag)) {
            return new HeadlineBriefWithImageTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_headline_brief_with_image is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEHEADLINEWITHIMAGE: {
          if("layout/template_headline_with_image_0".equals(tag)) {
            return new TemplateHeadlineWithImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_headline_with_image is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEMOCKSEACHBAR: {
          if("layout/template_mock_seach_bar_0".equals(tag)) {
            return new TemplateMockSeachBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_mock_seach_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEPHOTO: {
          if("layout/template_photo_0".equals(tag)) {
            return new TemplateFrameImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEREUTERSNOWPROMO: {
          if("layout/template_reuters_now_promo_0".equals(tag)) {
            return new ReutersNowPromoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_reuters_now_promo is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATESECTIONFEEDHEADER: {
          if("layout/template_section_feed_header_0".equals(tag)) {
            return new TemplateHeadlineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_section_feed_header is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATESECTIONHEADER: {
          if("layout/template_section_header_0".equals(tag)) {
            return new TemplateSectionHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATESEEMORE: {
          if("layout/template_see_more_0".equals(tag)) {
            return new TemplateSeeMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_see_more is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATESHAREBAR: {
          if("layout/template_share_bar_0".equals(tag)) {
            return new ShareBarItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_share_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATESLIDESHOW: {
          if("layout/template_slide_show_0".equals(tag)) {
            return new SlideShowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_slide_show is invalid. Received: " + tag);
        }
        // template_slide_show_brief builds TemplateStoryImageBinding, while template_slide_show
        // above builds SlideShowBinding; they are separate layouts with separate codes, 30 and 29.
        case  LAYOUT_TEMPLATESLIDESHOWBRIEF: {
          if("layout/template_slide_show_brief_0".equals(tag)) {
            return new TemplateStoryImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_slide_show_brief is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATESTORYBASIC: {
          if("layout/template_story_basic_0".equals(tag)) {
            return new StoryBriefBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_story_basic is invalid. Received: " + tag);
        }
        // This layout is split by a width qualifier instead of large: a tag of
        // layout-sw720dp/template_story_brief_with_image_0 gives StoryImageCardWithTextBinding,
        // the default tag gives StoryImageCardBinding, and any other tag throws.
        case  LAYOUT_TEMPLATESTORYBRIEFWITHIMAGE: {
          if("layout/template_story_brief_with_image_0".equals(tag)) {
            return new StoryImageCardBinding(bindingComponent, view);
          }
          if("layout-sw720dp/template_story_brief_with_image_0".equals(tag)) {
            return new StoryImageCardWithTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_story_brief_with_image is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATESTORYFEEDHEADER: {
          if("layout/template_story_feed_header_0".equals(tag)) {
            return new TemplateStoryFeedHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_story_feed_header is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATESTORYWITHIMAGE: {
          if("layout/template_story_with_image_0".equals(tag)) {
            return new TemplateStoryWithImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_story_with_image is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATESTORYWITHIMAGEFEATURED: {
          if("layout/template_story_with_image_featured_0".equals(tag)) {
            return new TemplateStoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_story_with_image_featured is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATESTORYWITHIMAGEFEATUREDHOME: {
          if("layout/template_story_with_image_featured_home_0".equals(tag)) {
            return new FeaturedHomeStoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_story_with_image_featured_home is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATESUBSECTIONHEADER: {
          if("layout/template_subsection_header_0".equals(tag)) {
            return new SingleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_subsection_header is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATETOPHEADLINEITEMTAB: {
          if("layout/template_top_headline_item_tab_0".equals(tag)) {
            return new TopHeadlineItemTabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_top_headline_item_tab is invalid. Received: " + tag);
        }
        // template_top_headlines_item_story builds StoryTemplateBinding, whereas
        // top_headline_list_item further down builds the similarly named StoryTemplateBinding2;
        // the two are distinct classes for distinct layouts and must not be swapped.
        case  LAYOUT_TEMPLATETOPHEADLINESITEMSTORY: {
          if("layout/template_top_headlines_item_story_0".equals(tag)) {
            return new StoryTemplateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_top_headlines_item_story is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEVIDEOBRIEF: {
          if("layout/template_video_brief_0".equals(tag)) {
            return new NewsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for template_video_brief is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPHEADLINELISTITEM: {
          if("layout/top_headline_list_item_0".equals(tag)) {
            return new StoryTemplateBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for top_headline_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRENDINGCHANNELLISTITEM: {
          if("layout/trending_channel_list_item_0".equals(tag)) {
            return new StoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for trending_channel_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRENDINGRELATEDCONTENTITEM: {
          if("layout/trending_related_content_item_0".equals(tag)) {
            return new TrendingRelatedItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for trending_related_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WATCHLISTITEMVIEW: {
          if("layout/watch_list_item_view_0".equals(tag)) {
            return new WatchListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for watch_list_item_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId had no local code, since every case above returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose root consists of several views; the tag of the first view is the
   * one examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] from being
    // read past the end of an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // As in the single-view method, a registered layout whose first view has no tag throws
      // instead of returning.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a tag string such as layout/header_0 to the
   * R.layout id of that file. It returns 0 for a null or unregistered tag, and 0 is never a valid
   * Android resource id, so callers can test for it.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 at once, the same answer the lookup would give, since no null key is ever
    // put into the map.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here runs its static block, so the map is filled on
    // the first getLayoutId call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is tested before unboxing; unboxing a null result directly would throw
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the variable name for a numeric binding id: for example 24 gives title and 0 gives _all.
   * An id outside 0 to 26 returns null, as SparseArray.get does for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder whose static SparseArray is built once, the first time convertBrIdToString reads it;
   * ids run densely from 0 to 26, which matches the capacity of 27.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(27);

    static {
      // Id 0 is _all, the id the data binding library uses to signal a change to every property.
      // The remaining names are in ASCII order, which is why checkChangeListener precedes
      // checkedChangeListener and clickListener precedes clicklistener; each of these
      // near-duplicates is a separate variable with its own id.
      sKeys.put(0, "_all");
      sKeys.put(1, "article");
      sKeys.put(2, "channel");
      sKeys.put(3, "checkChangeListener");
      sKeys.put(4, "checkedChangeListener");
      sKeys.put(5, "clickListener");
      sKeys.put(6, "clicklistener");
      sKeys.put(7, "company");
      sKeys.put(8, "configParam");
      sKeys.put(9, "dianomi");
      sKeys.put(10, "header");
      sKeys.put(11, "isChecked");
      sKeys.put(12, "itemClickListener");
      sKeys.put(13, "nodeItem");
      sKeys.put(14, "outlineProvider");
      sKeys.put(15, "relatedContent");
      sKeys.put(16, "see_more");
      sKeys.put(17, "shareBar");
      sKeys.put(18, "shareBarFeatured");
      sKeys.put(19, "shareBarVar");
      sKeys.put(20, "shareClickListener");
      sKeys.put(21, "storytemplate");
      sKeys.put(22, "template");
      sKeys.put(23, "text");
      sKeys.put(24, "title");
      sKeys.put(25, "updatedAt");
      sKeys.put(26, "watchedRic");
    }
  }

  /**
   * Holder for the tag-to-layout map, filled on first use by getLayoutId. It holds 47 entries for
   * 44 layouts because template_company, template_feed and template_story_brief_with_image each
   * add a second, qualified tag. HashMap rounds the initial size of 47 up to a table of 64, whose
   * 0.75 load threshold of 48 fits all 47 entries without a resize.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Keys must match, character for character, the tag literals tested in getDataBinder; a tag
      // listed here but missing from the switch would yield a layout id whose binding construction
      // then throws IllegalArgumentException.
      sKeys.put("layout/article_web_view_0", com.dortevan.reuters.cnjp.R.layout.article_web_view);
      sKeys.put("layout/dianomi_web_view_0", com.dortevan.reuters.cnjp.R.layout.dianomi_web_view);
      sKeys.put("layout/header_0", com.dortevan.reuters.cnjp.R.layout.header);
      sKeys.put("layout/header_time_update_0", com.dortevan.reuters.cnjp.R.layout.header_time_update);
      sKeys.put("layout/section_item_nonfixed_required_0", com.dortevan.reuters.cnjp.R.layout.section_item_nonfixed_required);
      sKeys.put("layout/section_item_view_0", com.dortevan.reuters.cnjp.R.layout.section_item_view);
      sKeys.put("layout/section_markets_item_view_0", com.dortevan.reuters.cnjp.R.layout.section_markets_item_view);
      sKeys.put("layout/show_more_0", com.dortevan.reuters.cnjp.R.layout.show_more);
      sKeys.put("layout/simple_header_0", com.dortevan.reuters.cnjp.R.layout.simple_header);
      sKeys.put("layout/story_basic_list_item_0", com.dortevan.reuters.cnjp.R.layout.story_basic_list_item);
      sKeys.put("layout/story_video_common_0", com.dortevan.reuters.cnjp.R.layout.story_video_common);
      sKeys.put("layout/story_with_image_list_item_0", com.dortevan.reuters.cnjp.R.layout.story_with_image_list_item);
      sKeys.put("layout/story_with_video_list_item_0", com.dortevan.reuters.cnjp.R.layout.story_with_video_list_item);
      sKeys.put("layout/template_bullet_point_0", com.dortevan.reuters.cnjp.R.layout.template_bullet_point);
      sKeys.put("layout/template_company_0", com.dortevan.reuters.cnjp.R.layout.template_company);
      // Both the default and layout-large tags map to the same R.layout.template_company id, so
      // getLayoutId cannot tell the variants apart; only getDataBinder, reading the tag again,
      // picks between the check-box and toggle bindings.
      sKeys.put("layout-large/template_company_0", com.dortevan.reuters.cnjp.R.layout.template_company);
      sKeys.put("layout-large/template_feed_0", com.dortevan.reuters.cnjp.R.layout.template_feed);
      sKeys.put("layout/template_feed_0", com.dortevan.reuters.cnjp.R.layout.template_feed);
      sKeys.put("layout/template_feed_brief_0", com.dortevan.reuters.cnjp.R.layout.template_feed_brief);
      sKeys.put("layout/template_footer_0", com.dortevan.reuters.cnjp.R.layout.template_footer);
      sKeys.put("layout/template_headline_brief_0", com.dortevan.reuters.cnjp.R.layout.template_headline_brief);
      sKeys.put("layout/template_headline_brief_with_image_0", com.dortevan.reuters.cnjp.R.layout.template_headline_brief_with_image);
      sKeys.put("layout/template_headline_with_image_0", com.dortevan.reuters.cnjp.R.layout.template_headline_with_image);
      sKeys.put("layout/template_mock_seach_bar_0", com.dortevan.reuters.cnjp.R.layout.template_mock_seach_bar);
      sKeys.put("layout/template_photo_0", com.dortevan.reuters.cnjp.R.layout.template_photo);
      sKeys.put("layout/template_reuters_now_promo_0", com.dortevan.reuters.cnjp.R.layout.template_reuters_now_promo);
      sKeys.put("layout/template_section_feed_header_0", com.dortevan.reuters.cnjp.R.layout.template_section_feed_header);
      sKeys.put("layout/template_section_header_0", com.dortevan.reuters.cnjp.R.layout.template_section_header);
      sKeys.put("layout/template_see_more_0", com.dortevan.reuters.cnjp.R.layout.template_see_more);
      sKeys.put("layout/template_share_bar_0", com.dortevan.reuters.cnjp.R.layout.template_share_bar);
      sKeys.put("layout/template_slide_show_0", com.dortevan.reuters.cnjp.R.layout.template_slide_show);
      sKeys.put("layout/template_slide_show_brief_0", com.dortevan.reuters.cnjp.R.layout.template_slide_show_brief);
      sKeys.put("layout/template_story_basic_0", com.dortevan.reuters.cnjp.R.layout.template_story_basic);
      sKeys.put("layout/template_story_brief_with_image_0", com.dortevan.reuters.cnjp.R.layout.template_story_brief_with_image);
      // The sw720dp tag, like the default one above it, resolves to the single
      // R.layout.template_story_brief_with_image id, so a change to either tag string must be made
      // here and in the matching case of getDataBinder.
      sKeys.put("layout-sw720dp/template_story_brief_with_image_0", com.dortevan.reuters.cnjp.R.layout.template_story_brief_with_image);
      sKeys.put("layout/template_story_feed_header_0", com.dortevan.reuters.cnjp.R.layout.template_story_feed_header);
      sKeys.put("layout/template_story_with_image_0", com.dortevan.reuters.cnjp.R.layout.template_story_with_image);
      sKeys.put("layout/template_story_with_image_featured_0", com.dortevan.reuters.cnjp.R.layout.template_story_with_image_featured);
      sKeys.put("layout/template_story_with_image_featured_home_0", com.dortevan.reuters.cnjp.R.layout.template_story_with_image_featured_home);
      sKeys.put("layout/template_subsection_header_0", com.dortevan.reuters.cnjp.R.layout.template_subsection_header);
      sKeys.put("layout/template_top_headline_item_tab_0", com.dortevan.reuters.cnjp.R.layout.template_top_headline_item_tab);
      sKeys.put("layout/template_top_headlines_item_story_0", com.dortevan.reuters.cnjp.R.layout.template_top_headlines_item_story);
      sKeys.put("layout/template_video_brief_0", com.dortevan.reuters.cnjp.R.layout.template_video_brief);
      sKeys.put("layout/top_headline_list_item_0", com.dortevan.reuters.cnjp.R.layout.top_headline_list_item);
      sKeys.put("layout/trending_channel_list_item_0", com.dortevan.reuters.cnjp.R.layout.trending_channel_list_item);
      sKeys.put("layout/trending_related_content_item_0", com.dortevan.reuters.cnjp.R.layout.trending_related_content_item);
      // Last of the 47 entries; every layout code in layoutCodes has at least one tag here, so
      // each registered layout can be reached from a tag as well as from its resource id.
      sKeys.put("layout/watch_list_item_view_0", com.dortevan.reuters.cnjp.R.layout.watch_list_item_view);
    }
  }
}
