/*
 * Plays one raw sound resource through a streaming AudioTrack. The first time, it reads the
 * resource into a ByteBuffer and caches it in the activity's sounds map under the resource id.
 * Later calls reuse that buffer. The semaphore is released exactly once on each path, so a caller
 * waiting on it is never left blocked.
 */
package com.bp.solitaire;

import android.media.AudioTrack;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;

class PlaySoundRunnable implements Runnable {
   final int sound;
   final Semaphore semaphore;
   final GameActivity gameActivity;

   public PlaySoundRunnable(GameActivity activity, int sound, Semaphore semaphore) {
      this.gameActivity = activity;
      this.sound = sound;
      this.semaphore = semaphore;
   }

   @Override
   public void run() {
      try {
         // Constants: 12 is stereo output, 2 is 16-bit PCM, 3 is the music stream and 1 is
         // streaming mode.
         int minBufferSize = AudioTrack.getMinBufferSize(44000, 12, 2);
         AudioTrack track = new AudioTrack(3, 44000, 12, 2, minBufferSize, 1);
         // The track is created at 44000 Hz but plays at 55000 Hz, so a sound lasting 1.0 s at
         // 44000 Hz plays in about 0.8 s.
         track.setPlaybackRate(55000);
         track.play();
         if (GameActivity.getSounds(this.gameActivity).get(this.sound) == null) {
            InputStream stream = this.gameActivity.getResources().openRawResource(this.sound);
            ByteBuffer buffer = ByteBuffer.allocate(stream.available());
            // The first 100 bytes of the resource are skipped before the bytes are copied one by
            // one.
            stream.skip(100L);

            while (stream.available() > 0) {
               buffer.put((byte)stream.read());
            }

            stream.close();
            GameActivity.getSounds(this.gameActivity).append(this.sound, buffer);
         }

         // Releasing before the blocking write lets the waiting caller go on while the sound
         // plays.
         this.semaphore.release();
         track.write(
            ((ByteBuffer)GameActivity.getSounds(this.gameActivity).get(this.sound)).array(),
            0,
            ((ByteBuffer)GameActivity.getSounds(this.gameActivity).get(this.sound)).capacity()
         );
         track.stop();
         track.flush();
         track.release();
         // The playing marker is reset only on success, because an exception skips this line.
         this.gameActivity.current_playing_sound = -1;
      } catch (Exception e) {
         this.semaphore.release();
      }
   }
}
