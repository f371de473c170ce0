/*
 * Holds a named set of five equalizer band levels as public fields, and is Serializable so it can
 * go through Java serialization whole.
 */
package com.calmedor.musicsplayer.model;

import java.io.Serializable;

/** An equalizer preset: a name and the levels of the five bands, in millibels. */
public class CustomPreset implements Serializable {
    public String name;
    /**
     * The accessors count from 1 while the fields count from 0: getSlider1 and setSlider1 use
     * slider0, through to getSlider5 and setSlider5, which use slider4.
     */
    public int slider0;
    public int slider1;
    public int slider2;
    public int slider3;
    public int slider4;

    /**
     * Leaves name null and every level at 0 until they are set.
     */
    public CustomPreset() {
    }

    public CustomPreset(String name, int slider0, int slider1, int slider2, int slider3, int slider4) {
        this.name = name;
        this.slider0 = slider0;
        this.slider1 = slider1;
        this.slider2 = slider2;
        this.slider3 = slider3;
        this.slider4 = slider4;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSlider1() {
        return slider0;
    }

    public void setSlider1(int level) {
        slider0 = level;
    }

    public int getSlider2() {
        return slider1;
    }

    public void setSlider2(int level) {
        slider1 = level;
    }

    public int getSlider3() {
        return slider2;
    }

    public void setSlider3(int level) {
        slider2 = level;
    }

    public int getSlider4() {
        return slider3;
    }

    public void setSlider4(int level) {
        slider3 = level;
    }

    public int getSlider5() {
        return slider4;
    }

    public void setSlider5(int level) {
        slider4 = level;
    }
}
