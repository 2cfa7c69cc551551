/*
 * Holder for an optional NowVideoBundle; empty() builds one whose content is null.
 */
package com.dortevan.reuters.data

class NowContainer(val nowContent: NowVideoBundle?) {

  companion object Factory {

    fun empty() : NowContainer {
        return NowContainer(null)
    }
  }
}
