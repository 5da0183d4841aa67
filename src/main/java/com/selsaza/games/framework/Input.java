/*
 * Describes how the game thread reads input: key and touch events buffered between frames and
 * drained each frame, plus a polled pressed state for keys.
 */
package com.selsaza.games.framework;

import java.util.List;

public interface Input {
    public static class KeyEvent {
        public static final int KEY_DOWN = 0;
        /**
         * type holds KEY_DOWN or KEY_UP, and keyCode is the platform key code.
         */
        public static final int KEY_UP = 1;

        public int type;
        public int keyCode;
    }

    /**
     * x and y are in view pixels, y growing down.
     */
    public static class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        /**
         * TOUCH_DRAGGED marks movement while a finger stays down.
         */
        public static final int TOUCH_DRAGGED = 2;

        public int type;
        public int x, y;
    }

    /**
     * True while the key is held.
     */
    public boolean isKeyPressed(int keyCode);

    /**
     * Hands over the key events since the last call.
     */
    public List<KeyEvent> getKeyEvents();

    /**
     * Hands over the touch events since the last call.
     */
    public List<TouchEvent> getTouchEvents();
}
