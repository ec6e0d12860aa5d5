/*
 * Robolectric tests of SvRvcManager's vehicle messaging against VehicleStandIn, which is
 * registered under Car.VEHICLE_SERVICE. setUp starts the car connection and idles the main looper
 * so that the connection completes before each test. Settings the manager sends are stored in
 * VEHICLE.values by property id. Messages that VEHICLE sends come back through the listener set
 * with setSpiMsgListener, both raw and, for screen and camera status, parsed into status objects.
 */
package zalvitec.adapter.app.rvc;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.car.hardware.property.ICarProperty;
import android.content.Context;
import android.support.car.Car;
import android.support.car.VehicleStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SvRvcSpiTest {
    private static final int SCREEN_STATUS = 0x21414107;
    private static final int CAMERA_STATUS = 0x21414207;
    private static final int SCREEN_SETTING = 557925392;
    private static final int CAMERA_SETTING = 557925408;
    private static final int DISPLAY_MODE = 557925410;
    /** The manager is a singleton that connects to the car once, so one vehicle serves every test. */
    private static final VehicleStandIn VEHICLE = new VehicleStandIn();
    private final Context context = RuntimeEnvironment.getApplication();
    private SvRvcManager manager;

    @Before
    public void setUp() {
        ShadowServiceManager.addBinderService(Car.VEHICLE_SERVICE, ICarProperty.class, VEHICLE);
        manager = SvRvcManager.get(context);
        // This only starts the connection; Car.connect posts the lookup, so the idle below is what
        // connects.
        manager.initCarSpiManage(context);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void displaySettingsAreSentToTheVehicle() {
        // All ten fields go to the vehicle, in order, as one Integer array under SCREEN_SETTING.
        assertEquals(0, manager.setscreenDisplayStatus(new SvScreenDisplayStatus(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)));
        assertArrayEquals(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, VEHICLE.values.get(SCREEN_SETTING));
        assertEquals(0, manager.setCameraDisplayStatus(new SvCameraDisplayStatus(6, 5, 4, 3, 2, 1)));
        assertArrayEquals(new Integer[]{6, 5, 4, 3, 2, 1}, VEHICLE.values.get(CAMERA_SETTING));
        // enterRvcDisplaySetting writes 1 to DISPLAY_MODE, and enterHmiDisplaySetting then
        // overwrites it with 0.
        manager.enterRvcDisplaySetting();
        assertArrayEquals(new Integer[]{1}, VEHICLE.values.get(DISPLAY_MODE));
        manager.enterHmiDisplaySetting();
        assertArrayEquals(new Integer[]{0}, VEHICLE.values.get(DISPLAY_MODE));

        // A null status is refused with -1.
        assertEquals(-1, manager.setscreenDisplayStatus(null));
        assertEquals(-1, manager.setCameraDisplayStatus(null));
    }

    @Test
    public void nothingIsSentBeforeTheCarConnects() {
        // With the vehicle unavailable, the connection never completes, so sends return -1 both
        // before and after initCarSpiManage.
        ShadowServiceManager.setServiceAvailability(Car.VEHICLE_SERVICE, false);
        SvRvcManager unconnected = new SvRvcManager(context);
        assertEquals(-1, unconnected.enterRvcDisplaySetting());
        unconnected.initCarSpiManage(context);
        shadowOf(getMainLooper()).idle();
        assertEquals(-1, unconnected.sendSpiMsg(DISPLAY_MODE, new Integer[]{1}));
    }

    @Test
    public void vehicleMessagesAreParsed() throws Exception {
        List<String> heard = new ArrayList<>();
        manager.setSpiMsgListener(new SimpleSpiCallBack() {
            @Override
            public void readSpiMsg(int what, Object[] obj) {
                heard.add(Integer.toHexString(what) + Arrays.toString(obj));
            }

            @Override
            public void notifyScrennDisplayStatus(SvScreenDisplayStatus screenStatus) {
                // The parsed status is the same object that getScreenDisplayStatus returns at that
                // moment, so the manager stores it before listeners hear of it.
                heard.add(screenStatus.toString());
                assertSame(screenStatus, manager.getScreenDisplayStatus());
            }

            @Override
            public void notifyCameraDisplayStatus(SvCameraDisplayStatus cameraStatus) {
                heard.add(cameraStatus.toString());
                assertSame(cameraStatus, manager.getCameraDisplayStatus());
            }
        });
        // Status messages carry a leading element that is dropped: {0, 1..10} becomes the screen
        // status 1..10, and {0, 11..16} becomes the camera status 11..16.
        VEHICLE.sendSpiMsg(SCREEN_STATUS, new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
        VEHICLE.sendSpiMsg(CAMERA_STATUS, new Integer[]{0, 11, 12, 13, 14, 15, 16});
        // The display mode is reported only raw, through readSpiMsg.
        VEHICLE.sendSpiMsg(DISPLAY_MODE, new Integer[]{1});
        // An empty screen status reaches no callback at all, neither raw nor parsed, because the
        // expected list ends with the display mode.
        VEHICLE.sendSpiMsg(SCREEN_STATUS, new Integer[0]);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(
                "21414107[0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10]",
                new SvScreenDisplayStatus(1, 2, 3, 4, 5, 6, 7, 8, 9, 10).toString(),
                "21414207[0, 11, 12, 13, 14, 15, 16]",
                new SvCameraDisplayStatus(11, 12, 13, 14, 15, 16).toString(),
                "21414422[1]"), heard);
        // Clears the listener so that the shared singleton does not call it in later tests.
        manager.setSpiMsgListener(null);
    }
}
