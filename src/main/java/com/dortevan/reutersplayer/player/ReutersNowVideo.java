/*
 * Holds one programme as public mutable fields that callers fill in and read directly. The
 * collections, stream and duration start as empty values, so readers of them can skip null checks.
 * The opener image, teaser window, region and voice-over window start null until set.
 */
package com.dortevan.reutersplayer.player;

import android.net.Uri;

import com.dortevan.reutersplayer.ad.Advertisement;
import com.dortevan.reutersplayer.data.ChapterList;
import com.dortevan.reutersplayer.player.overlay.OverlayTimeline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.Duration;

/**
 * A programme ready to play: its stream, chapters, overlays, ads, teaser music window and
 * voice-over window.
 */
public class ReutersNowVideo {

    public Uri videoUri = Uri.EMPTY;
    public Duration duration = Duration.ZERO;
    public ChapterList chapters = new ChapterList();
    public Uri openerImageUri;
    public OverlayTimeline timeline = new OverlayTimeline();
    public List<Advertisement> advertisements = new ArrayList<>();
    public Duration teaserStart;
    public Duration teaserEnd;
    public List<String> assetIds = new ArrayList<>();
    public String region;
    public Duration voiceOverStartTime;
    public Duration voiceOverEndTime;
    /**
     * Assign a new list rather than adding to this one, since the empty default rejects additions.
     */
    public List<VoiceOverType> voiceOverTypes = Collections.emptyList();
}
