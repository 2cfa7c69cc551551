/*
 * Jackson type token for reading a JSON array into an ArrayList of NodeItem.
 */
package com.dortevan.reuters.providers

import com.fasterxml.jackson.core.type.TypeReference
import com.dortevan.reuters.models.configuration.NodeItem

class NodeItemListTypeReference : TypeReference<ArrayList<NodeItem>>()
