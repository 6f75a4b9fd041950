// Stand-in for the permission-request listener of the flutter_local_notifications plugin (renamed f in the app).
package com.dexterous.flutterlocalnotifications;

public interface f_2 {
    /** The permission request ended: granted or not. */
    void n(boolean granted);

    /** Another permission request is already in progress. */
    void f();
}
