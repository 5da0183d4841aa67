package standin;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Google Play game services (sign-in, achievements, leaderboards), a sign-in service
 * that can't be had here. It keeps its state, signed in or not, with the scores and achievements
 * handed in, and prints what it is asked. Scores and achievements are refused while signed out.
 */
public class GameServices {
    public boolean signedIn;
    public final List<Integer> scores = new ArrayList<Integer>();
    public final Set<String> achievements = new LinkedHashSet<String>();
    public int achievementsShown;
    public int leaderboardsShown;

    public boolean signIn() {
        signedIn = true;
        System.out.println("game services: signed in");
        // Sign-in here always succeeds at once and returns true, while the real Play Games sign-in
        // can fail, as when the player cancels it.
        return true;
    }

    public void signOut() {
        signedIn = false;
        System.out.println("game services: signed out");
    }

    public void submitScore(int score) {
        if (refused("score " + score))
            return;
        scores.add(score);
        System.out.println("game services: score " + score + " on the leaderboard");
    }

    public void unlockAchievement(String name) {
        if (refused("achievement " + name))
            return;
        achievements.add(name);
        System.out.println("game services: achievement " + name);
    }

    public void showAchievements() {
        achievementsShown++;
        System.out.println("game services: achievements shown");
    }

    public void showLeaderboards() {
        leaderboardsShown++;
        System.out.println("game services: leaderboards shown");
    }

    private boolean refused(String what) {
        if (!signedIn)
            System.out.println("game services: " + what + " refused, not signed in");
        return !signedIn;
    }
}
