package com.selsaza.games.JungleJumper;

public class ExperienceTracker {
    int experience;
    int multiplier;
    World world;

    public ExperienceTracker(World world) {
        experience = 0;
        multiplier = 1;
        this.world = world;
    }

    // every 10 XP raises the multiplier, up to a maximum of 4
    public void addXP(int xp) {
        // At multiplier 4 all XP is ignored and experience stays at 10.
        if (multiplier != 4) {
            experience += xp;
            if (experience >= 10) {
                multiplier++;
                if (multiplier == 4) {
                    experience = 10;
                } else {
                    // Surplus carries over: 9 plus 3 makes 12, which raises the multiplier and
                    // leaves 2.
                    experience = experience - 10;
                }

            }
        }
    }

    public void looseMultiplier() {
        multiplier = 1;
        experience = 0;
    }
}
