/*
 * Groups subclass with no members, passed over by the StandardGroup checks.
 */
package com.dortevan.reuters.cmp

class ExtraGroup : Groups()
