package com.dortevan.reutersplayer.interfaces;

import com.dortevan.reutersplayer.data.Chapter;

/**
 * Told by the player when the chapter playing changes, when playback ends or fails, and when it
 * starts or stops playing.
 */
public interface ChapterUpdateListener {

    void updateCurrentChapter(Chapter chapter);

    void playBackFinished();

    void onError(String message, Exception exception);

    void togglePlay(boolean play);
}
