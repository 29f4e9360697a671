/*
 * Stand-in: the native Windows registry calls (a JNI library on Windows). An in-memory registry
 * with the predefined root keys, keys, typed values stored as raw bytes (1 REG_SZ, 2 REG_EXPAND_SZ,
 * 3 REG_BINARY, 4 REG_DWORD) and handles opened with an access mask. Names are case-insensitive.
 * Errors carry the native codes: 2 missing key or value, 5 handle lacks the access asked for,
 * 6 unknown handle, 13 value of another type, 87 no key named. deleteKey removes the key with its
 * subtree; one registry view, so the WOW64 bits are ignored.
 */
package com.zerog.util.nativelib.win32;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Registry {

    public static final int HKEY_CLASSES_ROOT = 0x80000000;
    public static final int HKEY_CURRENT_USER = 0x80000001;
    public static final int HKEY_LOCAL_MACHINE = 0x80000002;
    public static final int HKEY_USERS = 0x80000003;
    public static final int HKEY_CURRENT_CONFIG = 0x80000005;

    private static final int QUERY_VALUE = 1, SET_VALUE = 2, CREATE_SUB_KEY = 4;

    private static final class Key {
        final Map<String, Key> subKeys = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, Object[]> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER); // {type, bytes}
    }

    private static final class Handle {
        final Key key;
        final int access;
        Handle(Key key, int access) {
            this.key = key;
            this.access = access;
        }
    }

    private static final Map<Integer, Handle> handles = new HashMap<>();
    private static int nextHandle = 1;

    static {
        for (int root : new int[] {HKEY_CLASSES_ROOT, HKEY_CURRENT_USER, HKEY_LOCAL_MACHINE, HKEY_USERS, HKEY_CURRENT_CONFIG}) {
            handles.put(root, new Handle(new Key(), -1));
        }
    }

    public static synchronized int openKey(int parent, String subKey, int access) throws Win32Exception {
        return open(parent, subKey, access, false);
    }

    /** Opens the key, creating it and any missing key on its path. */
    public static synchronized int createKey(int parent, String subKey, int access) throws Win32Exception {
        return open(parent, subKey, access, true);
    }

    public static synchronized void closeKey(int handle) throws Win32Exception {
        if (handle > 0 && handles.remove(handle) == null) {
            throw new Win32Exception(6);
        }
    }

    public static synchronized void deleteKey(int parent, String subKey, int samDesired) throws Win32Exception {
        String[] names = names(subKey);
        if (names.length == 0) {
            throw new Win32Exception(87);
        }
        Key key = key(parent, 0);
        for (int i = 0; i < names.length - 1; i++) {
            key = child(key, names[i]);
        }
        if (key.subKeys.remove(names[names.length - 1]) == null) {
            throw new Win32Exception(2);
        }
    }

    public static synchronized int queryKeySubKeyCnt(int handle) throws Win32Exception {
        return key(handle, QUERY_VALUE).subKeys.size();
    }

    public static synchronized int queryKeyValueCnt(int handle) throws Win32Exception {
        return key(handle, QUERY_VALUE).values.size();
    }

    public static synchronized int getValueType(int handle, String name) throws Win32Exception {
        return (Integer) value(handle, name)[0];
    }

    public static synchronized String getStringValue(int handle, String name) throws Win32Exception {
        byte[] data = typed(handle, name, 1, 2);
        String s = new String(data, StandardCharsets.UTF_16LE);
        return s.endsWith("\0") ? s.substring(0, s.length() - 1) : s;
    }

    public static synchronized int getIntValue(int handle, String name) throws Win32Exception {
        return ByteBuffer.wrap(typed(handle, name, 4, 4)).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    public static synchronized byte[] getBinaryValue(int handle, String name) throws Win32Exception {
        return ((byte[]) value(handle, name)[1]).clone();
    }

    public static synchronized void setValue(int handle, String name, String value) throws Win32Exception {
        put(handle, name, 1, (value + "\0").getBytes(StandardCharsets.UTF_16LE));
    }

    public static synchronized void setValue(int handle, String name, int value) throws Win32Exception {
        put(handle, name, 4, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
    }

    public static synchronized void setValue(int handle, String name, byte[] value) throws Win32Exception {
        put(handle, name, 3, value.clone());
    }

    public static synchronized void deleteKeyValue(int handle, String name) throws Win32Exception {
        if (key(handle, SET_VALUE).values.remove(name) == null) {
            throw new Win32Exception(2);
        }
    }

    private static int open(int parent, String subKey, int access, boolean create) throws Win32Exception {
        Key key = key(parent, create ? CREATE_SUB_KEY : 0);
        for (String name : names(subKey)) {
            if (create) {
                key = key.subKeys.computeIfAbsent(name, n -> new Key());
            } else {
                key = child(key, name);
            }
        }
        handles.put(nextHandle, new Handle(key, access));
        return nextHandle++;
    }

    private static String[] names(String subKey) {
        return subKey.isEmpty() ? new String[0] : subKey.split("\\\\");
    }

    private static Key child(Key key, String name) throws Win32Exception {
        Key child = key.subKeys.get(name);
        if (child == null) {
            throw new Win32Exception(2);
        }
        return child;
    }

    private static Key key(int handle, int need) throws Win32Exception {
        Handle h = handles.get(handle);
        if (h == null) {
            throw new Win32Exception(6);
        }
        if ((h.access & need) != need) {
            throw new Win32Exception(5);
        }
        return h.key;
    }

    private static Object[] value(int handle, String name) throws Win32Exception {
        Object[] v = key(handle, QUERY_VALUE).values.get(name);
        if (v == null) {
            throw new Win32Exception(2);
        }
        return v;
    }

    private static byte[] typed(int handle, String name, int type, int otherType) throws Win32Exception {
        Object[] v = value(handle, name);
        if ((Integer) v[0] != type && (Integer) v[0] != otherType) {
            throw new Win32Exception(13);
        }
        return (byte[]) v[1];
    }

    private static void put(int handle, String name, int type, byte[] data) throws Win32Exception {
        key(handle, SET_VALUE).values.put(name, new Object[] {type, data});
    }
}
