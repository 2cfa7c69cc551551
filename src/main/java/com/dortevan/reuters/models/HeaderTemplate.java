/*
 * Template that reads a title from JSON and shows itself through a HeaderViewModel bound to this
 * template, drawn with the header layout resource.
 */
package com.dortevan.reuters.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.viewmodel.HeaderViewModel;

public class HeaderTemplate extends Template
{

  @JsonProperty("title")
  public String title;

  @Override
  public com.airbnb.epoxy.DataBindingEpoxyModel getViewModel(int position)
  {
    // An anonymous subclass supplies the layout; the position argument is not used.
    return new HeaderViewModel()
    {
      @Override
      protected int getDefaultLayout()
      {
        return R.layout.header;
      }
    }.withHeader(this);
  }
}
