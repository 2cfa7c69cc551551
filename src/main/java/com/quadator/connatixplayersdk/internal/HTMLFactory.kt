package com.quadator.connatixplayersdk.internal

import com.quadator.connatixplayersdk.external.EventType
import com.quadator.connatixplayersdk.external.PlayerType

internal object HTMLFactory {

    /**
     * Form a <script> tag and any other tag
     *
     * @param type type of tag you want to form (Script tag or any other tag following
     * the <anyTag>content</anyTag> pattern)
     *
     * @param src if you are trying to form a <script> tag, this should be the CDN or URL for the
     * <script> tag src
     *
     * @param content inner or outer content to put in the tag
     *
     * @param playerType type of player you are using, so we can cater to the corresponding player specific
     * code, like assigning the player event handler, and assigning correct player object to the player
     * variable
     *
     */
    internal fun formHTMLTag(
        type: TagType,
        src: String,
        content: String,
        playerType: PlayerType
    ): String {
        val title = "<title>$content</title>"
        val h1 = "<h1>$content</h1>"
        val p = "<pTag>$content</pTag>"
        val div = "<divTag>$content</divTag>"
        val script =
            if (src.isEmpty()) "<script>$content" + "</script>"
            else "<script src=\"$src\" >" + content + "</script>"

        // Creates window.<prefix> and its cmd array before the external script at content loads,
        // so later cmd.push calls already have a target. Here content is the script URL, not
        // inline code.
        val initPlayer = "<script>" +
                "window.${playerType.prefix}={},window.${playerType.prefix}.cmd=[]; document.body.style.margin = 0;" +
                "</script>" +
                "<script type=\"text/javascript\" src=\"$content\" ></script>"

        // Here content is a JavaScript expression passed to <prefix>(...). Render targets this
        // script tag's own id. On a render error the callback returns early, so playerIsRendered
        // is never called. ELEMENTS listens for 'videoStarted' and PLAYSPACE for 'contentStart',
        // and both are reported as VIDEO_STARTED. Other player types get no start listener.
        val rendererScript = "<script id=\"ConnatixAndroidSDK\">" +
                "${playerType.prefix}.cmd.push(function(){" +
                "${playerType.prefix}($content).render('ConnatixAndroidSDK', " +
                "function(error, api){if(error){return;} " +
                "window.player = api; ${if (playerType == PlayerType.ELEMENTS)"window.player.on('videoStarted', function(data) {window.androidSDKInterface.getPlayerEvent('${EventType.VIDEO_STARTED.value}', data);});"
                else if (playerType == PlayerType.PLAYSPACE)"window.player.on('contentStart', function(data) {window.androidSDKInterface.getPlayerEvent('${EventType.VIDEO_STARTED.value}', data);});"
                else ""
                }window.androidSDKInterface.playerIsRendered('playerRendered');}" +
                ");});</script>"

        // Every variant is built above; only the one matching type is returned.
        return when (type) {
            TagType.titleTag -> {
                title
            }
            TagType.h1Tag -> {
                h1
            }
            TagType.pTag -> {
                p
            }
            TagType.genericScriptTag -> {
                script
            }
            TagType.divTag -> {
                div
            }
            TagType.playerScriptTag -> {
                initPlayer
            }
            TagType.renderScriptTag -> {
                rendererScript
            }
        }
    }

    /**
     * Form the HTML code based on [HTMLStruct]
     * Use [scriptInBody] or [scriptInHeader] inorder to select where to put the script tag
     *
     * @param html contains [headerContent], [bodyContent] and [script]
     *
     * @return formed HTML code
     */
    internal fun getHTMLCode(html: HTMLStruct): String {
        // scriptInBody places the script after bodyContent, so body elements are parsed before it
        // runs. scriptInHeader places it in the head, before the viewport meta.
        return when (html.mode) {
            Mode.scriptInBody -> {
                println("body")
                "<!DOCTYPE html><html><head>" +
                        html.headerContent +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no\">" +
                        "</head><body>${html.bodyContent}" +
                        html.script +
                        "</body></html>"
            }
            Mode.scriptInHeader -> {
                println("header")
                "<!DOCTYPE html><html><head>" +
                        html.headerContent +
                        html.script +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no\">" +
                        "</head><body>${html.bodyContent}</body></html>"
            }
        }
    }
}
