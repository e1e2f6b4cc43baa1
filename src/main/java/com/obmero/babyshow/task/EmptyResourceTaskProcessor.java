/*
 * Reports an empty type string and leaves every other step to ResourceTaskProcessor.
 */
package com.obmero.babyshow.task;

public class EmptyResourceTaskProcessor extends ResourceTaskProcessor {
    @Override
    protected final String getType() {
        return "";
    }
}
