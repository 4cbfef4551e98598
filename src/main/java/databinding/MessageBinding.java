/*
 * Holds the root layout, back button and message text view of a message screen, each set once when
 * the object is built.
 */
package databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of a message screen. */
public final class MessageBinding {
    public final ConstraintLayout root;
    public final Button backButton;
    public final TextView messageView;

    public MessageBinding(ConstraintLayout root, Button backButton, TextView messageView) {
        this.root = root;
        this.backButton = backButton;
        this.messageView = messageView;
    }
}
