// Replacement for Firebase Remote Config (a server, not reached here): the published parameters
// are a properties file at the path that the system property remote.config.file gives.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private Properties active = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Makes the published parameters the active ones; true when the active values changed. */
    public Task<Boolean> fetchAndActivate() {
        // Here the returned task is already complete; the Firebase fetch finishes later, after a
        // network request.
        Properties published = new Properties();
        try (Reader reader = new FileReader(System.getProperty("remote.config.file", "stubs/remote-config.properties"))) {
            published.load(reader);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        boolean changed = !published.equals(active);
        active = published;
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
