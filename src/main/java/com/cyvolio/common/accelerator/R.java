package com.cyvolio.common.accelerator;

public final class R {

    public static final class string {
        public static final int app_name = 2131820868;

        private string() {
        }
    }


}
