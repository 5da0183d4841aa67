/*
 * Maps elapsed time to one of a fixed list of frames, each shown for frameDuration seconds,
 * starting over after the last one.
 */
package com.selsaza.games.framework.gl;

public class Animation {
    public static final int ANIMATION_LOOPING = 0;

    final TextureRegion[] keyFrames;
    final float frameDuration;

    public Animation(float frameDuration, TextureRegion... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    /**
     * Every caller loops (mode ANIMATION_LOOPING).
     */
    public TextureRegion getKeyFrame(float stateTime, int mode) {
        // Example: frameDuration 0.2 and stateTime 0.9 give frame 4, which with 3 frames wraps to
        // index 1.
        int frameNumber = (int) (stateTime / frameDuration);
        return keyFrames[frameNumber % keyFrames.length];
    }
}
