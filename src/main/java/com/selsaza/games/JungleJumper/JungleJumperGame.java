/*
 * Runs the game as an Android activity on top of GLGame. When a GL surface appears, it either
 * loads every asset and opens the main menu or only re-uploads the textures. It also answers the
 * screens' requests for strings, web pages, mail, ads and game services. Ad and game-service calls
 * go to the two helper fields. Sign-in and sign-out keep Settings.googlePlayLogin in step, and
 * submitAchievements reads that flag to decide whether to send anything.
 */
package com.selsaza.games.JungleJumper;

import android.content.Intent;
import android.net.Uri;

import com.selsaza.games.framework.impl.GLGame;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import standin.AdBanner;
import standin.GameServices;

/**
 * The launcher activity. The first surface loads every asset and shows the main menu; a later
 * surface, after the GL context was lost, only uploads the textures again.
 */
public class JungleJumperGame extends GLGame {
    /**
     * Cleared after the first surface, so later surfaces only reload textures instead of building
     * a second main menu over the running screen.
     */
    boolean firstTimeCreate = true;
    final GameServices gameServices = new GameServices();
    final AdBanner adBanner = new AdBanner();

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Must run first: it stores the new GL in GLGraphics, and any Texture created or reloaded
        // below reads its GL from there.
        super.onSurfaceCreated(gl, config);
        if (firstTimeCreate) {
            Assets.load(this);
            // setScreen resumes the menu before it becomes current, and from then on onDrawFrame
            // updates and presents it each frame.
            setScreen(new MainMenuScreen(this));
            firstTimeCreate = false;
        } else {
            Assets.reload();
        }
    }

    @Override
    public String getMyString(int id) {
        return getString(id);
    }

    @Override
    public void goToWeb(String url) {
        // Hands the URL to whichever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if no app does.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void writeMail(String address, String subject, String sendVia) {
        Intent mail = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type steers the chooser towards mail apps; EXTRA_EMAIL takes an array
        // even for a single address.
        mail.setType("message/rfc822");
        mail.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
        mail.putExtra(Intent.EXTRA_SUBJECT, subject);
        // sendVia becomes the title of the chooser the user picks a mail app from.
        startActivity(Intent.createChooser(mail, sendVia));
    }

    @Override
    public void kill() {
        finish();
    }

    @Override
    public void createAd() {
        adBanner.show();
    }

    @Override
    public void removeAd() {
        adBanner.hide();
    }

    @Override
    public void googleGameSignIn() {
        // The flag is set only when signIn reports success, so a failed sign-in leaves the earlier
        // value in place.
        if (gameServices.signIn())
            Settings.googlePlayLogin = true;
    }

    @Override
    public void googleGameSignOut() {
        gameServices.signOut();
        // Cleared whatever signOut does, so submitAchievements sends nothing from now on.
        Settings.googlePlayLogin = false;
    }

    @Override
    public void launchAchievements() {
        gameServices.showAchievements();
    }

    @Override
    public void launchLeaderboards() {
        gameServices.showLeaderboards();
    }

    @Override
    public void submitScore(int score) {
        gameServices.submitScore(score);
    }

    /**
     * Hands in each earned achievement, by its title, while signed in.
     */
    @Override
    public void submitAchievements() {
        // While signed out nothing is sent; the flags stay in Settings and all go out at the next
        // call made while signed in.
        if (!Settings.googlePlayLogin)
            return;
        // earned and titles are parallel arrays: entry i of one belongs to entry i of the other,
        // so a new achievement must go in at the same index in both.
        boolean[] earned = { Settings.ac500points, Settings.ac1000points, Settings.ac2500points,
                Settings.ac10000points, Settings.ac100000points, Settings.acHatlessHero,
                Settings.acSpiderSlayer, Settings.acDragonRider, Settings.acMagicJack,
                Settings.acSlipperySnakes, Settings.acRiskyRodent, Settings.acNinjaMouse,
                Settings.acJungleJumper, Settings.acWebWanderer, Settings.acMightyMouse,
                Settings.acAwesomeArcher, Settings.acFairyFinder, Settings.acSpruceSpelunker,
                Settings.acFullMetalJorvis, Settings.acNakedBlade, Settings.acStealFromTheRich,
                Settings.acBeefyBowman, Settings.acBeanThief, Settings.acSpiritOfTheWoods,
                Settings.acNakedSkies, Settings.acSnakemaster, Settings.acAcrophobia,
                Settings.acBadBeans, Settings.acRottenEggs, Settings.acEggThief };
        int[] titles = { R.string.ac500p_title, R.string.ac1000p_title, R.string.ac2500p_title,
                R.string.ac10000p_title, R.string.ac100000p_title, R.string.acHatlessHero_title,
                R.string.acSpiderSlayer_title, R.string.acDragonRider_title,
                R.string.acMagicJack_title, R.string.acSlipperySnakes_title,
                R.string.acRiskyRodent_title, R.string.acNinjaMouse_title,
                R.string.acJungleJumper_title, R.string.acWebWanderer_title,
                R.string.acMightyMouse_title, R.string.acAwesomeArcher_title,
                R.string.acFairyFinder_title, R.string.acSpruceSpelunker_title,
                R.string.acFullMetalJorvis_title, R.string.acNakedBlade_title,
                R.string.acStealFromTheRich_title, R.string.acBeefyBowman_title,
                R.string.acBeanThief_title, R.string.acSpiritOfTheWoods_title,
                R.string.acNakedSkies_title, R.string.acSnakeMaster_title,
                R.string.acAcrophobia_title, R.string.acBadBeans_title,
                R.string.acRottenEggs_title, R.string.acEggThief_title };
        // Every earned flag is sent on every call, not only the newly earned ones; for example,
        // with ac500points and acHatlessHero true, indexes 0 and 5 unlock their titles.
        for (int i = 0; i < earned.length; i++) {
            if (earned[i])
                gameServices.unlockAchievement(getString(titles[i]));
        }
    }
}
