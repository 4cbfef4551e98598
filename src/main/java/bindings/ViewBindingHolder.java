/*
 * Holds a screen's root view and three child views as fields that never change, with kind telling
 * which screen they belong to.
 */
package bindings;

import android.view.View;

/** A screen's views: its root and the three it keeps, told apart by kind (10 start, 11 result). */
public final class ViewBindingHolder {
    public final View root;
    public final View first;
    public final View second;
    public final View third;
    public final int kind;

    public ViewBindingHolder(View root, View first, View second, View third, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
