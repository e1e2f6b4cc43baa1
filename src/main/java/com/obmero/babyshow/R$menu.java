/*
 * Android menu resource IDs; exit_menu has type byte 0x0a and entry 0.
 */
package com.obmero.babyshow;

public final class R$menu {
        public static final int exit_menu = 0x7f0a0000;
    }
