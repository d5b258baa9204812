// Stand-in for RePlugin's IBinderGetter (obfuscated b_2 in the host build): hands a plugin the
// binder of a host service when the plugin asks for it (a() = get()).
package com.qihoo360.replugin;

import android.os.IBinder;

public interface b_2 {
    IBinder a();
}
