/*
 * Lets screens load playable sounds by asset file name without depending on Android classes.
 */
package com.selsaza.games.framework;

public interface Audio {
    /**
     * Loads a sound from the app's assets.
     */
    public Sound newSound(String fileName);
}
