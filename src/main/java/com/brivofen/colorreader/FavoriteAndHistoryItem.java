/*
 * Serializable value holding one color's RGB channels and its text forms, read only through
 * getters. The seven-argument constructor copies every field as given, without checking that the
 * strings match the channels.
 */
package com.brivofen.colorreader;

import java.io.Serializable;
import java.util.Random;

public class FavoriteAndHistoryItem implements Serializable {
    /**
     * Changing this value stops earlier serialized items from being read back.
     */
    private static final long serialVersionUID = 1L;
    private int    red;
    private int    green;
    private int    blue;
    private String rgbName;
    private String cmykName;
    private String rgbName16;
    private String colorName;

    /**
     * Builds a sample item. Each channel is a random int from 0 to 254, and rgbName joins them
     * with dots, for example 12.200.7. cmykName gets a fixed string, while rgbName16 and colorName
     * stay null.
     */
    public FavoriteAndHistoryItem() {
        Random rand = new Random();
        red = rand.nextInt(255);
        green = rand.nextInt(255);
        blue = rand.nextInt(255);
        rgbName = red + "." + green + "." + blue;
        cmykName = "7.5YR 8.5 / 4";
    }

    public FavoriteAndHistoryItem(int red, int green, int blue, String rgbName, String rgbName16, String cmykName, String colorName) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.rgbName = rgbName;
        this.rgbName16 = rgbName16;
        this.cmykName = cmykName;
        this.colorName = colorName;
    }

    /**
     * @return red
     */
    public int getRed() {
        return red;
    }

    /**
     * @return green
     */
    public int getGreen() {
        return green;
    }

    /**
     * @return blue
     */
    public int getBlue() {
        return blue;
    }

    /**
     * @return rgbName
     */
    public String getRgbName() {
        return rgbName;
    }

    /**
     * @return cmykName
     */
    public String getCmykName() {
        return cmykName;
    }

    /**
     * @return rgbName16
     */
    public String getRgbName16() {
        return rgbName16;
    }

    /**
     * @return colorName
     */
    public String getColorName() {
        return colorName;
    }
}
