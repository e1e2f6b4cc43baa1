package com.obmero.babyshow.task;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.constants.TaskType;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AvatarUploadTaskProcessor implements TaskProcessor {

    @Override
    public void process(Task task) {
        String babyId = task.getData();
        String avatarPath = null;
        if (StringUtils.isBlank(babyId)) {
            // upload user avatar
            avatarPath = Config.getUserAvatar();
            if (StringUtils.isBlank(avatarPath)) {
                // With no local avatar recorded there is nothing to upload, so the task returns
                // normally.
                return;
            }

            DebugUtils.print("before upload avatar: ", "data = " + avatarPath + " type = Avatar");


            // A fresh key is made on each run (32 lowercase hex characters plus ".jpg"), so a
            // retry uploads under a new key.
            String avatarUploadKey = UUID.randomUUID().toString().replace("-", "").toLowerCase();
            avatarUploadKey = avatarUploadKey + ".jpg";

            DebugUtils.error("USER AVATAR Image key ", avatarUploadKey);


            Map customParams = new HashMap();
            customParams.put("test", "test");

            // Any failure inside this block, including the "failed 1" exception and saving the
            // commit task, is rethrown as "failed 2".
            try {
                boolean uploadSuccess = RemoteService.uploadFile2Qbox("avatar",
                        avatarUploadKey, "", avatarPath, "", customParams);
                if (!uploadSuccess) {
                    throw new RuntimeException("upload user avatar failed 1");
                }


                String remoteAvatar = "qbox://" + avatarUploadKey;
                // The remote avatar is stored in Config before the commit task is saved, and that
                // task carries the same string.
                Config.setRemoteAvatar(remoteAvatar);

                Task commitTask = TaskBuilder
                        .buildTask(TaskType.COMMIT_USER_AVATAR, remoteAvatar);
                ServiceLocator.getTaskService().save(commitTask);
            } catch (Exception e) {
                throw new RuntimeException("upload user avatar failed 2");
            }
        } else {
            // upload baby avatar
            avatarPath = Config.getBabyAvatar(String.valueOf(babyId));
            if (StringUtils.isBlank(avatarPath)) {
                return;
            }

            CallResult result = RemoteService
                    .uploadFile(avatarPath, "bbface");
            if (result.isSuccess() == false) {
                throw new RuntimeException("upload baby avatar failed");
            }

            String remoteAvatar = result.getString("uri");
            // A blank uri throws even when the call reported success.
            if (StringUtils.isBlank(remoteAvatar)) {
                throw new RuntimeException("remoteAvatar is empty");
            }
            Config.setBabyRemoteAvatar(remoteAvatar, babyId);
        }
    }
}
