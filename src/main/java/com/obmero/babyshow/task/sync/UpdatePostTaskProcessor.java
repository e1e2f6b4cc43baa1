/*
 * Applies an update-post sync task. The task's data is turned into JSON and parsed into a
 * resource, which is matched to the stored resource by its remote id and written over that row.
 * The tag for the resource is then removed and saved again. When no stored resource has that
 * remote id, nothing is changed.
 */
package com.obmero.babyshow.task.sync;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.ResourceDao;
import com.obmero.babyshow.model.AudioResource;
import com.obmero.babyshow.model.PhotoResource;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.task.TaskProcessor;
import com.obmero.babyshow.utils.JSONUtils;
import com.obmero.babyshow.utils.StringUtils;

/**
 * Processor for process update post task
 */
public class UpdatePostTaskProcessor implements TaskProcessor {

    @Override
    public void process(Task task) {
        Resource resource = RemoteJsonParser.parseResource(JSONUtils .toJSON(task.getData()));

        ResourceDao resourceDao = DaoLocator.getResourceDao();

        // The parsed resource holds only remote data, so the local row is found by remote id to
        // learn its local id.
        Resource existResource = resourceDao.findResourceByPostId(resource.getRemoteId());

        if (existResource != null) {
            //keep the local data of photo and audio resources
            if (resource instanceof PhotoResource || resource instanceof AudioResource) {
                resource.setData(existResource.getData());
            }

            // Copying the local id is what makes updateById hit the existing row, and the tag
            // steps below are keyed on it too.
            resource.setId(existResource.getId());

            //update the colloection
            resourceDao.updateById(resource);
            //delete old tag
            resourceDao.deleteTagByResourceColId(resource.getId());

            //insert new tag
            String tag = resource.getRemoteId();
            // The remote id is used as the tag when it is not blank; otherwise the local id,
            // converted with intValue, is passed instead.
            if (StringUtils.isNotBlank(tag)) {
                resourceDao.saveNewTagIfNew(tag);
            } else {
                resourceDao.saveNewTagIfNew(resource.getId().intValue());
            }
        }
    }

}
