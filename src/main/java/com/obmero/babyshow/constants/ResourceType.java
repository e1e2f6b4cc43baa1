/*
 * Maps each local resource kind to its remote type string and back. The reverse lookup throws
 * instead of returning null when nothing matches.
 */
package com.obmero.babyshow.constants;

import com.obmero.babyshow.utils.StringUtils;

public enum ResourceType {
    IMAGE("photo"),
    AUDIO("audio"),
    VIDEO("video"),
    BODY("bbgrow"),
    NOTE("text"),
    LOCATION("position"),
    MOOD("emotion"),
    STATUS("status");

    private String remoteType;

    private ResourceType(String remoteType) {
        this.remoteType = remoteType;
    }

    public String getRemoteType() {
        return remoteType;
    }

    /**
     * Scans values() in declaration order with a case-sensitive equals, so "photo" gives IMAGE and
     * "bbgrow" gives BODY. "Photo" or any unknown string throws, and blank input throws before the
     * scan.
     */
    public static ResourceType getResourceTypeByRemoteType(String remoteType) {
        if(StringUtils.isBlank(remoteType)) {
            throw new RuntimeException("remoteType can't be null, pls. check!");
        }

        for(ResourceType resourceType : values()) {
            if(resourceType.getRemoteType().equals(remoteType)) {
                return resourceType;
            }
        }

        throw new RuntimeException("can't get the resource type with remoteType: " +remoteType);
    }
}
