// Stand-in for the VPN engine (a device: not rebuilt): the profile manager. Each profile is kept as a
// serialized file in the app's files dir, and the list of profile names in shared preferences.
package manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltavan.vpnssb.core.VpnLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import model.ServerProfile;

public class Manager {
    private static final String PREFS = "VPNList";
    private static final String KEY = "vpnlist";

    public static Manager instance;

    /** Profiles by name. */
    public final Map<String, ServerProfile> connections = new HashMap<>();

    public void loadProfiles(Context context) {
        Set<String> names = prefs(context).getStringSet(KEY, Collections.emptySet());
        for (String name : names) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(profileFile(context, name)))) {
                connections.put(name, (ServerProfile) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                // A profile that can't be read is left out, as if it had never been saved.
                VpnLog.logException("Loading VPN profile " + name, e);
            }
        }
    }

    public static void saveProfile(Context context, ServerProfile profile) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(profileFile(context, profile.name)))) {
            out.writeObject(profile);
        }
    }

    public void saveProfileList(Context context) {
        prefs(context).edit().putStringSet(KEY, new HashSet<>(connections.keySet())).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static File profileFile(Context context, String name) throws IOException {
        return new File(context.getFilesDir(), URLEncoder.encode(name, "UTF-8") + ".vp");
    }
}
