package zalvitec.adapter.app.rvc;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.zalvitec.ivi.platformadapter.app.base.SvCreator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SvRvcManagerTest {
    private static final String SERVICE_NAME = "sv_rvc_service";
    private final Context context = RuntimeEnvironment.getApplication();
    private final SvRvcServiceStandIn service = new SvRvcServiceStandIn();
    private SvRvcManager manager;

    @Before
    public void setUp() {
        ShadowServiceManager.addBinderService(SERVICE_NAME, ISvRvcService.class, service);
        manager = SvRvcManager.get(context);
        // The singleton outlives one test: bind it to this test's service, as after a restart.
        manager.onSvDisconnected();
    }

    @Test
    public void getBindsOneManagerToTheService() {
        // get(), get(context) and getInstance() all return the one instance.
        assertSame(manager, SvRvcManager.get());
        assertSame(manager, SvRvcManager.getInstance());
        // A SvCreator for id 1013 builds its own SvRvcManager over the same binder. That manager
        // and the ones from both public constructors read the same service, so all of them see
        // rvcSignal 7.
        SvCreator creator = new SvCreator(1013, context, null);
        creator.connect();
        service.rvcSignal = 7;
        assertEquals(7, ((SvRvcManager) creator.getSvManager()).getRvcSignal());
        assertEquals(7, new SvRvcManager().getRvcSignal());
        assertEquals(7, new SvRvcManager(context).getRvcSignal());

        // With the service marked unavailable, the lookup gives a null binder, so the created
        // manager has no service and getRvcSignal falls back to -1.
        ShadowServiceManager.setServiceAvailability(SERVICE_NAME, false);
        SvCreator absent = new SvCreator(1013);
        absent.connect();
        assertEquals(-1, ((SvRvcManager) absent.getSvManager()).getRvcSignal());
    }

    @Test
    public void pictureSettingsAreSetReadAndSaved() {
        // Setters return 0 on success, and the getters read the values straight back from the
        // service.
        assertEquals(0, manager.setBrightness(11));
        manager.setContrast(12);
        manager.setHue(13);
        manager.setSaturation(14);
        assertEquals(Arrays.asList(11, 12, 13, 14), Arrays.asList(manager.getBrightness(), manager.getContrast(),
                manager.getHue(), manager.getSaturation()));
        manager.saveCameraBrightness(21);
        manager.saveCameraContrast(22);
        manager.saveCameraHue(23);
        manager.saveCameraSaturation(24);
        assertEquals(Arrays.asList(21, 22, 23, 24), Arrays.asList(service.saved.get("brightness"),
                service.saved.get("contrast"), service.saved.get("hue"), service.saved.get("saturation")));
    }

    @Test
    public void statesComeFromTheService() {
        service.rvcSignal = 1;
        service.videoSignal = 2;
        service.rvcType = 3;
        service.rvcImageStatus = 4;
        service.cameraStatus = 5;
        service.msgType = 6;
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), Arrays.asList(manager.getRvcSignal(), manager.getVideoSignal(),
                manager.getRvcType(), manager.getRvcImageStatus(), manager.getCameraStatus(), manager.getMsgType()));
        // setRvcStatus returns 0, and the status it set is then read back as 1.
        assertEquals(0, manager.setRvcStatus(1));
        assertEquals(1, manager.getRvcStatus());
    }

    @Test
    public void controlsReachTheService() {
        manager.setGuideMode(1);
        manager.setRadarMode(2);
        manager.sendAvmCmd((byte) 3);
        manager.setLanguage("en");
        manager.setLvds(4);
        manager.setHmiAlpha(5);
        manager.setSkinType(6);
        assertEquals(0, manager.setRvcAppStatus("visible", 7));
        // The warp map is read back through the manager; it is not among the received entries
        // checked below.
        manager.setCustomWarpmap(8);
        assertEquals(8, manager.getCustomWarpmap());
        assertEquals(Arrays.asList(1, 2, (byte) 3, "en", 4, 5, 6, 7), Arrays.asList(
                service.received.get("setGuideMode"), service.received.get("setRadarMode"),
                service.received.get("sendAvmCmd"), service.received.get("setLanguage"),
                service.received.get("setLvds"), service.received.get("setHmiAlpha"),
                service.received.get("setSkinType"), service.received.get("setRvcAppStatus:visible")));
    }

    @Test
    public void keyedValuesAreKeptUntilReset() {
        // Values are kept per key: the alpha properties of planes 1 and 2 share a name but stay
        // apart.
        manager.setParameter(1, new int[]{1, 2});
        manager.setDisplayVideoParam("gain", 3);
        // The saved value goes to saved as displayVideoParam:gain, while the value 3 that was set
        // stays readable through getDisplayVideoParam.
        manager.saveDisplayVideoParam("gain", 4);
        manager.setDisplayPos("x", 5);
        manager.setPlaneProperty(1, "alpha", 6);
        manager.setPlaneProperty(2, "alpha", 7);
        manager.setPlanePos(1, "y", 8);
        manager.setSysInfo("ver", 9);
        manager.setMiscInfo("vin", "ABC");
        manager.setMiscInfoId(10);
        assertArrayEquals(new int[]{1, 2}, manager.getParameter(1));
        assertEquals(Arrays.asList(3, 4, 5, 6, 7, 8, 9, 10), Arrays.asList(manager.getDisplayVideoParam("gain"),
                service.saved.get("displayVideoParam:gain"), manager.getDisplayPos("x"),
                manager.getPlaneProperty(1, "alpha"), manager.getPlaneProperty(2, "alpha"),
                manager.getPlanePos(1, "y"), manager.getSysInfo("ver"), manager.getMiscInfoId()));
        assertEquals("ABC", manager.getMiscInfo("vin"));

        // resetDefault clears every kept value: array and string getters then give null, and an
        // int getter such as getDisplayPos gives 0.
        assertEquals(0, manager.resetDefault());
        assertNull(manager.getParameter(1));
        assertNull(manager.getMiscInfo("vin"));
        assertEquals(0, manager.getDisplayPos("x"));
    }

    @Test
    public void statusListenersHearTheService() throws Exception {
        List<String> heard = new ArrayList<>();
        assertEquals(0, manager.setRvcStatusListener(status -> heard.add("rvc " + status)));
        // The seven ints are concatenated with no separator, so 1 to 7 gives "screen 1234567".
        manager.setScreenDisplayStatusListener((a, b, c, d, e, f, g) -> heard.add("screen " + a + b + c + d + e + f + g));
        manager.setCameraDisplayStatusListener((a, b, c, d, e, f, g) -> heard.add("camera " + a + b + c + d + e + f + g));
        manager.setRvcStatus(1);
        // Delivery here is synchronous: the assert follows without any looper idle.
        service.sendScreenDisplayStatus(1, 2, 3, 4, 5, 6, 7);
        service.sendCameraDisplayStatus(7, 6, 5, 4, 3, 2, 1);
        assertEquals(Arrays.asList("rvc 1", "screen 1234567", "camera 7654321"), heard);

        // A null listener clears the previous one, so the setRvcStatus(0) below adds no fourth
        // entry.
        manager.setRvcStatusListener(null);
        manager.setRvcStatus(0);
        assertEquals(3, heard.size());
    }

    @Test
    public void signalsReachTheCallBack() throws Exception {
        List<String> heard = new ArrayList<>();
        assertEquals(0, manager.setOnRvcListener(new SvRvcManager.SvRvcCallBack() {
            public void onAvmSignal(int sourceId, int[] data) {
                heard.add("avm " + sourceId + Arrays.toString(data));
            }

            public void onFaultSignal(int sourceId, int[] data) {
                heard.add("fault " + sourceId + Arrays.toString(data));
            }

            public void onRvcSignal(int sourceId, int[] data) {
                heard.add("rvc " + sourceId + Arrays.toString(data));
            }

            public void onRadarSignal(int sourceId, int[] data) {
                heard.add("radar " + sourceId + Arrays.toString(data));
            }

            public void onVehicleSignal(int sourceId, int[] data) {
                heard.add("vehicle " + sourceId + Arrays.toString(data));
            }

            public void onRvcStatusChange(int sourceId, int type) {
                heard.add("status " + sourceId + " " + type);
            }

            public void onVideoStatusChanged(int status) {
                heard.add("video " + status);
            }
        }));
        // The avm, fault, rvc and radar senders all report source id 0; only the vehicle signal
        // takes its source id as an argument, here 99.
        service.sendAvmSignal(new int[]{1});
        service.sendFaultSignal(new int[]{2});
        service.sendRvcSignal(new int[]{3});
        service.sendRadarSignal(new int[]{4});
        service.sendVehicleSignal(99, new int[]{5});
        // Setting the status also reaches the callback as onRvcStatusChange, with source 0 and
        // type 1.
        manager.setRvcStatus(1);
        service.sendVideoStatus(6);
        assertEquals(Arrays.asList("avm 0[1]", "fault 0[2]", "rvc 0[3]", "radar 0[4]", "vehicle 99[5]", "status 0 1",
                "video 6"), heard);
    }

    @Test
    public void deathIsReportedAndTheServiceIsFoundAgain() {
        List<String> kept = new ArrayList<>();
        List<String> dropped = new ArrayList<>();
        SvRvcManager.SvDeathRecipient keptRecipient = recipient(kept);
        SvRvcManager.SvDeathRecipient droppedRecipient = recipient(dropped);
        // Two recipients are added and one is removed, so only kept hears of the death and the
        // reconnection.
        manager.setBinderListener(keptRecipient);
        manager.setBinderListener(droppedRecipient);
        manager.unsetBinderListener(droppedRecipient);
        try {
            // Marking the service unavailable before onSvDisconnected makes the manager's new
            // lookup fail, as it would after the service died.
            ShadowServiceManager.setServiceAvailability(SERVICE_NAME, false);
            manager.onSvDisconnected();
            assertEquals(Arrays.asList("died"), kept);
            // While unbound, setters and listener setters return -1, and array or string getters
            // return null.
            assertEquals(-1, manager.setBrightness(1));
            assertNull(manager.getParameter(1));
            assertNull(manager.getMiscInfo("vin"));
            assertEquals(-1, manager.setRvcStatusListener(status -> { }));
            assertEquals(-1, manager.setScreenDisplayStatusListener((a, b, c, d, e, f, g) -> { }));
            assertEquals(-1, manager.setCameraDisplayStatusListener((a, b, c, d, e, f, g) -> { }));
            assertEquals(-1, manager.setOnRvcListener(null));

            // After 3 s with the service still missing, no reconnection is reported. The manager
            // does keep retrying on the main looper, as the reconnect below shows.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(Arrays.asList("died"), kept);
            ShadowServiceManager.setServiceAvailability(SERVICE_NAME, true);
            // Once the service is available again, one more second of looper time lets a retry
            // find it and call binderReconnect.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(Arrays.asList("died", "reconnected"), kept);
            assertEquals(0, manager.setBrightness(30));
            assertEquals(30, service.getBrightness());
            assertEquals(Arrays.asList(), dropped);
        } finally {
            // Removed even when an assert fails, so the singleton does not go on calling this
            // recipient in later tests.
            manager.unsetBinderListener(keptRecipient);
        }
    }

    private static SvRvcManager.SvDeathRecipient recipient(List<String> heard) {
        return new SvRvcManager.SvDeathRecipient() {
            public void binderDied() {
                heard.add("died");
            }

            public void binderReconnect() {
                heard.add("reconnected");
            }
        };
    }
}
