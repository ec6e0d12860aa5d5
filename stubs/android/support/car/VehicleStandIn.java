/*
 * Stand-in for the vehicle behind the car service (a device that can't run here): it serves the
 * vendor INT32_VEC properties of the display settings, keeps each value set on it, and sends a
 * property value from the car to the registered listeners with sendSpiMsg.
 */
package android.support.car;

import android.car.hardware.CarPropertyConfig;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.property.CarPropertyEvent;
import android.car.hardware.property.ICarProperty;
import android.car.hardware.property.ICarPropertyEventListener;
import android.os.RemoteException;

import com.android.car.internal.property.AsyncPropertyServiceRequestList;
import com.android.car.internal.property.CarPropertyConfigList;
import com.android.car.internal.property.CarSubscription;
import com.android.car.internal.property.GetPropertyConfigListResult;
import com.android.car.internal.property.IAsyncPropertyResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VehicleStandIn extends ICarProperty.Stub {
    /** 0x4107 and 0x4207 from the car; screen setting, camera setting and display mode to it. */
    private static final int[] PROPERTY_IDS = {557924615, 557924871, 557925392, 557925408, 557925410};
    private static final int AREA_TYPE_GLOBAL = 0x01000000;
    private final Map<Integer, CarPropertyConfig<Integer[]>> mConfigs = new HashMap<>();
    private final Set<ICarPropertyEventListener> mListeners = new LinkedHashSet<>();
    /** Each value set on the vehicle, by property id. */
    public final Map<Integer, Integer[]> values = new HashMap<>();

    public VehicleStandIn() {
        for (int id : PROPERTY_IDS) {
            mConfigs.put(id, CarPropertyConfig.newBuilder(Integer[].class, id, AREA_TYPE_GLOBAL)
                    .addArea(0)
                    .setAccess(CarPropertyConfig.VEHICLE_PROPERTY_ACCESS_READ_WRITE)
                    .setChangeMode(CarPropertyConfig.VEHICLE_PROPERTY_CHANGE_MODE_ONCHANGE)
                    .build());
        }
    }

    /** An SPI message from the car: the value reaches every registered listener. */
    public void sendSpiMsg(int propertyId, Integer[] value) throws RemoteException {
        List<CarPropertyEvent> events = Collections.singletonList(new CarPropertyEvent(
                CarPropertyEvent.PROPERTY_EVENT_PROPERTY_CHANGE, new CarPropertyValue<>(propertyId, 0, value)));
        for (ICarPropertyEventListener listener : new ArrayList<>(mListeners)) {
            listener.onEvent(events);
        }
    }

    @Override
    public void registerListener(List<CarSubscription> subscriptions, ICarPropertyEventListener listener) {
        // The subscriptions are ignored, and every listener receives every property sent, whereas
        // the car service delivers to a listener only the properties it subscribed to.
        mListeners.add(listener);
    }

    @Override
    public void unregisterListener(int propertyId, ICarPropertyEventListener listener) {
        // This removes the listener for all properties, whereas the car service drops only that
        // listener's subscription to the given propertyId.
        mListeners.remove(listener);
    }

    @Override
    public CarPropertyConfigList getPropertyList() {
        return new CarPropertyConfigList(new ArrayList<>(mConfigs.values()));
    }

    @Override
    public GetPropertyConfigListResult getPropertyConfigList(int[] propertyIds) {
        List<CarPropertyConfig> found = new ArrayList<>();
        List<Integer> unsupported = new ArrayList<>();
        for (int id : propertyIds) {
            if (mConfigs.containsKey(id)) {
                found.add(mConfigs.get(id));
            } else {
                unsupported.add(id);
            }
        }
        GetPropertyConfigListResult result = new GetPropertyConfigListResult();
        result.carPropertyConfigList = new CarPropertyConfigList(found);
        result.missingPermissionPropIds = new int[0];
        result.unsupportedPropIds = unsupported.stream().mapToInt(Integer::intValue).toArray();
        return result;
    }

    @Override
    public CarPropertyValue getProperty(int propertyId, int areaId) {
        return new CarPropertyValue<>(propertyId, areaId, values.get(propertyId));
    }

    @Override
    public void setProperty(CarPropertyValue value, ICarPropertyEventListener listener) {
        values.put(value.getPropertyId(), (Integer[]) value.getValue());
    }

    @Override
    public String getReadPermission(int propertyId) {
        // Null for every property, so no permission is ever required, whereas the car service
        // names the permission each property needs.
        return null;
    }

    @Override
    public String getWritePermission(int propertyId) {
        return null;
    }

    @Override
    public void getPropertiesAsync(AsyncPropertyServiceRequestList requests, IAsyncPropertyResultCallback callback,
            long timeoutInMs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void cancelRequests(int[] serviceRequestIds) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setPropertiesAsync(AsyncPropertyServiceRequestList requests, IAsyncPropertyResultCallback callback,
            long timeoutInMs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int[] getSupportedNoReadPermPropIds(int[] propertyIds) {
        return new int[0];
    }

    @Override
    public boolean isSupportedAndHasWritePermissionOnly(int propertyId) {
        return false;
    }
}
