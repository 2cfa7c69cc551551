/*
 * Binds a video story template to its layout and opens a player when the video frame is clicked.
 * During binding it picks the template's first playable source by a fixed format preference and
 * throws if no source matches. The click handler then launches GenericVideoPlayerActivity with
 * that source's URL and content type and the video id.
 */
package com.dortevan.reuters.viewmodel;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.activities.GenericVideoPlayerActivity;
import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.framework.VideoFormat;
import com.dortevan.reuters.models.VideoSource;
import com.dortevan.reuters.models.VideoTemplate;

import java.util.Arrays;
import java.util.List;

public class VideoStoryViewModel extends TemplateModel<VideoTemplate> {
    /**
     * Gives the preference order: an earlier format wins over a later one, whatever the order of
     * the sources.
     */
    private List<VideoFormat> mediaFormats = Arrays.asList(VideoFormat.MP4, VideoFormat.HLS, VideoFormat.GPP);
    /**
     * Stays -1 until setDataBindingVariables runs; the click listener reads it at click time.
     */
    private int selectedIndex = -1;

    public VideoStoryViewModel(VideoTemplate videoTemplate) {
        super(videoTemplate);
    }

    private int findSupportedFormatIndex() {
        // Formats are the outer loop, so with sources [HLS, MP4] the MP4 at index 1 is returned,
        // not the HLS at index 0.
        for (VideoFormat format : mediaFormats) {
            for (int i = 0; i < getTemplate().getVideo().getVideoSources().size(); i++) {
                VideoSource source = getTemplate().getVideo().getVideoSources().get(i);
                if (source.getContentType().equals(format.getMimeType())) {
                    return i;
                }
            }
        }

        return -1;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        super.setDataBindingVariables(binding);
        selectedIndex = findSupportedFormatIndex();
        if (selectedIndex < 0) {
            throw new IllegalStateException("Wrong format not supported!!");
        }
        View view = binding.getRoot().findViewById(R.id.video_frame);
        view.setOnClickListener((v) -> {
            VideoSource source = getTemplate().getVideo().getVideoSources().get(selectedIndex);
            GenericVideoPlayerActivity.launcher.start(binding.getRoot().getContext(), source.getUrl(), source.getContentType(), getTemplate().getVideo().getId()
            );
        });
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.story_video_common;
    }
}
