/*
 * Marks whether a version check or a download is running; each value carries the message shown
 * when another update is requested meanwhile.
 */
package com.obmero.babyshow.update;

enum UpdateState {
    checking("正在查询中"), downloading("正在下载中");

    private String info;

    private UpdateState(String info) {
        this.info = info;
    }

    public final String getInfo() {
        return info;
    }
}
