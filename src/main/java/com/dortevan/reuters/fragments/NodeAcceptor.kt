/*
 * Lets a fragment say whether it displays a given node item.
 */
package com.dortevan.reuters.fragments

import com.dortevan.reuters.models.configuration.NodeItem

interface NodeAcceptor {
    fun accepts(node: NodeItem): Boolean
}
