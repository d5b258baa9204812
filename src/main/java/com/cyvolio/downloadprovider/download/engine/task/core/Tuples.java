package com.cyvolio.downloadprovider.download.engine.task.core;

/** Small value pairs. */
public final class Tuples {
    private Tuples() {
    }

    public static final class Pair<A, B> {
        public final A first;
        public final B second;

        public Pair(A first, B second) {
            this.first = first;
            this.second = second;
        }
    }
}
