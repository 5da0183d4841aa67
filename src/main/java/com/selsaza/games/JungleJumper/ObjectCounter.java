/*
 * Tracks a streak of one pickup kind. On the third in a row it triggers the beanstalk or the
 * dragonfly and saves Jorvis's state before switching him to the ride state. It also multiplies
 * world speed by 5, bumps the ride statistics and tells the listener.
 */
package com.selsaza.games.JungleJumper;

/**
 * Counts beans or eggs picked up in a row. The third of a kind starts a ride: three beans grow the
 * beanstalk, three eggs bring the dragonfly. Jorvis calls reset when the ride is done.
 */
public class ObjectCounter {
    public static final int COUNTER_STATE_NONE = 0;
    public static final int COUNTER_STATE_BEANS = 1;
    public static final int COUNTER_STATE_EGGS = 2;

    public int state;
    /**
     * Goes 1, 2, 3 within a streak and is left at 3 during a ride until reset clears it.
     */
    public int counter;
    World world;

    public ObjectCounter(World world) {
        this.world = world;
        reset();
    }

    public void addBean() {
        if (count(COUNTER_STATE_BEANS)) {
            world.beanstalk.go();
            startRide(Jorvis.JORVIS_STATE_BEANSTALK);
            world.beanstalksRidden++;
            world.listener.grow();
        }
    }

    public void addEgg() {
        if (count(COUNTER_STATE_EGGS)) {
            world.dragonfly.go();
            startRide(Jorvis.JORVIS_STATE_DRAGONFLY);
            world.dragonfliesRidden++;
            // Rides taken while Jorvis has no hat are counted separately, on top of the total.
            if (!world.jorvis.hat) {
                world.dragonfliesRiddenNaked++;
            }
            world.listener.fly();
        }
    }

    public void reset() {
        state = COUNTER_STATE_NONE;
        counter = 0;
    }

    // Another kind starts the count again at 1. True on the third in a row.
    private boolean count(int kind) {
        if (state != kind) {
            state = kind;
            counter = 0;
        }
        counter++;
        // Example: bean, bean, egg leaves the egg at counter 1; two more eggs reach 3, and the
        // call returns true.
        return counter == 3;
    }

    // The counter stays at 3 during the ride; Jorvis divides the speed by 5 again when it is done.
    private void startRide(int jorvisState) {
        // The current state is saved before it is overwritten, so Jorvis can go back to it when
        // the ride ends.
        world.jorvis.oldState = world.jorvis.state;
        world.jorvis.state = jorvisState;
        world.speed *= 5;
    }
}
