/*
 * Cancel hook; ProgressSubscriber implements it by unsubscribing its request.
 */
package com.velmevan.library.http;

public interface IProgressCancelListener {
    void onCancelProgress();
}
