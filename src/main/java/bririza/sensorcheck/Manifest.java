/*
 * Exposes one permission name string, C2D_MESSAGE, under Manifest.permission.
 */
package bririza.sensorcheck;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "bririza.sensorcheck.permission.C2D_MESSAGE";
    }
}
