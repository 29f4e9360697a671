/*
 * Keeps one sub-installer per piece in one shared, synchronized map.
 */
package com.zerog.ia.installer;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The sub-installers already read, by the piece that merges them.
 */
public class InstallerMetaDataCache {

    public static final InstallerMetaDataCache instance = new InstallerMetaDataCache();

    /**
     * Weak keys: an entry goes once nothing else strongly reaches its piece, and get then returns
     * null.
     */
    private final Map cache = new WeakHashMap();

    public synchronized InstallerMetaData get(Object piece) {
        return (InstallerMetaData) cache.get(piece);
    }

    public synchronized void put(Object piece, InstallerMetaData metaData) {
        cache.put(piece, metaData);
    }
}
