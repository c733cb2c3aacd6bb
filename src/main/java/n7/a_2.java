package n7;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The measurement SDK: keeps the listeners registered for its logged events.
 */
public class a_2 {
    /**
     * Told about one logged event.
     */
    public interface a_3 {
        void a(long timestamp, Bundle params, String origin, String name);
    }

    private final List<a_3> listeners = new CopyOnWriteArrayList<>();

    public void a(a_3 listener) {
        listeners.add(listener);
    }
}
