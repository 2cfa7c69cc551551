package com.dortevan.reutersplayer.data;

import java.util.ArrayList;

import org.joda.time.Duration;

/**
 * The chapters of a programme in start-time order. Next and previous skip chapters that cannot be
 * navigated to (buffers, story-to-story transitions, ...).
 */
public class ChapterList extends ArrayList<Chapter> {

    public Chapter getNextChapter(Chapter chapter) {
        int index = indexOf(chapter);
        if (index < 0) {
            return null;
        }
        for (int i = index + 1; i < size(); i++) {
            if (get(i).canNavigateTo) {
                return get(i);
            }
        }
        return null;
    }

    public Chapter getPreviousChapter(Chapter chapter) {
        int index = indexOf(chapter);
        if (index < 0) {
            return null;
        }
        for (Chapter previous : new ChapterListIterable<>(subList(0, index))) {
            if (previous.canNavigateTo) {
                return previous;
            }
        }
        return null;
    }

    public Chapter getChapterById(long id) {
        for (Chapter chapter : this) {
            if (chapter.id == id) {
                return chapter;
            }
        }
        return null;
    }

    /**
     * The chapter playing at the position: the last one starting at or before it that has not
     * ended.
     */
    public Chapter getCurrentChapter(Duration position) {
        if (position == null) {
            return null;
        }
        for (Chapter chapter : new ChapterListIterable<>(this)) {
            if (chapter.contains(position)) {
                return chapter;
            }
        }
        return null;
    }

    /**
     * The chapter to navigate to for a position in milliseconds (the scrubber): the navigable
     * chapter holding it, else the last navigable chapter starting before it.
     */
    public Chapter getChapterByPosition(long positionMillis) {
        Duration position = Duration.millis(positionMillis);
        for (Chapter chapter : new ChapterListIterable<>(this)) {
            if (chapter.canNavigateTo && !position.isShorterThan(chapter.startTime)) {
                return chapter;
            }
        }
        return null;
    }
}
