package com.dortevan.reuters.models.savables

/**
 * A row of the favorite table: the usn of the saved story, the api path of the feed it was saved
 * from and the cid of its wire item. id is given by the database.
 */
data class Favorite(
        var usn: String?,
        var apiPath: String?,
        var wireCid: String?
) {
    var id: Long? = null
}
