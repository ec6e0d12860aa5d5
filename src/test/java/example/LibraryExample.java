package example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.car.hardware.property.ICarProperty;
import android.content.Context;
import android.support.car.Car;
import android.support.car.VehicleStandIn;

import com.zalvitec.ivi.platformadapter.app.gesture.ISvGesture;
import com.zalvitec.ivi.platformadapter.app.gesture.SvGestureEvent;
import com.zalvitec.ivi.platformadapter.app.gesture.SvGestureManager;
import com.zalvitec.ivi.platformadapter.app.gesture.SvGestureServiceStandIn;
import com.zalvitec.vehiclelan.proxy.V1_0.RvcHalStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import zalvitec.adapter.app.rvc.ISvRvcService;
import zalvitec.adapter.app.rvc.SimpleSpiCallBack;
import zalvitec.adapter.app.rvc.SvRvcManager;
import zalvitec.adapter.app.rvc.SvRvcManagerVL;
import zalvitec.adapter.app.rvc.SvRvcServiceStandIn;
import zalvitec.adapter.app.rvc.SvScreenDisplayStatus;

/**
 * An app using each manager on made-up values; run it with the README's example command. The
 * host's part comes first: the stand-ins in stubs/ start and are registered as the host would.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SvRvcServiceStandIn rvcService = new SvRvcServiceStandIn();
        VehicleStandIn vehicle = new VehicleStandIn();
        SvGestureServiceStandIn gestureService = new SvGestureServiceStandIn();
        RvcHalStandIn rvcHal = new RvcHalStandIn();
        ShadowServiceManager.addBinderService("sv_rvc_service", ISvRvcService.class, rvcService);
        ShadowServiceManager.addBinderService(Car.VEHICLE_SERVICE, ICarProperty.class, vehicle);
        ShadowServiceManager.addBinderService("sv_gesture_service", ISvGesture.class, gestureService);
        rvcHal.start();

        // The app's part.
        SvRvcManager rvc = SvRvcManager.get(context);
        rvc.setBrightness(42);
        System.out.println("camera brightness: " + rvc.getBrightness());
        rvc.setRvcStatusListener(status -> System.out.println("reverse status changed to " + status));
        rvc.setRvcStatus(1);

        // This only starts connecting to the car; Car.connect posts the lookup, so the idle below
        // is what completes the connection before anything is sent.
        rvc.initCarSpiManage(context);
        rvc.setSpiMsgListener(new SimpleSpiCallBack() {
            @Override
            public void notifyScrennDisplayStatus(SvScreenDisplayStatus screenStatus) {
                System.out.println("screen status from the vehicle: " + screenStatus);
            }
        });
        shadowOf(getMainLooper()).idle();
        int sent = rvc.setscreenDisplayStatus(new SvScreenDisplayStatus(1, 0, 80, 40, 50, 50, 60, 60, 70, 70));
        System.out.println("screen setting sent to the vehicle: " + (sent == 0 ? "ok" : "failed"));
        // Eleven values: as SvRvcSpiTest shows, the leading 0 is dropped and the other ten become
        // the SvScreenDisplayStatus handed to notifyScrennDisplayStatus once the looper idles.
        vehicle.sendSpiMsg(0x21414107, new Integer[]{0, 0, 1, 75, 35, 50, 50, 60, 60, 70, 70});
        shadowOf(getMainLooper()).idle();

        rvcHal.setReverse(true);
        // A new SvRvcManagerVL reads the status from rvcHal, which was started above and has just
        // been set to reverse.
        System.out.println("vehicle-LAN reverse status (0 in reverse): " + new SvRvcManagerVL().getRvcStatus());

        SvGestureManager gestures = SvGestureManager.get(context);
        gestures.registerGestureClient(
                event -> System.out.println("gesture received: " + event), "example");
        // Only the client registered as example receives this event; the idle below lets its
        // listener print.
        gestureService.sendGesture("example", new SvGestureEvent(SvGestureManager.SWIPE_1_LEFT));
        shadowOf(getMainLooper()).idle();
    }
}
