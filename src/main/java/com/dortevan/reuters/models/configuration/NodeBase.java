package com.dortevan.reuters.models.configuration;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * What every node of the configuration tree has: its id, name and keyword, the action it opens
 * and its config params. is_hidden is the user's choice to hide the node.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeBase
{
  @JsonProperty("id")
  public String id;
  @JsonProperty("name")
  public String name;
  @JsonProperty("keyword")
  public String keyword;
  @JsonProperty("node_action")
  public NodeAction nodeAction;
  @JsonProperty("config_params")
  public List<ConfigParams> configParams = new ArrayList<>();
  @JsonProperty("is_hidden")
  public boolean is_hidden;
  // "true" or "false": whether onboarding preselects the node.
  @JsonProperty("is_preselected")
  public String preselected;

  public String getId()
  {
    return id;
  }

  public String getName()
  {
    return name;
  }

  public List<ConfigParams> getConfigParams()
  {
    return configParams;
  }

  public String isPreselected()
  {
    return preselected;
  }

  @JsonIgnore
  public boolean is_hidden()
  {
    return is_hidden;
  }
}
