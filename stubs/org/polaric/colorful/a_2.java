/*
 * Stand-in for Colorful's themed activity (see Colorful): an AppCompatActivity that applies the
 * stored primary colour each time it comes to the front.
 */
package org.polaric.colorful;

import android.support.v7.app.AppCompatActivity;

public class a_2 extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        Colorful.getThemeDelegate().apply(this);
    }
}
