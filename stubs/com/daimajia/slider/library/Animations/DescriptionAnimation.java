/*
 * Stand-in for the daimajia image slider: the served 1.1.5 lacks setName, setUrl and getAppUrl,
 * which the app calls. A small working slider with only the members the app calls.
 */
package com.daimajia.slider.library.Animations;

/**
 * The description animation of a slide; this slider shows descriptions without animation.
 */
public class DescriptionAnimation {
}