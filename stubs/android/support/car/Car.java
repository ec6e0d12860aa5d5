/*
 * Stand-in for the car support library's Car (no registry serves that library). connect() looks
 * up the vehicle, registered under VEHICLE_SERVICE, on the main looper and tells the callback
 * onConnected once it is found; "vendor_extension" is android.car's real CarVendorExtensionManager
 * over that vehicle.
 */
package android.support.car;

import android.car.hardware.CarVendorExtensionManager;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ServiceManager;
import android.util.Log;

public class Car {
    public static final String VEHICLE_SERVICE = "car_service";
    private static final String TAG = "Car";
    private final Context mContext;
    private final CarConnectionCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IBinder mVehicle;

    private Car(Context context, CarConnectionCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public static Car createCar(Context context, CarConnectionCallback callback) {
        return new Car(context, callback);
    }

    public void connect() {
        mHandler.post(() -> {
            mVehicle = ServiceManager.getService(VEHICLE_SERVICE);
            if (mVehicle == null) {
                Log.e(TAG, "no vehicle service " + VEHICLE_SERVICE);
                return;
            }
            mCallback.onConnected(this);
        });
    }

    public Object getCarManager(String serviceName) throws CarNotConnectedException {
        if (mVehicle == null) {
            throw new CarNotConnectedException("car not connected");
        }
        // Any name other than vendor_extension gives null in this stub, whereas the support
        // library's Car hands out a manager for each service name it knows.
        if (!"vendor_extension".equals(serviceName)) {
            return null;
        }
        return new CarVendorExtensionManager(new android.car.Car(mContext, null, mHandler), mVehicle);
    }
}
