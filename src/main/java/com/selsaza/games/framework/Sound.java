/*
 * A loaded sound that plays once per call at the given volume on both channels.
 */
package com.selsaza.games.framework;

public interface Sound {
    public void play(float volume);
}
