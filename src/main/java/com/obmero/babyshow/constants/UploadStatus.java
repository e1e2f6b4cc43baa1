/*
 * Upload progress of an item; the string 'UPLOADED' is what AbstractDao.findUploaded filters on.
 */
package com.obmero.babyshow.constants;

public enum UploadStatus {
    NOT,
    UPLOADING,
    UPLOADED
}
