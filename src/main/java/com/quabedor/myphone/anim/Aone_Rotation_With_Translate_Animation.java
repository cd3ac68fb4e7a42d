package com.quabedor.myphone.anim;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * The animation of one photo of the photo stack: it slides in from above while it turns onto
 * the stack.
 */
public class Aone_Rotation_With_Translate_Animation {

    /**
     * This is in milliseconds and applies to both child animations.
     */
    private static final long DURATION = 500;

    /**
     * Builds the rotate and translate set, started after the given offset in milliseconds.
     */
    public static Animation prepareAnimationSet(int startOffset) {
        // With true, the rotation and the slide share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        // The photo turns from -30 degrees to upright around its own center.
        animationSet.addAnimation(new RotateAnimation(-30f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        // The photo starts one of its own heights above its place and ends in it.
        animationSet.addAnimation(new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f));
        animationSet.setDuration(DURATION);
        animationSet.setStartOffset(startOffset);
        // The photo keeps its end state, so it stays on the stack.
        animationSet.setFillAfter(true);
        return animationSet;
    }
}
