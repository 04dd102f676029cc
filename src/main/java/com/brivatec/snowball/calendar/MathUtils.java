package com.brivatec.snowball.calendar;

/** Small number helpers for the calendar views. */
public final class MathUtils {

    private MathUtils() {
    }

    /** value held within [low, high]. */
    public static int constrain(int value, int low, int high) {
        return value < low ? low : (value > high ? high : value);
    }
}
