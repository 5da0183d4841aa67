/*
 * Sits between the tests and the game. The constructor starts the activity and delivers the
 * surface callbacks a GL thread would send. Every input method dispatches touch or key events to
 * the activity's content view and then runs frames on the test thread by calling onDrawFrame.
 * Frames are paced against nextFrame, so the game's clock sees real time at 60 frames a second.
 * Settings are static, and the tests reset them with freshSettings in setUp. describe and opened
 * report back what the game did.
 */
package com.selsaza.games.JungleJumper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selsaza.games.framework.Screen;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.StandInGL10;

/**
 * Plays the game as a player does: the launcher activity under Robolectric, the GL thread's part
 * (surface created and changed, then a frame every 1/60 s of real time) with the GL10 stand-in,
 * touches in screen pixels and the back key. The start command (Play) and the tests share it.
 */
public class Player {
    /**
     * Indexed by GameScreen.state, so describe relies on that state staying within 0 to 3.
     */
    static final String[] GAME_STATES = { "ready", "running", "paused", "game over" };
    /**
     * Integer division gives 16666666 ns per frame, about 16.67 ms.
     */
    static final long FRAME_NANOS = 1000000000L / 60;

    public final ActivityController<JungleJumperGame> controller;
    public final JungleJumperGame game;
    public final StandInGL10 gl = new StandInGL10();
    final View view;
    /**
     * The earliest moment the next frame may run. It starts at construction, so the first frame
     * runs at once.
     */
    long nextFrame = System.nanoTime();

    public Player() {
        controller = Robolectric.buildActivity(JungleJumperGame.class).setup();
        game = controller.get();
        // The content frame's first child is the view the game set as its content, and all touches
        // and keys go to it.
        view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        game.onSurfaceCreated(gl.gl, null);
        // 480 by 800 matches the screen pixels the tests tap.
        game.onSurfaceChanged(gl.gl, 480, 800);
    }

    /**
     * Settings lives in memory only and is static: this puts every field back to its start value.
     */
    public static void freshSettings() throws IllegalAccessException {
        // getFields lists public fields only, so non-public Settings fields keep their values.
        // Final fields are skipped because the setters would throw on them.
        for (Field field : Settings.class.getFields()) {
            if (Modifier.isFinal(field.getModifiers()))
                continue;
            if (field.getType() == boolean.class)
                field.setBoolean(null, false);
            else
                field.setInt(null, 0);
        }
        // Sound starts enabled, unlike every other boolean.
        Settings.soundEnabled = true;
        // The highscores array is zeroed in place rather than replaced.
        Arrays.fill(Settings.highscores, 0);
    }

    public void frame() {
        long wait = nextFrame - System.nanoTime();
        if (wait > 0) {
            try {
                // Sleeps until nextFrame. The wait is split into whole milliseconds and the
                // nanosecond remainder, the two arguments Thread.sleep takes.
                Thread.sleep(wait / 1000000, (int) (wait % 1000000));
            } catch (InterruptedException e) {
                // Puts the interrupt flag back so the caller can still see it.
                Thread.currentThread().interrupt();
            }
        }
        // Taking the later of nextFrame and now stops a late frame from building a backlog. The
        // next frame is then one interval from now instead of running straight away to catch up.
        nextFrame = Math.max(nextFrame, System.nanoTime()) + FRAME_NANOS;
        game.onDrawFrame(gl.gl);
    }

    public void waitSeconds(float seconds) {
        // Rounds to whole frames, so 0.5 s is 30 frames and 2 s is 120.
        for (int i = 0; i < Math.round(seconds * 60); i++)
            frame();
    }

    /**
     * One touch action at (x, y) in screen pixels, y down, then a frame.
     */
    public void touch(int action, float x, float y) {
        send(action, x, y);
        frame();
    }

    void send(int action, float x, float y) {
        // Down time, event time and meta state are all 0. The event goes back to the pool once it
        // has been dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A quick tap: the press and the release both reach the game before the next frame.
     */
    public void quickTap(int[] at) {
        send(MotionEvent.ACTION_DOWN, at[0], at[1]);
        send(MotionEvent.ACTION_UP, at[0], at[1]);
        frame();
    }

    public void tap(float x, float y) {
        // A normal tap gives the game one frame after the press and another after the release.
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void tap(int[] at) {
        tap(at[0], at[1]);
    }

    /**
     * Drags from one height to another, times times over, at x 240.
     */
    public void drag(float fromY, float toY, int times) {
        for (int i = 0; i < times; i++) {
            // Each drag costs three frames, one each for the press, the move and the release.
            touch(MotionEvent.ACTION_DOWN, 240, fromY);
            touch(MotionEvent.ACTION_MOVE, 240, toY);
            touch(MotionEvent.ACTION_UP, 240, toY);
        }
    }

    /**
     * The back key pressed, a frame, released, a frame.
     */
    public void back() {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frame();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    /**
     * One line of the player's input: tap, down, drag or up X Y; back; wait S.
     */
    public void act(String line) {
        // Splits on runs of whitespace after trimming. A missing coordinate throws
        // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "tap":
                tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                break;
            case "down":
                touch(MotionEvent.ACTION_DOWN, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                break;
            case "drag":
                // In a script, drag is a single move event, unlike the drag method, which presses,
                // moves and releases.
                touch(MotionEvent.ACTION_MOVE, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                break;
            case "up":
                touch(MotionEvent.ACTION_UP, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                break;
            case "back":
                back();
                break;
            case "wait":
                waitSeconds(Float.parseFloat(words[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown action: " + line);
        }
    }

    public Screen screen() {
        return game.getCurrentScreen();
    }

    /**
     * The screen's class and, in a game, its state and score.
     */
    public String describe() {
        Screen screen = screen();
        String description = screen.getClass().getSimpleName();
        if (screen instanceof GameScreen) {
            GameScreen gameScreen = (GameScreen) screen;
            // The cast cuts the fraction off the score, so 12.9 prints as 12.
            description += " " + GAME_STATES[gameScreen.state] + ", score "
                    + (int) gameScreen.world.score;
        }
        return description;
    }

    /**
     * The pages, mails and choosers the game opened since the last call.
     */
    public List<String> opened() {
        List<String> opened = new ArrayList<String>();
        Intent intent;
        // getNextStartedActivity removes each intent as it returns it, so a second call made
        // straight away returns an empty list.
        while ((intent = shadowOf(game).getNextStartedActivity()) != null) {
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                // A chooser wraps the mail intent, and only the first address in it is printed.
                Intent mail = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
                opened.add("chooser \"" + intent.getCharSequenceExtra(Intent.EXTRA_TITLE)
                        + "\": mail to " + mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]
                        + ", subject \"" + mail.getStringExtra(Intent.EXTRA_SUBJECT) + "\"");
            } else {
                // Any other intent is reported by its data URI.
                opened.add("page " + intent.getData());
            }
        }
        return opened;
    }
}
