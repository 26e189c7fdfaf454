/*
 * Stand-in for cwac-saferoom's SQLCipherUtils: only the State that the launcher names.
 */
package com.commonsware.cwac.saferoom;

public class SQLCipherUtils {

    public enum State {
        DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED
    }
}
