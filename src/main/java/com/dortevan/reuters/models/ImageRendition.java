/*
 * Jackson model of one image rendition, with its content type, pixel size, orientation, URL and
 * caption mapped from the named JSON keys.
 */
package com.dortevan.reuters.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ImageRendition
{
  @JsonProperty("content_type")
  public String contentType;
  /**
   * Primitive ints, so a missing width or height leaves 0.
   */
  @JsonProperty("width")
  public int width;
  @JsonProperty("height")
  public int height;
  @JsonProperty("orientation")
  public String orientation;
  @JsonProperty("url")
  public String url;
  @JsonProperty("caption")
  public String caption;
}
