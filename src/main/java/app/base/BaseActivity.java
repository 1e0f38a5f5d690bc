package app.base;

import b.b.c.j;

/**
 * Subclasses inherit the throwing permission-result override unless they replace it.
 */
public class BaseActivity extends j {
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
