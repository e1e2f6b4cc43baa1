/*
 * Supplies the "bbgrow" type and an extra map for ResourceTaskProcessor: height and weight, read
 * through a GrowResource built from the resource, are wrapped in a JSONObject stored under the
 * type key.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.model.GrowResource;
import com.obmero.babyshow.model.Resource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GrowResourceTaskProcessor extends ResourceTaskProcessor {

    @Override
    protected final String getType() {
        return "bbgrow";
    }

    @Override
    protected final Map buildExtra(Resource resource) {
        GrowResource growResource = new GrowResource(resource);

        Map tempExtraMap = new HashMap();
        tempExtraMap.put("height", growResource.getHeight());
        tempExtraMap.put("weight", growResource.getWeight());

        Map extra = new HashMap();
        // Using getType() as the key keeps it equal to the type string, giving {"bbgrow":
        // {"height": ..., "weight": ...}}.
        extra.put(this.getType(), new JSONObject(tempExtraMap));
        return extra;
    }
}
