/*
 * Keeps one static table of float sizes that other code reads by position.
 */
package com.ralnotor.data;

public class TextSize {

    /**
     * Holds 85 values, the same count as ListImage.bgImageIds, ranging from 9 to 40; for example
     * index 39 is 40 and index 80 is 9. The whole-number literals widen to float in the
     * initializer. The array is public, static and not final, so any caller can change an entry.
     */
    public static float[] listSize = { 24, 24, 24 , 24, 24, 30,
                                        24, 26, 26, 30,
                                        26, 24, 26, 28, 26, 30,
                                        26,
                                        20, 20,
                                        31,
                                        20, 26, 24,
                                        20,
                                        24, 26, 30, 26, 28, 20, 30, 30, 24, 30,
                                        24, 30, 30, 20, 26,
                                        40,
                                        32, 28,
                                        32, 24,
                                        25, 24, 24, 30, 26, 22,
                                        26, 17, 24, 15,
                                        26,30,24,
                                        24,
                                        26,
                                        22, 23, 26,
                                        23, 30, 26, 19, 26, 28, 26, 26, 26, 20,
                                        16, 12,18, 20, 20, 20 ,15, 15, 9, 16, 24, 18, 14


    };
}
