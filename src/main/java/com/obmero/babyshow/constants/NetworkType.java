/*
 * Connection kind: none, Wi-Fi or mobile data.
 */
package com.obmero.babyshow.constants;

public enum NetworkType {
    NONE,
    WIFI,
    MOBILE;
}
