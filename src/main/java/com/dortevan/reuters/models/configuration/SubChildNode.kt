package com.dortevan.reuters.models.configuration

/**
 * A child of a feed node.
 */
class SubChildNode : NodeBase()
