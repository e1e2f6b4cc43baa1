/*
 * Supplies the "audio" type and content for ResourceTaskProcessor: content maps "audio" to the
 * resource's remote path, and the extra map is empty.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AudioResourceTaskProcessor extends ResourceTaskProcessor {
    @Override
    protected final String getType() {
        return "audio";
    }

    @Override
    protected final Map buildContent(Resource resource) {
        Map content = new HashMap();
        String remotePath = resource.getRemotePath();
        // A blank remote path throws, so content is never built without the uploaded file's
        // location.
        if (StringUtils.isBlank(remotePath)) {
            throw new RuntimeException("remote path is null");
        }
        content.put("audio", remotePath);
        return content;
    }

    @Override
    protected final Map buildExtra(Resource resource) {
        return new HashMap();
    }
}
