/*
 * Stand-in for the support library's TaskStackBuilder with the create(Context) factory that
 * support-v4 r7 lacks; the work is handed on to the framework's TaskStackBuilder. Replaces r7's
 * class of the same name.
 */
package android.support.v4.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Framework-backed, so unlike the support class it needs API 16.
 */
public class TaskStackBuilder {

    private final android.app.TaskStackBuilder stackBuilder;

    private TaskStackBuilder(Context context) {
        stackBuilder = android.app.TaskStackBuilder.create(context);
    }

    public static TaskStackBuilder create(Context context) {
        return new TaskStackBuilder(context);
    }

    public TaskStackBuilder addParentStack(Class<?> sourceActivityClass) {
        stackBuilder.addParentStack(sourceActivityClass);
        return this;
    }

    public TaskStackBuilder addNextIntent(Intent nextIntent) {
        stackBuilder.addNextIntent(nextIntent);
        return this;
    }

    public PendingIntent getPendingIntent(int requestCode, int flags) {
        return stackBuilder.getPendingIntent(requestCode, flags);
    }
}
