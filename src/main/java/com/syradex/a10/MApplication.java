/*
 * Extends JyslApplication and, in onCreate after the parent's setup, registers one lifecycle
 * listener that covers every activity of the app. Only resume and stop events do anything: when
 * the activity's local class name contains MainActivity, the listener sends ON_ACTIVITY_RESUMED or
 * ON_ACTIVITY_STOPPED with an empty JSON object through MainActivity.SendMessage.
 */
package com.syradex.a10;

import android.app.Activity;
import android.os.Bundle;

import com.dcproxy.openapi.JyslApplication;

import org.json.JSONObject;

public class MApplication extends JyslApplication {

    ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            System.out.println("focus---> onActivityResumed() " + activity.getLocalClassName());
            // The check uses contains on the name relative to the package, so any activity whose
            // local class name includes MainActivity also matches.
            if (activity.getLocalClassName().contains("MainActivity"))
                MainActivity.SendMessage("ON_ACTIVITY_RESUMED", new JSONObject());
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            System.out.println("focus---> onActivityStopped() " + activity.getLocalClassName());
            if (activity.getLocalClassName().contains("MainActivity"))
                MainActivity.SendMessage("ON_ACTIVITY_STOPPED", new JSONObject());
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered once per process, after the parent's onCreate has run.
        this.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }
}
