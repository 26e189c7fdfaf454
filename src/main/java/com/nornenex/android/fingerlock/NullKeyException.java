/*
 * Checked exception with no message or cause; its type alone identifies the condition.
 */
package com.nornenex.android.fingerlock;

public class NullKeyException extends Exception {

    public NullKeyException() {
        super();
    }

}
