/*
 * Four user-list categories: search, recommend, same age and same city.
 */
package com.obmero.babyshow.constants;

public enum GuideUserType {
    SEARCH,
    RECOMMEND,
    SAME_AGE,
    SAME_CITY
}
