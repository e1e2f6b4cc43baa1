/*
 * Sharing targets, each carrying a display name in Chinese, plus a lookup by constant name.
 */
package com.obmero.babyshow.constants;

import java.io.Serializable;

public enum ShareType implements Serializable {
    weibo("新浪微博"),
    tqq("腾讯微博");

    private String cnName;

    private ShareType(String cnName) {
        this.cnName = cnName;
    }

    public String getCnName() {
        return cnName;
    }

    /**
     * Compares against the enum name, so "tqq" returns tqq. An unknown name returns null, and a
     * null name throws NullPointerException.
     */
    public static ShareType getByString(String name) {
        for (ShareType e : ShareType.values()) {
            if (name.equals(e.toString())) {
                return e;
            }
        }
        return null;
    }

}
