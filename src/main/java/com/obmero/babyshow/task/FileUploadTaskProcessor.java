/*
 * Uploads a resource's local media, then queues the task that creates the resource on the server.
 * The resource is loaded by the task's ref object id and marked UPLOADING. An attached audio file
 * goes first, then an IMAGE or VIDEO file when no remote path exists yet. Upload keys are stored
 * in Config per local path, so a retry after a failure reuses the same key, and a failed upload
 * sets status NOT and throws. After each upload the resource is reloaded from the DAO before its
 * remote path is written, and a resource that is gone ends the task.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.ResourceDao;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FileUploadTaskProcessor implements TaskProcessor {
    @Override
    public void process(Task task) {

        // get resource from db
        ResourceDao resourceDao = DaoLocator.getResourceDao();
        int refObjectId = task.getRefObjectId();
        Resource resource = (Resource) resourceDao.findById(refObjectId);
        if (resource == null) {
            return;
        }

        // Status is saved before notifyObserver, so the stored record already shows UPLOADING when
        // observers are told.
        resource.setUploadStatus(UploadStatus.UPLOADING);
        resourceDao.updateById(resource);
        TaskManager.getInstance().notifyObserver(task);

        // try to upload audio first.
        String audioLocalPath = resource.getAudioPath();
        if (StringUtils.isNotBlank(audioLocalPath)) {
            // A remote path already recorded in Config for this local audio file is reused, and
            // the audio is not uploaded again.
            String remoteAudioPath = Config.getRemoteAudioPathWhenMultiPicUpload(audioLocalPath);
            if (StringUtils.isNotBlank(remoteAudioPath)) {
                resource.setRemoteAudioPath(remoteAudioPath);
                resource.setUploadStatus(UploadStatus.UPLOADING);
            }
            // Upload only when neither Config nor the resource supplies a remote audio path.
            if (StringUtils.isBlank(resource.getRemoteAudioPath())) {
                // The key is saved in Config before uploading, so a retry after a failure uploads
                // under the same name, e.g. 32 hex characters + ".3gpp".
                String audioUploadKey = Config.getRTBPUploadKey(audioLocalPath);
                if (StringUtils.isBlank(audioUploadKey)) {
                    audioUploadKey = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                    audioUploadKey = audioUploadKey + ".3gpp";
                    Config.setRTBPUploadKey(audioLocalPath, audioUploadKey);
                }

                DebugUtils.error("AUDIO key ", audioUploadKey);
                Map customParams = new HashMap();
                customParams.put("test", "test");

                boolean uploadSuccess = RemoteService.uploadRTBP("audio",
                        audioUploadKey, audioLocalPath);
                if (!uploadSuccess) {
                    resource.setUploadStatus(UploadStatus.NOT);
                    resourceDao.updateById(resource);
                    throw new RuntimeException("上传录音失败");
                }
                // Recording the key under the audio path lets later runs for the same file take
                // the reuse path above.
                Config.setRemoteAudioPathWhenMultiPicUpload(resource.getAudioPath(), audioUploadKey);
                // Reloading picks up changes made to the row during the upload, so status and
                // remote audio path are set again on the fresh copy.
                resource = (Resource) resourceDao.findById(refObjectId);
                if (resource == null) {
                    return;
                }
                resource.setUploadStatus(UploadStatus.UPLOADING);
                resource.setRemoteAudioPath(audioUploadKey);
            }
            // Saves the audio result; on the reuse path this saves the path taken from Config.
            resourceDao.updateById(resource);
        }

        // If resource is a image type, it maybe need to be upload.
        if (resource.getType() != ResourceType.NOTE
                && StringUtils.isBlank(resource.getRemotePath())) {
            // Reached only for non-NOTE resources without a remote path; an already uploaded
            // resource skips straight to queuing the create task, and types other than IMAGE or
            // VIDEO do nothing here.
            if (resource.getType() == ResourceType.IMAGE) {
                // Inside this branch the logged type label always resolves to "photo".
                DebugUtils.print("before upload Image: ", "data = " + resource.getData() + " type = "
                        + (resource.getType() == ResourceType.IMAGE ? "photo"
                                : (resource.getType() == ResourceType.AUDIO ? "audio"
                                        : (resource.getType() == ResourceType.VIDEO ? "video" : ""))));


                // Only high quality image or wifi can upload image with best
                // quality.
                String imageUploadKey = Config.getRTBPUploadKey(resource.getData());
                // Compress only when neither original-with-wifi nor high quality is set and no key
                // exists; the key is stored just after this step, so an existing key means an
                // earlier run got past it and the file is not compressed twice.
                if (Config.isOriginalImageWithWifi() == false
                        && Config.isHighQualityImage() == false && StringUtils.isBlank(imageUploadKey)) {
                    ImageUtils.compressHDImage(resource.getData());
                    // Width and height are read again after compression so the stored values match
                    // the file being uploaded.
                    resource.setImageHeight(ImageUtils.getImageHeight(resource.getData()));
                    resource.setImageWidth(ImageUtils.getImageWidth(resource.getData()));
                    resourceDao.updateById(resource);
                }

                if (StringUtils.isBlank(imageUploadKey)) {
                    imageUploadKey = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                    imageUploadKey = imageUploadKey + ".jpg";
                    Config.setRTBPUploadKey(resource.getData(), imageUploadKey);
                }

                DebugUtils.error("IMAGE key ", imageUploadKey);
                Map customParams = new HashMap();
                customParams.put("test", "test");

                boolean uploadSuccess = RemoteService.uploadRTBP("photo",
                        imageUploadKey, resource.getData());
                if (!uploadSuccess) {
                    resource.setUploadStatus(UploadStatus.NOT);
                    resourceDao.updateById(resource);
                    throw new RuntimeException("上传照片失败");
                }
                // Reloaded after the upload so the remote path is written on the current copy of
                // the row.
                resource = (Resource) resourceDao.findById(refObjectId);
                if (resource == null) {
                    return;
                }

                resource.setUploadStatus(UploadStatus.UPLOADING);
                resource.setRemotePath("qbox://" + imageUploadKey);
                resourceDao.updateById(resource);
            } else if (resource.getType() == ResourceType.VIDEO) {
                // Same reuse-or-create key rule as images and audio, with a ".3gp" suffix.
                String videoUploadKey = Config.getRTBPUploadKey(resource.getData());
                if (StringUtils.isBlank(videoUploadKey)) {
                    videoUploadKey = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                    videoUploadKey = videoUploadKey + ".3gp";
                    Config.setRTBPUploadKey(resource.getData(), videoUploadKey);
                }

                DebugUtils.error("VIDEO key ", videoUploadKey);
                Map customParams = new HashMap();
                customParams.put("test", "test");

                boolean uploadSuccess = RemoteService.uploadRTBP("video",
                        videoUploadKey,
                        resource.getData());
                if (!uploadSuccess) {
                    resource.setUploadStatus(UploadStatus.NOT);
                    resourceDao.updateById(resource);
                    throw new RuntimeException("上传视频失败");
                }

                resource = (Resource) resourceDao.findById(refObjectId);
                if (resource == null) {
                    return;
                }
                resource.setUploadStatus(UploadStatus.UPLOADING);
                resource.setRemotePath(videoUploadKey);
                resourceDao.updateById(resource);
            }
        }

        // Every path that reaches here queues the create task, including NOTE resources and
        // resources whose file was already uploaded.
        Task createTask = TaskBuilder.buildCreateResourceTask(resource);
        ServiceLocator.getTaskService().save(createTask);
    }
}
