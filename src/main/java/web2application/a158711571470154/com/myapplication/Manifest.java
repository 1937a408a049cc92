/*
 * Holds the C2D_MESSAGE permission string, built from the app's package name, as a constant.
 */
package web2application.a158711571470154.com.myapplication;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "web2application.a158711571470154.com.myapplication.permission.C2D_MESSAGE";
    }
}
