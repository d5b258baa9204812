// Stand-in for RePlugin's IBinderGetter: hands a plugin the binder of a host service when the
// plugin asks for it.
package com.qihoo360.replugin;

import android.os.IBinder;

public interface IBinderGetter {
    IBinder get();
}
