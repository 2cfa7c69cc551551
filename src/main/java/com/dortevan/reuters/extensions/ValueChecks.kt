/*
 * Helper that tests whether an integer equals exactly one.
 */
package com.dortevan.reuters.extensions

fun isOne(int: Int): Boolean {
  return int == 1
}
