/*
 * Supplies a fixed app identifier: getId always returns 1.
 */
package com.obmero.babyshow;

/** App基本信息 */
public class AppInfo {

    public static int getId() {
        return 1;
    }

}
