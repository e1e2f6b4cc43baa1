package com.obmero.babyshow;

/**
 * Attribute ids use type byte 0x01. adsize is entry 0 and customdata is entry 2.
 */
public final class R$attr {
        /** Ad view size attribute. */
        public static final int adsize=0x7f010000;
        /** Custom keywords of the ad. */
        public static final int keyword=0x7f010001;
        /** Custom data of the ad. */
        public static final int customdata=0x7f010002;
    }
