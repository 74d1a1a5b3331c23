package com.ta.dw.tiaobapplication;

/**
 * Holds permission name constants; JPUSH_MESSAGE is the only one defined.
 */
public final class Manifest {
    public static final class permission {
        /**
         * The name of the push permission.
         */
        public static final String JPUSH_MESSAGE = "com.sdqp.game.permission.JPUSH_MESSAGE";
    }
}
