/*
 * Stand-in for the car support library's CarNotConnectedException (no registry serves that
 * library): a checked exception, thrown while the car is not connected.
 */
package android.support.car;

public class CarNotConnectedException extends Exception {
    public CarNotConnectedException(String message) {
        super(message);
    }
}
