package com.dortevan.reutersplayer.model;

/**
 * A link of an item; uriType tells which (e.g. "seo", the story's page).
 */
public class UriResource extends Resource {

    public String uriType = "";
}
