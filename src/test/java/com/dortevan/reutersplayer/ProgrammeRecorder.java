package com.dortevan.reutersplayer;

import static org.junit.Assert.assertEquals;

import com.dortevan.reuters.UiDriver;
import com.dortevan.reutersplayer.data.ReutersNowListItem;
import com.dortevan.reutersplayer.interfaces.CoreProgramModule;
import com.dortevan.reutersplayer.player.ReutersNowVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * For the TV services tests: listens to a CoreProgramModule, keeps the programmes it delivers (an
 * error fails the test), and waits for them on the main looper.
 */
public class ProgrammeRecorder implements CoreProgramModule.OnReutersNowListener {

    public final List<ReutersNowVideo> programmes = new ArrayList<>();

    public ProgrammeRecorder(CoreProgramModule module) {
        module.setOnReutersNowListener(this);
    }

    /** Waits until the module has delivered {@code count} programmes in all. */
    public void await(int count) {
        UiDriver.waitUntil(10_000, () -> programmes.size() >= count);
        assertEquals(count, programmes.size());
    }

    @Override
    public void onVideoReady(ReutersNowVideo video) {
        programmes.add(video);
    }

    @Override
    public void onNewsListReady(List<ReutersNowListItem> newsList) {
    }

    @Override
    public void onFeedInvalidated() {
    }

    @Override
    public void onError(Throwable error) {
        throw new AssertionError(error);
    }

    @Override
    public void onFeedNoChange() {
    }
}
