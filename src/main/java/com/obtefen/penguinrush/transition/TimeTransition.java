/*
 * Tracks a timed transition: start rewinds it, update advances it by frame time until the duration
 * is reached, and get reports the fraction done.
 */
package com.obtefen.penguinrush.transition;

public class TimeTransition {
    private float currentTime, transitionTime;
    private boolean finished = true;

    public boolean isFinished() {
        return finished;
    }

    public float get() {
        // A zero duration reports 1, which avoids dividing by zero; for example, 0.5 seconds into
        // a 2 second transition gives 0.25.
        return transitionTime == 0 ? 1 : currentTime / transitionTime;
    }

    public void start(float transitionTime) {
        this.transitionTime = transitionTime;
        currentTime = 0;
        finished = false;
    }

    public void update(float deltaTime) {
        if (!finished) {
            currentTime += deltaTime;
            if (currentTime >= transitionTime) {
                currentTime = transitionTime;
                finished = true;
            }
        }
    }
}
