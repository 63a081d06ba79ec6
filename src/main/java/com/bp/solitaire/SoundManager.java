/*
 * Plays the game's short sound effects through one shared SoundPool, which getInstance creates
 * lazily from a context that must be a GameActivity. The constructor builds the pool and then
 * loads four raw resources. It stores each returned sample ID under its SOUNDPOOLSND constant.
 * playSound looks up the ID for a constant and plays it on the activity's UI thread. clear
 * releases the pool and drops the singleton, so the next getInstance builds a new one.
 */
package com.bp.solitaire;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;

public class SoundManager {

    public static final int SOUNDPOOLSND_BTN = 1;
    public static final int SOUNDPOOLSND_WIN = 2;
    public static final int SOUNDPOOLSND_SLIDE = 3;
    public static final int SOUNDPOOLSND_INVALIDE = 4;
    private final static int maxSounds = 5;
    private static SoundManager mSoundManager;
    private static GameActivity activity;
    SoundPool mSoundPool;
    SparseArray mSoundPoolMap;
    private AudioManager mAudioManager;

    @SuppressWarnings("unchecked")
    public SoundManager(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Lollipop and later use the builder with media attributes; older versions use the
        // constructor, capped at maxSounds streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            createNewSoundPool();
        else
            createOldSoundPool();
        // The cast throws ClassCastException unless context is a GameActivity; playSound posts its
        // work to this static field.
        activity = (GameActivity) context;
        mSoundPoolMap = new SparseArray();
        // Load failures are swallowed, so a missing ID only shows up later in playSound, whose
        // catch absorbs it.
        try {
            mSoundPoolMap.put(SOUNDPOOLSND_BTN, mSoundPool.load(context, R.raw.btn, 1));
            mSoundPoolMap.put(SOUNDPOOLSND_WIN, mSoundPool.load(context, R.raw.win, 1));
            mSoundPoolMap.put(SOUNDPOOLSND_SLIDE, mSoundPool.load(context, R.raw.slide, 1));
            mSoundPoolMap.put(SOUNDPOOLSND_INVALIDE, mSoundPool.load(context, R.raw.warning, 1));
        } catch (Exception ignored) {
        }
    }

    public static void clear() {
        if (mSoundManager != null) {
            // Walks the stored keys 1 to 4 before the pool is released.
            for (int i = 0; i < mSoundManager.mSoundPoolMap.size(); i++) stopSound(mSoundManager.mSoundPoolMap.keyAt(i));
            mSoundManager.mSoundPool.release();
            mSoundManager.mSoundPool = null;
            mSoundManager.mAudioManager = null;
            mSoundManager.mSoundPoolMap = null;
        }
        mSoundManager = null;
        activity = null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createNewSoundPool() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        mSoundPool = new android.media.SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();
    }

    @SuppressWarnings("deprecation")
    private void createOldSoundPool() {
        mSoundPool = new SoundPool(maxSounds, AudioManager.STREAM_MUSIC, 0);
    }

    public static SoundManager getInstance(Context context) {
        // Only the first context is used; later calls return the same instance until clear resets
        // it.
        if (mSoundManager == null) mSoundManager = new SoundManager(context);
        return mSoundManager;
    }

    private static void stopSound(int index) {
        mSoundManager.mSoundPool.stop((Integer) mSoundManager.mSoundPoolMap.get(index));

    }

    public synchronized void playSound(final int index, final int loop) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Math.log(1) is 0, so this works out to 1.0 - 0/log(15) = 1.0, full volume on
                    // both channels.
                    float volume = (float) (1.0 - Math.log(1) / Math.log(maxSounds * 3));
                    // Per SoundPool, loop 0 plays once, -1 repeats forever and n repeats n more
                    // times.
                    mSoundPool.play((Integer) mSoundPoolMap.get(index), volume, volume,
                            1 /* priority */, loop /* loop */, 1.0f /* playback rate */);
                } catch (Exception e) {
                    Log.d("", "");
                }
            }
        });
    }

}
