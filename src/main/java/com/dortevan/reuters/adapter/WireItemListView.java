/*
 * Contract for a list view of WireItem objects: replace the items together with a NodeItem config,
 * refresh one item by index, and expose the RecyclerView adapter.
 */
package com.dortevan.reuters.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevan.reuters.models.WireItem;
import com.dortevan.reuters.models.configuration.NodeItem;

import java.util.List;

public interface WireItemListView {
  void setItems(List<WireItem> items, NodeItem config);
  void notifyItemChanged(WireItem item, int index);
  RecyclerView.Adapter getAdapter();
}
