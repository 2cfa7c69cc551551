/*
 * Lists the two player kinds, each mapped to a fixed prefix string.
 */
package com.quadator.connatixplayersdk.external

enum class PlayerType {
    ELEMENTS,
    PLAYSPACE;

    /**
     * Recomputed on each access; the exhaustive when means any new constant needs a prefix here.
     */
    internal val prefix: String
        get() =
            when (this) {
                ELEMENTS -> "cnx"
                PLAYSPACE -> "cnxps"
            }
}
