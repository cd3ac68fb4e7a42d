/*
 * Stand-in for the support library's ContextCompat, which support-v4 r7 lacks: only the members
 * the app calls, handed on to the Android framework.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * Unlike the support class, no fallback below API 23.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
