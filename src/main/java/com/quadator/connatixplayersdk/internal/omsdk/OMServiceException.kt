package com.quadator.connatixplayersdk.internal.omsdk

/**
 * A failure of the viewability measurement service.
 */
internal class OMServiceException(message: String) : Exception(message)
