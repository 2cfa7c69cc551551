/*
 * Reports whether the device's API level is at least Marshmallow or Nougat.
 */
package com.dortevan.reuters.util

import android.os.Build

object SdkVersion {

    @JvmStatic
    val isAtLeastMarshmallow: Boolean
        get() = Build.VERSION_CODES.M <= Build.VERSION.SDK_INT

    val isAtLeastNougat: Boolean
        get() = Build.VERSION_CODES.N <= Build.VERSION.SDK_INT
}
