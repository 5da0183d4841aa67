/*
 * Replays a scripted session as a Robolectric test. It reads the file named by the play system
 * property and hands each non-blank line to Player.act. After each line it prints the screen
 * description and every activity started, and it stops early once the activity is finishing.
 */
package com.selsaza.games.JungleJumper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: plays the input file named by -Dplay, one action a line, and prints after
 * each line the screen shown, what the game opened, and what the stand-ins were asked.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        Player player = new Player();
        System.out.println("  " + player.describe());
        // Without -Dplay, getProperty returns null and Paths.get throws before any line is played.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
            if (line.isBlank())
                continue;
            System.out.println("> " + line);
            player.act(line);
            System.out.println("  " + player.describe());
            // opened drains the started activities, so each printed entry belongs to this line
            // only.
            for (String opened : player.opened())
                System.out.println("  opened " + opened);
            if (player.game.isFinishing()) {
                System.out.println("the game finished");
                return;
            }
        }
    }
}
