/*
 * Event categories: festival, traditional, two vaccine groups, user and sys.
 */
package com.obmero.babyshow.constants;

public enum EventType {
    festival,
    traditional,
    group_one_vaccines,
    group_two_vaccines,
    user,
    sys;
}
