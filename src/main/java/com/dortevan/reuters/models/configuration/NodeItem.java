package com.dortevan.reuters.models.configuration;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dortevan.reuters.framework.analytics.NavigateAnalytics;
import com.dortevan.reuters.models.ConfigParam;
import com.dortevan.reuters.models.SettingsTemplate;
import com.dortevan.reuters.models.TemplateAction;
import com.dortevan.reuters.models.ad.AdvertInfo;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A feed, market or search node under a bottom menu tab. Two nodes are equal when their ids are.
 * It travels in bundles as its JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeItem extends NodeBase implements Parcelable
{
  private static final ObjectMapper PARCEL_MAPPER = new ObjectMapper()
      .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

  @JsonProperty("english_name")
  public String englishName;
  @JsonProperty("action_param")
  public String actionParam;
  @JsonProperty("advert_info")
  public AdvertInfo advertInfo;
  @JsonProperty("nodes")
  public ArrayList<SubChildNode> subChildNode = new ArrayList<>();
  // Where the user came from, for the analytics of what the node opens; never in JSON.
  @JsonIgnore
  public NavigateAnalytics navigationAnalytics;
  // When the user last left the node's tab, for the analytics session id; never in JSON.
  @JsonIgnore
  public String nodeSessionID;

  public NodeItem()
  {
  }

  public NodeItem(String name)
  {
    this.name = name;
  }

  /**
   * The node of a feed template: its cid, title, action, config params and hidden flag.
   */
  public NodeItem(SettingsTemplate feed)
  {
    this.id = feed.cid;
    this.name = feed.getTitle();
    this.is_hidden = feed.getHidden();
    final TemplateAction action = feed.templateAction;
    if (action != null)
    {
      nodeAction = new NodeAction();
      nodeAction.setType(action.getType());
      nodeAction.setApiPath(action.getApiPath());
      nodeAction.setUrl(action.getUrl());
    }
    for (ConfigParam param : feed.getConfigParams())
    {
      final ConfigParams params = new ConfigParams(param);
      configParams.add(params);
    }
  }

  @JsonIgnore
  public NavigateAnalytics getNavigationAnalytics()
  {
    return navigationAnalytics;
  }

  /**
   * A node is fixed and required when one of its config params says so.
   */
  @JsonIgnore
  public boolean isFixedRequired()
  {
    if (configParams != null)
    {
      for (ConfigParams params : configParams)
      {
        if (params.isFixedRequired())
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Whether the node's action stays inside the app, as its action says.
   */
  @JsonIgnore
  public boolean isInternal()
  {
    return nodeAction != null && Boolean.TRUE.equals(nodeAction.isInternal());
  }

  /**
   * A fixed required node is shown even when hidden.
   */
  public boolean canThisBeShown()
  {
    return !is_hidden || isFixedRequired();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    try
    {
      dest.writeString(PARCEL_MAPPER.writeValueAsString(this));
    }
    catch (JsonProcessingException e)
    {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public static final Creator<NodeItem> CREATOR = new Creator<NodeItem>()
  {
    @Override
    public NodeItem createFromParcel(Parcel source)
    {
      try
      {
        return PARCEL_MAPPER.readValue(source.readString(), NodeItem.class);
      }
      catch (IOException e)
      {
        throw new IllegalStateException(e);
      }
    }

    @Override
    public NodeItem[] newArray(int size)
    {
      return new NodeItem[size];
    }
  };

  @Override
  public boolean equals(Object o)
  {
    return o instanceof NodeItem && TextUtils.equals(id, ((NodeItem) o).id);
  }

  @Override
  public int hashCode()
  {
    return id != null ? id.hashCode() : 0;
  }

  @Override
  public String toString()
  {
    return "NodeItem(id=" + id + ", name=" + name + ")";
  }
}
