/*
 * Jackson model of one item in a wire: its ids, type, API path, wire id and name, plus the
 * templates it renders. The templates list is the managed side of a pair whose back side is
 * Template.wireItem, so Jackson links each parsed template to this item. An item can also be
 * copied from another item or built from a single template.
 */
package com.dortevan.reuters.models;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WireItem
{
  public static final String TYPE_AD = "ad";
  /**
   * The id arrives as a JSON string such as "123", is parsed into the long, and is written back
   * out as a string.
   */
  @JsonProperty("wireitem_id")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  public long wireItemId;
  @JsonProperty("wireitem_cid")
  public String wireItemCid;
  @JsonProperty("wireitem_type")
  public String wireItemType;
  @JsonProperty("templates")
  @JsonManagedReference
  public List<Template> templates = new ArrayList<>();
  @JsonProperty("api_path")
  public String apiPath;
  @JsonProperty("wire_id")
  public String wireId;
  @JsonProperty("wire_name")
  public String wireName;

  public WireItem()
  {
    // Each new item gets a cid made of the current millis followed by the nanoTime digits, so
    // items stay distinct under equals until Jackson overwrites the cid with wireitem_cid.
    wireItemCid = String.valueOf(System.currentTimeMillis()) + System.nanoTime();
  }

  @Override
  public boolean equals(Object o)
  {
    // Compares by cid only, so two items with equal cids are equal whatever their ids or
    // templates.
    return o != null && TextUtils.equals(wireItemCid, ((WireItem) o).wireItemCid);
  }

  @Override
  public int hashCode()
  {
    return wireItemCid == null ? 0 : wireItemCid.hashCode();
  }

  @Override
  public String toString()
  {
    return "wireItemId  " + wireItemId + "wireItemCid " + wireItemCid;
  }

  /**
   * Copies scalar fields only; the copy starts with a new empty templates list and keeps the cid,
   * so it equals its source.
   */
  public WireItem(WireItem item)
  {
    wireItemId = item.wireItemId;
    wireItemCid = item.wireItemCid;
    wireItemType = item.wireItemType;
    apiPath = item.apiPath;
    wireId = item.wireId;
    wireName = item.wireName;
  }

  /**
   * Wraps a single template: id 0, cid and type taken from the template, templates left empty, and
   * the template's wireItem left unset.
   */
  public WireItem(Template template)
  {
    wireItemId = 0;
    wireItemCid = template.cid;
    wireItemType = template.type;
  }
}
