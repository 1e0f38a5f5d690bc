/*
 * Shared activity base on AppCompatActivity; onPause only defers to the superclass, and
 * onRequestPermissionsResult replaces the permission-result callback without calling super.
 */
package app.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Always fails with a NullPointerException.
        throw null;
    }
}
