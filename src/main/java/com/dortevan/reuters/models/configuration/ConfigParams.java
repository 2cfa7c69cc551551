package com.dortevan.reuters.models.configuration;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dortevan.reuters.models.ConfigParam;

import java.io.Serializable;

/**
 * A key and value of a configuration node. The getters below read the value of one key each and
 * give null for any other key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigParams implements Serializable
{
  public static final String CHANNEL_THUMBNAIL = "channel_thumbnail";
  public static final String CHANNEL_THUMBNAIL_COLOR = "channel_thumbnail_color";

  @JsonProperty("key")
  public String key;
  @JsonProperty("value")
  public String value;

  public ConfigParams()
  {
  }

  public ConfigParams(ConfigParam param)
  {
    this.key = param.getKey();
    this.value = param.getValue();
  }

  public String getKey()
  {
    return key;
  }

  public String getValue()
  {
    return value;
  }

  private String valueOf(String aKey)
  {
    return aKey.equals(key) ? value : null;
  }

  /**
   * The icon code after the "|" of a feed icon value: "hashtag|f136" gives "f136".
   */
  @JsonIgnore
  public String getFeedingsIconUnicode()
  {
    final String icon = valueOf(ConfigParam.ConfigKey.FeedIcon.getValue());
    if (icon == null)
    {
      return null;
    }
    final String[] parts = icon.split("\\|");
    return parts.length == 2 ? parts[1] : null;
  }

  @JsonIgnore
  public String getChannelThumbnail()
  {
    return valueOf(CHANNEL_THUMBNAIL);
  }

  @JsonIgnore
  public String getChannelThumbnailColor()
  {
    return valueOf(CHANNEL_THUMBNAIL_COLOR);
  }

  @JsonIgnore
  public String getSearchCorpus()
  {
    return valueOf(ConfigParam.ConfigKey.SearchCorpus.getValue());
  }

  @JsonIgnore
  public boolean isFixedRequired()
  {
    return ConfigParam.RequiredMode.FixedRequired.getValue()
        .equals(valueOf(ConfigParam.ConfigKey.CarouselControl.getValue()));
  }
}
