package com.nornenex.android.fingerlock;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point of the fingerprint lock. The context passed in receives the callbacks.
 */
public class FingerLock {

    /**
     * Throws NullKeyException for an empty key name and an exception where the device has no
     * fingerprint hardware. Once this has returned, the context is told that the lock is ready, or
     * gets error 0 where no fingerprint is enrolled.
     */
    public static FingerLockManager initialize(Context context, String keyName) throws Exception {
        if (keyName == null || keyName.isEmpty()) {
            throw new NullKeyException();
        }
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            throw new Exception("No fingerprint hardware");
        }
        final FingerLockResultCallback callback = (FingerLockResultCallback) context;
        final FingerLockManager manager = new FingerLockManager(fingerprintManager, callback);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (manager.fingerprintManager.hasEnrolledFingerprints()) {
                    callback.onFingerLockReady();
                } else {
                    callback.onFingerLockError(0, new Exception("No fingerprint enrolled"));
                }
            }
        });
        return manager;
    }
}
