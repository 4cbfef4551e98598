/*
 * Holds one graph screen as NavigationGraph reads it. When the screen is shown, the
 * FragmentManager's factory instantiates className.
 */
package navigation;

/** A screen of the navigation graph: its id, the fragment class that shows it and its title. */
public final class Destination {
    public final int id;
    public final String className;
    public final CharSequence label;

    public Destination(int id, String className, CharSequence label) {
        this.id = id;
        this.className = className;
        this.label = label;
    }
}
