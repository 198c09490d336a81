/*
 * Holds the full name of the C2D_MESSAGE custom permission as a constant, so code can refer to it
 * by name.
 */
package net.garvedex.beautychance;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "net.garvedex.beautychance.permission.C2D_MESSAGE";
    }
}
