/*
 * Tests SvRvcManagerVL against RvcHalStandIn, which the first test starts and tearDown stops after
 * each test. getRvcStatus reads 0 while the HAL reports reverse and 1 otherwise. Listener calls
 * arrive only after the main looper is idled. Without a started HAL, the manager reports RVC_OUT
 * and refuses a listener with -1.
 */
package zalvitec.adapter.app.rvc;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalvitec.vehiclelan.proxy.V1_0.RvcHalStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SvRvcManagerVLTest {
    private final RvcHalStandIn hal = new RvcHalStandIn();

    @After
    public void tearDown() {
        hal.stop();
    }

    @Test
    public void reverseStatusComesFromTheHal() throws Exception {
        hal.start();
        SvRvcManagerVL manager = new SvRvcManagerVL();
        hal.setReverse(true);
        assertEquals(0, manager.getRvcStatus());
        hal.setReverse(false);
        assertEquals(1, manager.getRvcStatus());

        List<Integer> heard = new ArrayList<>();
        assertEquals(0, manager.setRvcStatusListener(heard::add));
        hal.setReverse(true);
        // Nothing is heard until the main looper runs, so each change below is followed by an
        // idle.
        assertTrue(heard.isEmpty());
        shadowOf(getMainLooper()).idle();
        hal.setReverse(false);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 0), heard);

        // setRvcStatus returns 0 but does not change what getRvcStatus reads from the HAL, which
        // is still 1 after leaving reverse.
        assertEquals(0, manager.setRvcStatus(0));
        assertEquals(1, manager.getRvcStatus());
    }

    @Test
    public void withoutTheHalTheCarIsOutOfReverse() {
        SvRvcManagerVL manager = new SvRvcManagerVL();
        assertEquals(SvRvcManager.Rvc_Status.RVC_OUT.ordinal(), manager.getRvcStatus());
        assertEquals(-1, manager.setRvcStatusListener(status -> { }));
    }
}
