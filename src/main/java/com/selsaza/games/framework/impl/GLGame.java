/*
 * Ties the activity lifecycle to GLSurfaceView's render thread. onCreate builds the view, input
 * and audio, and the render thread then calls onSurfaceCreated, onSurfaceChanged and onDrawFrame.
 * The UI thread's onPause pauses the screen inside a lock on the activity, and onDrawFrame holds
 * the same lock, so a screen is never updated while it is being paused or disposed.
 */
package com.selsaza.games.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.opengl.GLSurfaceView.Renderer;
import android.os.Bundle;

import com.selsaza.games.framework.Audio;
import com.selsaza.games.framework.Game;
import com.selsaza.games.framework.Input;
import com.selsaza.games.framework.Screen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The activity that owns the GL view, its input and the sound, and runs the current screen: every
 * frame it calls update, then present, with the seconds since the last frame. The manifest gives
 * it a full screen without a title bar. The game's own
 * activity extends it, loads its assets in onSurfaceCreated and implements the rest of Game.
 */
public abstract class GLGame extends Activity implements Game, Renderer {
    GLSurfaceView glView;
    final GLGraphics glGraphics = new GLGraphics();
    Audio audio;
    Input input;
    Screen screen;
    /**
     * Time of the previous frame in nanoseconds; deltaTime is measured from it.
     */
    long startTime = System.nanoTime();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glView = new GLSurfaceView(this);
        glView.setRenderer(this);
        setContentView(glView);
        input = new AndroidInput(glView);
        audio = new AndroidAudio(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The GL view has to be resumed along with the activity for rendering to start again.
        glView.onResume();
    }

    @Override
    public void onPause() {
        synchronized (this) {
            if (screen != null) {
                screen.pause();
                // The screen is disposed only when the activity is finishing; a plain pause keeps
                // it for the next resume.
                if (isFinishing())
                    screen.dispose();
            }
        }
        // Kept outside the synchronized block, because it waits for the render thread, and
        // onDrawFrame needs the same lock.
        glView.onPause();
        super.onPause();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        glGraphics.gl = gl;
        // Resets the clock, so the first frame on a new surface does not receive all the time
        // spent without one as deltaTime.
        startTime = System.nanoTime();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        glGraphics.width = width;
        glGraphics.height = height;
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        // Example: frames 16,000,000 ns apart give deltaTime 0.016 s.
        float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
        startTime = System.nanoTime();
        if (screen != null) {
            screen.update(deltaTime);
            screen.present(deltaTime);
        }
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScreen(Screen screen) {
        if (this.screen != null) {
            this.screen.pause();
            this.screen.dispose();
        }
        // The old screen is paused and disposed before this point; the new one is resumed before
        // it becomes current, so its first update comes after resume.
        screen.resume();
        this.screen = screen;
    }

    public Screen getCurrentScreen() {
        return screen;
    }

    public GLGraphics getGLGraphics() {
        return glGraphics;
    }

}
