package com.quadator.connatixplayersdk.internal

import com.quadator.connatixplayersdk.external.PlayerType

/**
 * Where the page loads each player's script from; the URLs start with "//" and take the page's
 * scheme.
 */
internal object API {
    private const val baseURL = "//cdn.player.example/p"

    fun apiPathForPlayerType(playerType: PlayerType): String =
        when (playerType) {
            PlayerType.ELEMENTS -> "$baseURL/elements/${playerType.prefix}.js"
            PlayerType.PLAYSPACE -> "$baseURL/playspace/${playerType.prefix}.js"
        }
}
