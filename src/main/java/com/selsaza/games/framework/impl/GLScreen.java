/*
 * Gives screens direct access to GLGraphics; because of the cast, it works only with a GLGame.
 */
package com.selsaza.games.framework.impl;

import com.selsaza.games.framework.Game;
import com.selsaza.games.framework.Screen;

public abstract class GLScreen extends Screen {
    protected final GLGraphics glGraphics;

    public GLScreen(Game game) {
        super(game);
        glGraphics = ((GLGame) game).getGLGraphics();
    }
}
