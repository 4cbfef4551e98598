/*
 * Packs different data into one class with shared fields, chosen by constructor and kind. The
 * int-and-object constructor sets first. The three-argument one sets second and root. The set
 * constructor uses kind 0 and stores the top-level ids in first and the fallback in second.
 * onActivityResult casts first to FirstFragment, so it works only where first holds one.
 */
package holders;

import androidx.activity.result.ActivityResultCallback;

import java.util.Set;

import navigation.ActionBarBase;

import ru.allavik.inetchecker.R;
import ru.allavik.inetchecker.fragments.FirstFragment;

/**
 * Three uses, told apart by kind: 27 the activity's binding (toolbar as second), 15 the permission
 * callback of first, a FirstFragment; the app bar configuration (top-level ids, fallback).
 */
public final class Holder implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object root;

    public Holder(int kind, Object first) {
        this(kind, first, null, null);
    }

    public Holder(int kind, Object second, Object root) {
        this(kind, null, second, root);
    }

    public Holder(Set<Integer> topLevelDestinationIds, Object fallback) {
        this(0, topLevelDestinationIds, fallback, null);
    }

    private Holder(int kind, Object first, Object second, Object root) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.root = root;
    }

    /** Kind 15: a granted permission opens the work screen, a denied one the No permission screen. */
    @Override
    public void onActivityResult(Boolean granted) {
        // The controller turns the chosen action id into its destination, and the null means that
        // destination gets no arguments.
        ActionBarBase.findFragmentNavController((FirstFragment) first).navigate(granted
                ? R.id.action_FirstFragment_to_WorkFragment : R.id.action_FirstFragment_to_NoPermFragment, null);
    }
}
