package com.obmero.babyshow.remote;

import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.io.File;

/**
 * 远程资源本地化
 *
 */
public class RemoteResourceLoader {

    /**
     * 根据资源URL获取本地文件路径
     *
     * @param url
     * @return 本地文件路径，无法获取时为null
     */
    public static String load(String url) {
        // Starts true so that a cached path, or the null set when offline, survives the check
        // below. Only a failed download forces null.
        boolean ok = true;

        //获取文件路径
        String path = CacheService.getFilePath(url);

        //若未缓存，则下载后缓存
        if (!StringUtils.isNotBlank(path)) {
            //download
            if (NetworkUtils.hasConnection()) {
                // The extension is taken from the last dot, e.g. "x/a.jpg" gives ".jpg". With no
                // dot inside the last path segment (query and fragment ignored), ".cah" is used.
                String name = url.replaceAll("[?#].*$", "");
                int index = name.lastIndexOf(".");
                String extension = index > name.lastIndexOf("/") + 1 ? name.substring(index, name.length()) : ".cah";
                File tempFile = StorageManager.createNewFile(extension);

                ok = RemoteService.downloadFile(url, tempFile);

                if (ok) {
                    //cache it
                    CacheService.saveFile(url, tempFile);
                    // Re-read from the cache rather than using tempFile, so callers always get the
                    // cached location.
                    path = CacheService.getFilePath(url);
                }
            } else {
                //无网络连接
                path = null;
            }
        }

        path = !ok ? null : path;

        return path;
    }

}
