/*
 * Gives screens a single interface to the running game. GLGame supplies input, audio and screen
 * switching, and the game's own activity supplies the rest.
 */
package com.selsaza.games.framework;

/**
 * What the screens ask of the running game: input, sound, the current screen, the app's strings,
 * the web, mail, ads and the game services.
 */
public interface Game {
    public Input getInput();

    public Audio getAudio();

    /**
     * In GLGame this pauses and disposes the old screen, then resumes the new one.
     */
    public void setScreen(Screen screen);

    public String getMyString(int id);

    public void goToWeb(String url);

    public void writeMail(String address, String subject, String sendVia);

    public void kill();

    public void createAd();

    public void removeAd();

    public void googleGameSignIn();

    public void googleGameSignOut();

    public void launchAchievements();

    public void launchLeaderboards();

    public void submitScore(int score);

    public void submitAchievements();
}
