/*
 * Picks one of two fixed color ints at random; the static block fills the shared list once when
 * the class loads, and getRandomTxtBgColor reads from it.
 */
package com.obmero.babyshow.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ColorUtils {
    public static final int PINK = -2058589;
    public static final int CYAN = -9524808;
    public static final int COFFEE = -4412522;

    private static Random random = new Random();
    private static List txtBgColors = new ArrayList(2);
    static {
        txtBgColors.add(CYAN);
        txtBgColors.add(PINK);
    }

    public static int getRandomTxtBgColor() {
        // nextInt(2) yields only 0 or 1, so only the first two list entries can ever be returned;
        // the cast unboxes the raw list element back to int.
        return (Integer) txtBgColors.get(random.nextInt(2));
    }
}
