/*
 * Single-method callback that is handed a result as two ints.
 */
package com.security.detection.root.listener;

public interface RootDetectionListener {

    void onRootDetectionResultReceived(int token, int mode);
}
