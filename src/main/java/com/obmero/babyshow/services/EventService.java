/*
 * Class with no members.
 */
package com.obmero.babyshow.services;

public class EventService {
}
