/*
 * Android array resource IDs with type byte 0x06. Indices 0 to 5 run menu, bgmenu, menuex,
 * default_emotion_texts, sex_array, network_setting_array, which is not the declaration order.
 */
package com.obmero.babyshow;

public final class R$array {
    public static final int bgmenu = 0x7f060001;
    public static final int default_emotion_texts = 0x7f060003;
    public static final int menu = 0x7f060000;
    public static final int menuex = 0x7f060002;
    public static final int network_setting_array = 0x7f060005;
    public static final int sex_array = 0x7f060004;
}
