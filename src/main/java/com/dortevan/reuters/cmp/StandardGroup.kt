/*
 * Groups subclass; the only type the consent code picks out of group lists.
 */
package com.dortevan.reuters.cmp

class StandardGroup : Groups()
