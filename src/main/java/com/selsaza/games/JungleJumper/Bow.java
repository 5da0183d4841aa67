/*
 * Bow times a power meter. draw starts timer swinging up past 1.5 and back down. release fires the
 * arrow, sets world speed to 50 × timer and grades the shot with XP; the caller can trigger it, or
 * it fires by itself when timer drops below 0.2. The spent bow then scrolls with the world and
 * deactivates below y -400.
 */
package com.selsaza.games.JungleJumper;

public class Bow  {

    static final int BOW_STATE_IDLE = 0;
    static final int BOW_STATE_DRAWING = 1;
    static final int BOW_STATE_SHOOT = 2;

    public boolean active;
    float timer;
    float y;
    boolean back;
    float bowEndY;
    float bowEndX;
    public String shotResult;
    public World world;
    int state = BOW_STATE_IDLE;

    public Bow(World world) {
        this.active = false;
        this.timer = 0;
        this.y = 240;
        this.back = true;
        this.shotResult = " ";
        this.world = world;
    }

    public void draw() {
        state = BOW_STATE_DRAWING;
    }

    public void release() {
        world.listener.bow();
        world.arrow.shoot(timer);
        state = BOW_STATE_SHOOT;
        // The highest bands come from timer above 1.4. For example, timer 1.3 gives speed 65,
        // "GREAT SHOT!" and 2 XP; only shots above 1.4 count as lifetime perfect starts.
        world.speed = 50 * timer;
        if (timer > 1.4) {
            shotResult = "PERFECT SHOT!";
            Settings.lifetimePerfectStarts++;
            world.tracker.addXP(3);
        }
        if (timer <= 1.4 && timer > 1.2) {
            shotResult = "GREAT SHOT!";
            world.tracker.addXP(2);
        }
        if (timer <= 1.2 && timer > 0.8) {
            shotResult = "GOOD SHOT";
            world.tracker.addXP(1);
        }
        if (timer <= 0.8 && timer > 0.4) shotResult = "POOR SHOT";
        if (timer <= 0.4) shotResult = "ABYSMAL SHOT";



    }

    public void update(float deltaTime) {
        if (state == BOW_STATE_DRAWING) {
            if (back) {
                timer += deltaTime;
                if (timer > 1.5)
                    back = false;
            }
            if (!back) {
                timer -= deltaTime;
                // A player who never releases still launches, at roughly speed 10 with an abysmal
                // grade.
                if (timer < 0.2f) {
                    release();
                }
            }
        } else if (state == BOW_STATE_SHOOT) {
            timer = 0;
            y -=  200 * deltaTime * world.speed;
            if (y < -400) {
                active = false;
            }
        }
    }
}
