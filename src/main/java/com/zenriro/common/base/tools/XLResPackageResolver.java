package com.zenriro.common.base.tools;

import android.content.Context;

/** A resource id looked up by type and name in the app's package (0 when there is none). */
public final class XLResPackageResolver {
    private XLResPackageResolver() {
    }

    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
