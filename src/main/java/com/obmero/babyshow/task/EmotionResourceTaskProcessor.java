/*
 * Supplies the "emotion" type and an extra map for ResourceTaskProcessor; content is left to the
 * base class.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.model.Resource;

import java.util.HashMap;
import java.util.Map;

public class EmotionResourceTaskProcessor extends ResourceTaskProcessor {
    @Override
    protected final String getType() {
        return "emotion";
    }

    @Override
    protected final Map buildExtra(Resource resource) {
        Map extra = new HashMap();
        // Resource data must parse as an int, e.g. "3" gives {"emotion": 3}.
        extra.put("emotion", Integer.parseInt(resource.getData()));
        return extra;
    }
}
