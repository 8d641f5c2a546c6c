/*
 * Stand-in for the version-check library's download listener (com.allenliu.versionchecklib, not
 * served), named as CustomVersionDialogActivity implements it. Called on the main thread.
 */
package com.allenliu.versionchecklib.a;

import java.io.File;

public interface a_2 {
    /** The download failed. */
    void ky();

    /** The download finished into this file. */
    void e(File file);

    /** Percent downloaded so far. */
    void ck(int progress);
}
