/*
 * Reads a navigation XML resource in one pass. Fragment elements fill destinations, action
 * elements fill actions, and the navigation element gives the start id. Any read or parse failure
 * is rethrown as IllegalArgumentException.
 */
package navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;
import android.util.SparseIntArray;

import org.xmlpull.v1.XmlPullParser;

/** The screens (fragment elements) and actions of an XML graph with a startDestination. */
public final class NavigationGraph {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public final SparseArray<Destination> destinations = new SparseArray<>();
    /** Destination id of each action id. */
    public final SparseIntArray actions = new SparseIntArray();
    public int startDestination;

    public NavigationGraph(Context context, int resource) {
        try (XmlResourceParser parser = context.getResources().getXml(resource)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only start tags carry the attributes, so text and end tags are skipped.
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                // Ids are read as resource references, and an absent attribute gives 0.
                int id = parser.getAttributeResourceValue(ANDROID, "id", 0);
                if (tag.equals("navigation")) {
                    startDestination = parser.getAttributeResourceValue(null, "startDestination", 0);
                } else if (tag.equals("fragment")) {
                    destinations.put(id, new Destination(id, parser.getAttributeValue(ANDROID, "name"),
                            parser.getAttributeValue(ANDROID, "label")));
                } else if (tag.equals("action")) {
                    // Keyed by the action's own id, so the actions of all fragments share one map
                    // and a repeated id keeps the last destination.
                    actions.put(id, parser.getAttributeResourceValue(null, "destination", 0));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Can't read the navigation graph", e);
        }
    }
}
