/*
 * Immutable pairing of a configuration node with the URL of one tab.
 */
package com.dortevan.reuters.models

import com.dortevan.reuters.models.configuration.NodeBase

data class TabMetaData(val nodeBase: NodeBase, val url: String)
