/*
 * Names the kinds of task, mostly create, update and delete operations on resources, posts,
 * memorabilia and baby status, plus uploads and sync.
 */
package com.obmero.babyshow.constants;

public enum TaskType {
    FILE_UPLOAD,
    CREATE_RESOURCE,
    DELETE_RESOURCE,
    BABY_INFO,
    COMMIT_USER_AVATAR,
    BIG_THING,
    UPLOAD_AVATAR,
    SYNC,
    CREATE_POST,
    UPDATE_POST,
    DELETE_POST,
    APPLY_WTX,
    CREATE_MEMORABILIA,
    UPDATE_MEMORABILIA,
    DELETE_MEMORABILIA,
    CREATE_BABYSTATUS,
    UPDATE_BABYSTATUS,
    DELETE_BABYSTATUS
}
