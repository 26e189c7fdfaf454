/*
 * Pairs the system fingerprint service with one callback; start() hands the callback to a new
 * FingerprintAuthHandler and then reports scanning.
 */
package com.nornenex.android.fingerlock;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Starts fingerprint authentication for one callback.
 */
public class FingerLockManager {

    public final FingerprintManager fingerprintManager;
    public final FingerLockResultCallback callback;

    public FingerLockManager(FingerprintManager fingerprintManager, FingerLockResultCallback callback) {
        this.fingerprintManager = fingerprintManager;
        this.callback = callback;
    }

    public void start() {
        new FingerprintAuthHandler(null, callback).start(fingerprintManager);
        // Reported with true as soon as the handler's start call returns.
        callback.onFingerLockScanning(true);
    }
}
