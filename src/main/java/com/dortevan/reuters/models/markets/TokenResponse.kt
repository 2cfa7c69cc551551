/*
 * Holds a token endpoint reply that Jackson reads from its JSON keys.
 */
package com.dortevan.reuters.models.markets

import com.fasterxml.jackson.annotation.JsonProperty

class TokenResponse {

    @JsonProperty(value = "access_token") var accessToken: String? = null
    /**
     * Reading tokenType or expiresIn before Jackson sets them throws
     * UninitializedPropertyAccessException.
     */
    @JsonProperty(value = "token_type")  lateinit var tokenType: String
    @JsonProperty(value = "expires_in")  lateinit var expiresIn: String

}
