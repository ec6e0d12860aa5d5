/*
 * Robolectric tests of SvGestureManager against SvGestureServiceStandIn, which is registered under
 * sv_gesture_service in the shadow ServiceManager. Listeners append "name type" strings to heard.
 * Each test idles the main looper before asserting, so that work the manager posted there has run.
 * The tests check that events are routed by client id, that null and duplicate registrations are
 * refused, and that SvGestureEvent survives being parceled through an ISvGestureDispatcher proxy.
 */
package com.zalvitec.ivi.platformadapter.app.gesture;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.IInterface;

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
public class SvGestureManagerTest {
    /** The manager is a singleton bound once, so one service serves every test. */
    private static final SvGestureServiceStandIn SERVICE = new SvGestureServiceStandIn();
    private final List<String> heard = new ArrayList<>();
    private SvGestureManager manager;

    @Before
    public void setUp() {
        ShadowServiceManager.addBinderService("sv_gesture_service", ISvGesture.class, SERVICE);
        // The manager instance is shared across tests, so each test unregisters at its end what it
        // registered.
        manager = SvGestureManager.get(RuntimeEnvironment.getApplication());
    }

    private SvGestureManager.SvGuestureChangeListener listener(String name) {
        // For the name first and SWIPE_1_LEFT, which is 2, the entry is "first 2".
        return event -> heard.add(name + " " + event.getGestureType());
    }

    @Test
    public void eachClientGetsItsOwnGestures() throws Exception {
        SvGestureManager.SvGuestureChangeListener first = listener("first");
        manager.registerGestureClient(first, "first");
        manager.registerGestureClient(listener("second"), "second");
        // Only the client id first receives this event, so the second listener adds nothing.
        SERVICE.sendGesture("first", new SvGestureEvent(SvGestureManager.SWIPE_1_LEFT));
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("first 2"), heard);

        manager.unregisterGestureClient(first, "first");
        assertFalse(SERVICE.hasClient("first"));
        // Once first is unregistered, the service has no client by that id, so this gesture
        // reaches nobody and heard keeps its single entry.
        SERVICE.sendGesture("first", new SvGestureEvent(SvGestureManager.SWIPE_1_RIGHT));
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("first 2"), heard);
        manager.unregisterGestureClient(first, "second");
    }

    @Test
    public void badRegistrationsChangeNothing() throws Exception {
        // A null listener and a null id are both ignored, so no client named none appears.
        manager.registerGestureClient(null, "none");
        manager.registerGestureClient(listener("nameless"), null);
        assertFalse(SERVICE.hasClient("none"));
        SvGestureManager.SvGuestureChangeListener first = listener("first");
        manager.registerGestureClient(first, "twice");
        // A second registration under an id already taken is dropped: the event below yields
        // "first 6" (SWIPE_2_LEFT is 6), not an "again" entry.
        manager.registerGestureClient(listener("again"), "twice");
        SERVICE.sendGesture("twice", new SvGestureEvent(SvGestureManager.SWIPE_2_LEFT));
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("first 6"), heard);

        // Unregistering with a null listener leaves the client in place.
        manager.unregisterGestureClient(null, "twice");
        assertTrue(SERVICE.hasClient("twice"));
        manager.unregisterGestureClient(first, "twice");
    }

    @Test
    public void eventsCrossTheBinderIntact() throws Exception {
        List<SvGestureEvent> received = new ArrayList<>();
        // Because queryLocalInterface returns null, asInterface gives back a proxy rather than the
        // stub itself, so each call is written to and read from a Parcel.
        ISvGestureDispatcher.Stub remote = new ISvGestureDispatcher.Stub() {
            @Override
            public void onGestureEvent(SvGestureEvent event, String callID) {
                received.add(event);
                heard.add(callID);
            }

            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }
        };
        ISvGestureDispatcher proxy = ISvGestureDispatcher.Stub.asInterface(remote);
        SvGestureEvent sent = new SvGestureEvent(SvGestureManager.SWIPE_2_RIGHT);
        proxy.onGestureEvent(sent, "a");
        // A null event is written as null and arrives as null.
        proxy.onGestureEvent(null, "b");
        // A different object carrying the same type shows that the event was rebuilt from the
        // parcel.
        assertNotSame(sent, received.get(0));
        assertEquals(SvGestureManager.SWIPE_2_RIGHT, received.get(0).getGestureType());
        assertNull(received.get(1));
        assertEquals(Arrays.asList("a", "b"), heard);
    }
}
