package com.obtefen.penguinrush.utils;

public class GenericAnimation<T> {
    public static final int ANIMATION_LOOPING = 0;
    public static final int ANIMATION_NONLOOPING = 1;

    public final T[] keyFrames;
    final float frameDuration;
    public int frameNumber;

    public GenericAnimation(float frameDuration, T... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    /**
     * Shares the source's keyFrames array rather than copying it; frameNumber starts fresh at
     * zero.
     */
    public GenericAnimation(GenericAnimation<T> spriteAnimation) {
        this.frameDuration = spriteAnimation.frameDuration;
        this.keyFrames = spriteAnimation.keyFrames;
    }

    /**
     * Any mode other than ANIMATION_NONLOOPING loops. With frameDuration 0.1 and 4 frames,
     * stateTime 0.55 gives frame 5, which becomes 1 when looping or 3 when clamped.
     */
    public T getKeyFrame(float stateTime, int mode) {

        // Calculate which frame we need.
        frameNumber = (int) (stateTime / frameDuration);
        if (mode == ANIMATION_NONLOOPING) {
            // If the animation is non-looping, the frame index is clamped:
            // once the last frame has been reached, the last frame is shown.
            frameNumber = Math.min(keyFrames.length - 1, frameNumber);
        } else {
            // If the animation is looping, we truncate the quotient and
            // compute the modulo with the number of frames. This way the animation
            // will loop and frame indices larger than the number of frames can
            // be handled appropriately.
            frameNumber = frameNumber % keyFrames.length;
        }

        // Return frame in the current animation
        return keyFrames[frameNumber];
    }

}
