/*
 * Plays a raw resource as looping background music on a worker thread. startBackgroundMusic
 * schedules playBackgroundMusic on a one-thread executor, which decodes the resource with
 * MediaExtractor and MediaCodec and streams the PCM output into an AudioTrack built from the first
 * decoded format. The volatile backgroundMusic flag is shared between callers and the worker: the
 * worker sets it on entry and polls it in both loops, and stopBackgroundMusic clears it. pause and
 * resume act on the track only while it exists; after a stop the worker releases the extractor,
 * decoder and track.
 */
package com.dortevan.reutersplayer.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.dortevan.reutersplayer.R;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class AudioPlayer {

  private final Context context;

  @Inject
  public AudioPlayer(Context context) {
    this.context = context;
  }

  /**
   * Written by the worker thread but read by pause, resume and stop on other threads. It is null
   * before the first non-empty decoded buffer and again after release.
   */
  private AudioTrack backgroundMusicAudioTrack;
  /**
   * One thread, so only one playback task runs at a time; any later task waits in the queue until
   * the running one returns.
   */
  private Executor executor = Executors.newSingleThreadExecutor();
  /**
   * volatile so a clear made on the caller's thread is seen by the worker's loop checks.
   */
  private volatile boolean backgroundMusic = false;

  private AssetFileDescriptor getAssetFileDescriptor() throws IOException {
    Resources resources = context.getResources();
    return resources.openRawResourceFd(R.raw.bed);
  }

  private void playBackgroundMusic() throws IOException {
    // This is set only when the task starts running. Clearing it ends both loops once the
    // current sample has been handled.
    backgroundMusic = true;
    AssetFileDescriptor afd = getAssetFileDescriptor();
    MediaExtractor extractor = new MediaExtractor();
    extractor.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    afd.close();

    // Use the first track.
    final int trackIndex = 0;
    extractor.selectTrack(trackIndex);
    MediaFormat format = extractor.getTrackFormat(trackIndex);
    String mimeType = format.getString(MediaFormat.KEY_MIME);
    // Create a decoder.
    MediaCodec decoder = MediaCodec.createDecoderByType(mimeType);
    decoder.configure(format, null /* surface */,
        null /* crypto */, 0 /* flags */);
    decoder.start();
    ByteBuffer[] inputBuffers = decoder.getInputBuffers();
    ByteBuffer[] outputBuffers = decoder.getOutputBuffers();
    // A timeout of -1 blocks until the codec frees an input slot; the index selects from the array
    // fetched by getInputBuffers.
    int bufferIndex = decoder.dequeueInputBuffer(-1);
    ByteBuffer inputBuffer = inputBuffers[bufferIndex];
    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    byte[] modifiedSamples = null;
    backgroundMusicAudioTrack = null;

    // readSampleData returns a negative size at end of stream, which ends the inner loop and
    // triggers the rewind below.
    int sampleSize = extractor.readSampleData(inputBuffer, 0);
    while (backgroundMusic) {
      while (sampleSize > 0 && backgroundMusic) {
        decoder.queueInputBuffer(bufferIndex, 0, sampleSize,
            extractor.getSampleTime(), 0 /* flags */);
        extractor.advance();
        // Blocks until decoded output or a status code arrives. A format change updates the format
        // used to build the track; other negative codes are ignored.
        int status = decoder.dequeueOutputBuffer(bufferInfo, -1);
        switch (status) {
          case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
            // Subsequent data will conform to new format.
            format = decoder.getOutputFormat();
            break;
          default:
            if (status < 0) {
              break;
            }
            ByteBuffer buffer = outputBuffers[status];
            if (bufferInfo.size > 0) {
              // The copy array only grows: chunks of 4096 then 8192 bytes allocate twice, but a
              // following 4096-byte chunk reuses the 8192-byte array.
              if (modifiedSamples == null || modifiedSamples.length < bufferInfo.size) {
                modifiedSamples = new byte[bufferInfo.size];
              }
              // The data is copied out before releaseOutputBuffer, because after release the codec
              // may refill that buffer.
              buffer.rewind();
              buffer.get(modifiedSamples, 0, bufferInfo.size);
              decoder.releaseOutputBuffer(status, false /* render */);

              // Built once, from the output format if a format change has arrived, otherwise from
              // the extractor's track format.
              if (backgroundMusicAudioTrack == null) {
                int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                // A channel count of one maps to mono, and any other count maps to stereo.
                int channelConfig = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 1
                    ? AudioFormat.CHANNEL_OUT_MONO
                    : AudioFormat.CHANNEL_OUT_STEREO;
                backgroundMusicAudioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    sampleRate,
                    channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT,
                    AudioTrack.getMinBufferSize(sampleRate, channelConfig,
                        AudioFormat.ENCODING_PCM_16BIT) * 2,
                    AudioTrack.MODE_STREAM);
                if (backgroundMusicAudioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                  backgroundMusicAudioTrack.play();
                }
              }
              backgroundMusicAudioTrack.write(modifiedSamples, 0, bufferInfo.size);
            } else {
              decoder.releaseOutputBuffer(status, false /* render */);
            }
            break;
        }
        // Takes the next free input slot for the following sample. At end of stream this slot
        // stays unqueued and is reused after the rewind.
        bufferIndex = decoder.dequeueInputBuffer(-1);
        inputBuffer = inputBuffers[bufferIndex];
        sampleSize = extractor.readSampleData(inputBuffer, 0);
      }
      // Loop the track from the start.
      extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
      sampleSize = extractor.readSampleData(inputBuffer, 0);
    }
    // Reached only after backgroundMusic is false. The extractor and decoder are freed first, and
    // then the track is stopped if it was initialized.
    extractor.release();
    decoder.stop();
    decoder.release();

    if (backgroundMusicAudioTrack != null) {
      if (backgroundMusicAudioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
        backgroundMusicAudioTrack.stop();
      }
      backgroundMusicAudioTrack.release();
      backgroundMusicAudioTrack = null;
    }
  }

  /**
   * Keeps the track's position, so resumeBackgroundMusic continues from the same point by calling
   * play again.
   */
  public void pauseBackgroundMusic() {
    if (backgroundMusicAudioTrack != null
        && backgroundMusicAudioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
      backgroundMusicAudioTrack.pause();
    }
  }

  public void resumeBackgroundMusic() {
    if (backgroundMusicAudioTrack != null
        && backgroundMusicAudioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
      backgroundMusicAudioTrack.play();
    }
  }

  /**
   * Skips scheduling while the flag shows a running loop. An IOException from opening or decoding
   * is printed and ends the task.
   */
  public void startBackgroundMusic() {
    if (!backgroundMusic) {
      executor.execute(new Runnable() {
        @Override
        public void run() {
          try {
            playBackgroundMusic();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      });
    } else {
      Log.e("Error", "Teaser music is already playing. Won't schedule again.");
    }
  }

  /**
   * Stopping ends output after the data already written and wakes a blocked write; the loop
   * releases the track once the current sample has been handled.
   */
  public void stopBackgroundMusic() {
    backgroundMusic = false;
    // Reads the field once into a local so the null check and stop use the same track even if the
    // worker clears the field meanwhile.
    AudioTrack track = backgroundMusicAudioTrack;
    if (track != null && track.getState() != AudioTrack.STATE_UNINITIALIZED) {
      track.stop();
    }
  }
}
