package com.nornenex.android.fingerlock;

/**
 * Receives the state and the results of a fingerprint lock.
 */
public interface FingerLockResultCallback {

    void onFingerLockReady();

    void onFingerLockScanning(boolean ready);

    void onFingerLockAuthenticationSucceeded();

    /**
     * Code 0: no fingerprint enrolled; 1: a finger not recognised; 6: a system error.
     */
    void onFingerLockError(int error, Exception e);
}
