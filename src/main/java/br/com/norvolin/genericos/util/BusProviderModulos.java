package br.com.norvolin.genericos.util;

import com.squareup.otto.Bus;

/**
 * The Otto bus shared by the modules that subscribe with @Subscribe (posts on the main thread).
 */
public class BusProviderModulos {
    /**
     * One bus for the whole process. Otto's default Bus requires the main thread.
     */
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
