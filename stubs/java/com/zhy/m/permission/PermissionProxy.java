// Stand-in for MPermissions (not served): only the members this app calls.
package com.zhy.m.permission;

/**
 * Implemented by the checked-in {@code <ClassName>$$PermissionProxy} of each class that asks for
 * permissions; it calls that class's annotated methods for a request code.
 */
public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
