/*
 * Base model for every block a wire item can hold, which Jackson deserializes polymorphically by
 * reading the "template" property of each JSON object. The subtype list maps template names to
 * concrete classes, and several names share one class. Each template keeps a back reference to its
 * owning WireItem, which Jackson sets while filling that item's templates list, and may carry a
 * NodeItem that never comes from JSON. Subclasses override getViewModel or getMappedViewModel to
 * produce Epoxy models, while the base versions return null. Equality and hashing depend on cid
 * alone.
 */
package com.dortevan.reuters.models;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.dortevan.reuters.models.ad.AdBasic;
import com.dortevan.reuters.models.article.Article;
import com.dortevan.reuters.models.configuration.NodeItem;
import com.dortevan.reuters.models.headers.EmptyHeader;
import com.dortevan.reuters.models.headers.ExtendedHeader;
import com.dortevan.reuters.models.headers.GenericHeader;
import com.dortevan.reuters.models.headers.HeaderModel;
import com.dortevan.reuters.models.headers.SimpleHeader;

/**
 * Unknown JSON keys are skipped instead of failing, so a subclass needs fields only for the keys
 * it reads. In the type info below, defaultImpl makes an unlisted template name deserialize as a
 * bare Template instead of throwing, and visible = true also passes the name on as an ordinary
 * property.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes({
                  // Names match exactly and case-sensitively; "story_brief" and "headline_brief"
                  // both build BasicStoryTemplate2, while a name absent from this list yields a
                  // plain Template whose view models are null.
                  @JsonSubTypes.Type(name = "ad_basic", value = AdBasic.class),
                  @JsonSubTypes.Type(name = "rcom_article", value = Article.class),
                  @JsonSubTypes.Type(name = "bullet_point", value = DescriptionTemplate.class),
                  @JsonSubTypes.Type(name = "company", value = TickerTemplate.class),
                  @JsonSubTypes.Type(name = "feed", value = Feed.class),
                  @JsonSubTypes.Type(name = "feed_brief", value = SettingsTemplate.class),
                  @JsonSubTypes.Type(name = "headline_brief", value = BasicStoryTemplate2.class),
                  @JsonSubTypes.Type(name = "story_brief", value = BasicStoryTemplate2.class),
                  @JsonSubTypes.Type(name = "headline_brief_with_image", value = HeadlineBriefWithImage.class),
                  @JsonSubTypes.Type(name = "headline_with_image", value = HeadlineWithImage.class),
                  @JsonSubTypes.Type(name = "photo", value = StoryWithImage.class),
                  @JsonSubTypes.Type(name = "reutersnow_promo", value = PlainTemplate.class),
                  @JsonSubTypes.Type(name = "HeaderTimeUpdate", value = TitleTemplate2.class),
                  @JsonSubTypes.Type(name = "ShowMore", value = TitleTemplate.class),

                  @JsonSubTypes.Type(name = "StoryWithFeaturedHome", value = FeaturedHomeStoryTemplate.class),
                  @JsonSubTypes.Type(name = "SectionSeparatorTemplate", value = DataTemplate.class),
                  // header
                  @JsonSubTypes.Type(name = "section_feed_header", value = ExtendedHeader.class),
                  @JsonSubTypes.Type(name = "section_header", value = HeaderModel.class),

                  @JsonSubTypes.Type(name = "section_with_channels", value = ChannelsTemplate.class),
                  @JsonSubTypes.Type(name = "section_with_related_content", value = RelatedContentTemplate.class),
                  @JsonSubTypes.Type(name = "see_more", value = TitleTemplate3.class),
                  @JsonSubTypes.Type(name = "share_bar", value = ShareBar.class),
                  @JsonSubTypes.Type(name = "section_with_share_bar", value = ShareBar.class),
                  @JsonSubTypes.Type(name = "share_bar_featured", value = FeaturedShareBar.class),
                  @JsonSubTypes.Type(name = "top_headlines_item_share_bar_featured", value = FeaturedShareBar.class),

                  @JsonSubTypes.Type(name = "slideshow_brief", value = GalleryTemplate.class),
                  @JsonSubTypes.Type(name = "slideshow_featured", value = SlideshowTemplate.class),
                  @JsonSubTypes.Type(name = "slideshow", value = SlideshowTemplate.class),

                  @JsonSubTypes.Type(name = "sponsorship_header", value = EmptyHeader.class),
                  @JsonSubTypes.Type(name = "story_basic_featured", value = BasicStoryTemplate.class),
                  @JsonSubTypes.Type(name = "story_basic", value = BasicStoryTemplate.class),
                  @JsonSubTypes.Type(name = "story_brief_with_image", value = StoryWithImageBriefTemplate.class),

                  @JsonSubTypes.Type(name = "story_feed_header", value = GenericHeader.class),
                  @JsonSubTypes.Type(name = "video", value = VideoTemplate.class),
                  @JsonSubTypes.Type(name = "story_with_image", value = StoryWithImageTemplate.class),
                  @JsonSubTypes.Type(name = "story_with_image_featured", value = FeaturedImageStoryTemplate.class),
                  @JsonSubTypes.Type(name = "story_with_hero_image", value = FeaturedStoryTemplate.class),
                  @JsonSubTypes.Type(name = "story_with_hero_image_featured", value = FeaturedStoryTemplate.class),

                  @JsonSubTypes.Type(name = "section_title", value = SimpleHeader.class),
                  @JsonSubTypes.Type(name = "subsection_header", value = SimpleHeader.class),

                  @JsonSubTypes.Type(name = "top_headlines", value = HeadlinesContainer.class),
                  @JsonSubTypes.Type(name = "top_headlines_item", value = TopHeadlinesStory.class),
                  @JsonSubTypes.Type(name = "video_brief", value = VideoBrief.class),

                  @JsonSubTypes.Type(name = "section_link_footer", value = TitledTemplate.class),
                  @JsonSubTypes.Type(name = "dianomi_article_related", value = UrlTemplate.class)

              })
@JsonTypeInfo(defaultImpl = Template.class, use = JsonTypeInfo.Id.NAME, property = "template", visible = true)
public class Template
{
  @JsonProperty("cid")
  public String cid;
  @JsonProperty("type")
  public String type;
  // Set by Jackson from the enclosing WireItem's managed templates list and left out on
  // serialization, which breaks the item-template-item cycle; a Template parsed on its own keeps
  // it null.
  @JsonBackReference
  public WireItem wireItem;
  // Never read from or written to JSON, so code must assign it.
  @JsonIgnore
  public NodeItem nodeItem;
  // Remains null when the JSON has no template_action key.
  @JsonProperty("template_action")
  public TemplateAction templateAction = null;

  public Template(String cid, String type)
  {
    this.cid = cid;
    this.type = type;
  }

  // No-argument constructor that Jackson uses to create the instance before setting fields.
  public Template()
  {
  }

  // Copies only cid and type; wireItem, nodeItem and templateAction keep their defaults, so the
  // copy is not attached to any item.
  public Template(Template template)
  {
    cid = template.cid;
    type = template.type;
  }

  // @JsonIgnore stops this getter being treated as a property; the base version returns null, so
  // callers must handle null for templates without an override, including the defaultImpl
  // fallback.
  @JsonIgnore
  public com.airbnb.epoxy.EpoxyModel<?> getMappedViewModel()
  {
    return null;
  }

  // Also null in the base class, and the position argument is unused here; subclasses such as
  // HeaderTemplate return a real model.
  @JsonIgnore
  public com.airbnb.epoxy.EpoxyModel<?> getViewModel(int position)
  {
    return null;
  }

  // Two templates are equal when their cids match, whatever their subclass or type;
  // TextUtils.equals treats two null cids as equal, so all templates without a cid compare equal.
  @Override
  public boolean equals(Object o)
  {
    return o instanceof Template && TextUtils.equals(cid, ((Template) o).cid);
  }

  @Override
  public int hashCode()
  {
    // Only cid feeds the hash, which keeps it consistent with equals: cid "a" gives 97, then 97 *
    // 31 = 3007, and a null cid gives 0.
    int result = cid != null ? cid.hashCode() : 0;
    result = 31 * result;
    return result;
  }

  @Override
  public String toString()
  {
    // Object's text uses the overridden hashCode in hex, so cid "a" prints
    // "com.dortevan.reuters.models.Template@bbf | cid=a".
    return super.toString() + " | cid=" + cid;
  }
}
