/*
 * Bridges the platform fingerprint callbacks to a FingerLockResultCallback. Start creates a
 * cancellation signal and begins authentication with the stored crypto object. A non-null signal
 * marks an attempt in progress. Success notifies the callback and then stops itself. A framework
 * error clears the signal and is reported with code 6 unless the cancel came from this handler's
 * own success path. An unrecognised finger is reported with code 1 while scanning continues.
 */
package com.nornenex.android.fingerlock;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import androidx.annotation.RequiresPermission;

/**
 * Runs fingerprint authentication through the Android {@link FingerprintManager} and reports
 * the results to a {@link FingerLockResultCallback}.
 */
@TargetApi(23)
public class FingerprintAuthHandler extends FingerprintManager.AuthenticationCallback {

    public final FingerprintManager.CryptoObject mCryptoObject;
    public FingerLockResultCallback mCallback;
    public CancellationSignal mCancellationSignal;
    /**
     * When true, the error delivered after this handler cancels is not passed to the callback.
     */
    public boolean mSelfCancelled;

    public FingerprintAuthHandler(final FingerprintManager.CryptoObject cryptoObject, final FingerLockResultCallback callback) {
        this.mCryptoObject = cryptoObject;
        this.mCallback = callback;
    }

    /**
     * The signal is non-null only between start and stop or an error, so ready means no
     * authentication is running.
     */
    public boolean isReady() {
        return mCancellationSignal == null;
    }

    public boolean isStarted() {
        return mCancellationSignal != null;
    }

    @Override
    public void onAuthenticationError(final int errMsgId,
                                      final CharSequence errString) {
        super.onAuthenticationError(errMsgId, errString);
        // An error ends the authentication.
        mCancellationSignal = null;
        if (null != mCallback && !mSelfCancelled) {
            mCallback.onFingerLockError(6, new Exception(errString.toString()));
        }
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        if (null != mCallback) {
            // The signal is left in place, so the attempt is still running and the user can try
            // again.
            mCallback.onFingerLockError(1, new Exception("Fingerprint not recognized, try again."));
        }
    }

    @Override
    public void onAuthenticationHelp(final int helpMsgId,
                                     final CharSequence helpString) {
        super.onAuthenticationHelp(helpMsgId, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(final FingerprintManager.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        if(null != mCallback) {
            mCallback.onFingerLockAuthenticationSucceeded();
        }
        // Passing true marks the cancel as self-made, so the error that follows is swallowed
        // instead of reported.
        stop(true);
    }

    @RequiresPermission("android.permission.USE_FINGERPRINT")
    public void start(final FingerprintManager fingerprintManager) {
        // With either argument null nothing starts, and isReady stays true.
        if (fingerprintManager != null && null != mCallback) {
            // Reset for each run so that a suppression left by an earlier success does not hide
            // errors from this one.
            mSelfCancelled = false;
            mCancellationSignal = new CancellationSignal();
            fingerprintManager
                    .authenticate(mCryptoObject, mCancellationSignal, 0 /* flags */, this, null /*handler*/);
        }
    }

    public void stop(final boolean calledFromCallback) {
        if (mCancellationSignal != null) {
            // An error that follows this cancel reaches the callback only when the argument was
            // false.
            mSelfCancelled = calledFromCallback;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

}
