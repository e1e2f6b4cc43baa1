/*
 * Sends a WTX request for a stored resource: the task data holds the local resource id, the
 * resource is loaded through the resource DAO, and its remote id is passed to
 * RemoteService.applyWTX.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

public class ApplyWTXTaskProcessor implements TaskProcessor {
    @Override
    public void process(Task task) {
        // Task data must be a decimal integer string, or parseInt throws NumberFormatException.
        int resourceId = Integer.parseInt(task.getData());

        Resource resource = (Resource) DaoLocator.getResourceDao().findById(resourceId);
        if (resource == null) {
            throw new RuntimeException("wtx resource is null");
        }
        String remoteId = resource.getRemoteId();
        // The request needs the server-side id, so a resource without a remote id throws.
        if (StringUtils.isBlank(remoteId)) {
            throw new RuntimeException("wtx request can't be done before the post has been submitted");
        }
        CallResult result = RemoteService.applyWTX(remoteId);
        if (result.isSuccess() == false) {
            throw new RuntimeException("Apply WTX failed");
        }
    }
}
