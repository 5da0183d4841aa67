/*
 * Loads each asset sound once into a shared SoundPool and returns a Sound that replays it by id.
 * The activity's volume keys are tied to the music stream.
 */
package com.selsaza.games.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.selsaza.games.framework.Audio;
import com.selsaza.games.framework.Sound;

import java.io.IOException;

/**
 * Plays the app's asset sounds through one SoundPool.
 */
public class AndroidAudio implements Audio {
    final Activity activity;
    final SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        this.activity = activity;
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // At most 20 streams play together.
        soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    @Override
    public Sound newSound(String fileName) {
        try (AssetFileDescriptor descriptor = activity.getAssets().openFd(fileName)) {
            // SoundPool loads asynchronously, so a play right after this call may come before the
            // sound is ready.
            final int soundId = soundPool.load(descriptor, 0);
            return new Sound() {
                @Override
                public void play(float volume) {
                    // Same volume left and right, priority 0, no loop, normal rate 1.
                    soundPool.play(soundId, volume, volume, 0, 0, 1);
                }
            };
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
        }
    }
}
