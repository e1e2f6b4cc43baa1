/*
 * Android animation resource IDs for the app package: fixed ints that the platform's animation
 * loaders take in place of a file name. All twelve share type byte 0x04, with indices 0x00 to 0x0b
 * in listed order.
 */
package com.obmero.babyshow;

public final class R$anim {
    public static final int fade_in = 0x7f040000;
    public static final int fade_out = 0x7f040001;
    public static final int push_down_in = 0x7f040002;
    public static final int push_down_out = 0x7f040003;
    public static final int push_up_in = 0x7f040004;
    public static final int push_up_out = 0x7f040005;
    public static final int rotate_90_clockwise = 0x7f040006;
    public static final int rotate_90_counterclockwise = 0x7f040007;
    public static final int slide_left_in = 0x7f040008;
    public static final int slide_left_out = 0x7f040009;
    public static final int slide_right_in = 0x7f04000a;
    public static final int slide_right_out = 0x7f04000b;
}
