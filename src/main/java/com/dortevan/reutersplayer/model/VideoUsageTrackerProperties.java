package com.dortevan.reutersplayer.model;

import java.util.List;

/**
 * The values of a video player analytics event; unset values stay null. The story completion
 * percent is a plain long: it is read only where a story finishes, which always sets it.
 */
public class VideoUsageTrackerProperties {

    public Integer analytics_schema;
    public String video_player_context;
    public Long video_player_asset_id;
    public String video_player_asset_namespace;
    public String video_player_video_title;
    public String video_player_story_guid;
    public String video_player_story_section;
    public String video_player_story_category;
    public String video_player_personalization_type;
    public List<String> video_player_playlist_array;
    public Long video_player_program_duration;
    public Long video_player_video_length;
    public Integer video_player_video_order;
    public String video_player_video_type;
    public Float video_player_video_completion_ptc;
    public Long video_player_story_completion_secs;
    public long video_player_story_completion_pct;
    public String video_player_skip_type;
    public String video_player_seek_type;
    public Long video_player_seek_secs;
    public String ui_element;
    public String ui_element_state;
}
