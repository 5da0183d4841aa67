/*
 * Registers itself on the view for touches and keys and turns each one into a framework event on
 * the UI thread. The game thread takes whole batches each frame. Every method synchronizes on this
 * object, so a frame never sees a list while it is being appended to.
 */
package com.selsaza.games.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import com.selsaza.games.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches and keys on the UI thread until the game thread takes them.
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
    /**
     * Indexed by key code; codes outside 0 to 127 still produce events but are never reported as
     * pressed.
     */
    final boolean[] pressedKeys = new boolean[128];
    /**
     * The getters swap this list for a new one instead of clearing it, so a list handed to the
     * game thread is never appended to again.
     */
    List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();
    List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();

    public AndroidInput(View view) {
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
        // The view needs focus to receive key events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public synchronized boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
        // Returning false leaves repeated-key batches to the system.
        if (event.getAction() == android.view.KeyEvent.ACTION_MULTIPLE)
            return false;
        KeyEvent keyEvent = new KeyEvent();
        keyEvent.keyCode = keyCode;
        boolean down = event.getAction() == android.view.KeyEvent.ACTION_DOWN;
        keyEvent.type = down ? KeyEvent.KEY_DOWN : KeyEvent.KEY_UP;
        if (keyCode >= 0 && keyCode < pressedKeys.length)
            pressedKeys[keyCode] = down;
        keyEvents.add(keyEvent);
        // Returning true consumes the key event.
        return true;
    }

    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {
        TouchEvent touchEvent = new TouchEvent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            // A second finger counts as a new touch down, but the position recorded is the first
            // pointer's, since getX and getY take no index.
            case MotionEvent.ACTION_POINTER_DOWN:
                touchEvent.type = TouchEvent.TOUCH_DOWN;
                break;
            case MotionEvent.ACTION_MOVE:
                touchEvent.type = TouchEvent.TOUCH_DRAGGED;
                break;
            // ACTION_UP, ACTION_POINTER_UP, ACTION_CANCEL and any other action are all reported as
            // TOUCH_UP.
            default:
                touchEvent.type = TouchEvent.TOUCH_UP;
                break;
        }
        // View pixels truncated to int, with y growing down; Camera2D converts them to world
        // units.
        touchEvent.x = (int) event.getX();
        touchEvent.y = (int) event.getY();
        touchEvents.add(touchEvent);
        return true;
    }

    @Override
    public synchronized boolean isKeyPressed(int keyCode) {
        return keyCode >= 0 && keyCode < pressedKeys.length && pressedKeys[keyCode];
    }

    @Override
    public synchronized List<KeyEvent> getKeyEvents() {
        List<KeyEvent> events = keyEvents;
        keyEvents = new ArrayList<KeyEvent>();
        return events;
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        List<TouchEvent> events = touchEvents;
        touchEvents = new ArrayList<TouchEvent>();
        return events;
    }
}
