/*
 * Starts the local server and the app under Robolectric, then prints the toolbar title and every
 * text on the start screen, walking the view tree depth first in child order.
 */
package ru.allavik.inetchecker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import netmon.NetmonServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: Robolectric hosts the app as a phone would, and this prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        NetmonServer.start();
        MainActivity activity = Screens.start();
        System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        print(Screens.shown(activity).requireView());
    }

    private static void print(View view) {
        // Button extends TextView, so button labels print too; leaf views that show no text print
        // nothing.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
