// Stand-in for the CIA phone-verification SDK (cn.alrilia, not served), written from what
// CIAService calls: loads the SDK's optional modules into its service; the stand-in has none.
package cn.alrilia.sdk.module;

import android.app.Service;
import android.content.Context;

public class ModuleLoader {
    public ModuleLoader(Context context) {
    }

    public void load() {
    }

    public void onServiceCreate(Service service) {
    }

    public void onServiceStart(Service service) {
    }

    public void onServiceDestroy(Service service) {
    }
}
