// Stand-in for Firebase Messaging's intent service: counts the intents being handled and stops when none is left.
package com.google.firebase.messaging;

import android.content.Intent;

import unnamed.Task;

public class a {
    public int runningTasks;
    public boolean stopped;

    /** One intent's task finished. */
    public static void a(a service, Intent intent, Task task) {
        synchronized (service) {
            if (--service.runningTasks == 0) {
                service.stopped = true;
            }
        }
    }
}
