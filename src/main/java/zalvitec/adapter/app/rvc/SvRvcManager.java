/*
 * Client-side wrapper around a remote RVC service reached over binder, plus a second channel that
 * reads and writes vendor car properties carrying display settings. A shared singleton is built
 * through SvCreator, and the constructors copy its binder proxy into mService. Most public methods
 * forward one call to that proxy and turn a missing proxy or any thrown exception into
 * RECULT_ERROR. Listener setters keep the caller's listener in a field and register a private
 * binder stub that relays service callbacks to it. The vendor channel works only after
 * initCarSpiManage has connected and the car connection callback has fired: incoming property
 * events go raw to the SPI listener and are parsed into cached status objects, while sendSpiMsg
 * writes arrays out. When the service dies, mService is cleared, death recipients are told, and
 * reconnection is retried once a second on a handler until the service lookup succeeds.
 */
package zalvitec.adapter.app.rvc;

import android.car.CarNotConnectedException;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.CarVendorExtensionManager;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.support.car.Car;
import android.support.car.CarConnectionCallback;
import android.util.Log;

import com.zalvitec.ivi.platformadapter.app.base.SvCreator;
import com.zalvitec.ivi.platformadapter.app.base.SvManagerBase;

import java.util.Arrays;
import java.util.HashSet;

public class SvRvcManager implements SvManagerBase {

    /**
     * Log tag used by every log line in this class; it is a public non-final static, so any caller
     * can change it for all instances.
     */
    public static String TAG = "SvRvcManager";
    /**
     * Recipients told about binder death and reconnection. Being a HashSet, adding the same
     * recipient twice keeps one entry, and the notification order is not defined.
     */
    private HashSet<SvDeathRecipient> mSvDeathRecipientSet = new HashSet<>();
    /**
     * Process-wide cached instance filled by get() or get(Context) and replaced again in
     * reConnectService after a successful reconnect.
     */
    private static SvRvcManager mSvRvcManager = null;
    /**
     * Set by the Context constructor and by the first get(Context) that creates the singleton;
     * later get(Context) calls with another context leave it unchanged.
     */
    private static Context mContext;
    private static Handler mHandler;
    public static int RvcWindowType = 2151;
    /**
     * Per-instance binder proxy; null means "not connected", and every forwarding method checks it
     * before calling.
     */
    private ISvRvcService mService;

    /**
     * Shared creator set when the singleton is first built; reConnectService uses it to look up
     * the "sv_rvc_service" binder and to refresh the singleton.
     */
    static SvCreator mSvCreator;

    /**
     * Message code for the delayed reconnect retry posted and removed in reConnectService and
     * handled by RvcServiceHandlerDelegate.
     */
    private static final int MSG_RECONNECT = 5001;
    /**
     * Car API client created by initCarSpiManage; kept so the connection is not opened again once
     * both it and the vendor manager exist.
     */
    private Car mCarApiClient;
    /**
     * Vendor extension manager, assigned only inside onConnected; sendSpiMsg refuses to send while
     * it is null.
     */
    private CarVendorExtensionManager mCarVendorManager;
    /**
     * Caller's callback for signal events; mISvRvcCallBack drops events while this is null.
     */
    private SvRvcCallBack mSvRvcCallBack;
    /**
     * Receives every non-empty vendor property event; while it is null the vendor callback returns
     * early, so the cached status objects are not updated either.
     */
    private RvcSpiMsgListener rvcSpiMsgListener;
    /**
     * Lazily created on the first screen status event and then reused, so the object returned by
     * getScreenDisplayStatus is mutated in place by later events.
     */
    private SvScreenDisplayStatus screenDisplayStatus;
    /**
     * Lazily created on the first camera status event and reused in the same way as
     * screenDisplayStatus.
     */
    private SvCameraDisplayStatus cameraDisplayStatus;

    public enum Rvc_Status {
        RVC_IN,
        RVC_OUT
    }

    /**
     * Makes sure the singleton exists via get(), then borrows its binder through getService. A
     * failure is only logged, so the instance is still built, but every forwarding call returns
     * RECULT_ERROR until mService is set.
     */
    public SvRvcManager() {
        Log.d(TAG, "SvRvcManager()");
        SvRvcManager.get();
        if (!getService()) {
            Log.d(TAG, "getService failed");
        }
    }

    /**
     * Same as the no-argument constructor, except the context is stored first and the singleton is
     * created through get(context) so the creator receives it.
     */
    public SvRvcManager(Context context) {
        Log.d(TAG, "SvRvcManager context=" + context);
        SvRvcManager.mContext = context;
        SvRvcManager.get(context);
        if (!getService()) {
            Log.d(TAG, "getService failed");
        }

    }

    /**
     * Wraps the given binder directly and does not touch the singleton or mContext; a null binder
     * leaves mService null.
     */
    public SvRvcManager(IBinder binder) {
        mService = ISvRvcService.Stub.asInterface(binder);
        Log.d(TAG, "@Hide!!!!!!!!!!!mService:" + mService);
    }

    /**
     * Get singleton of the SvManager.
     *
     * @return The SvManager.
     */
    public static SvRvcManager get(Context context) {
        // Double-checked creation: the outer null test skips the lock on the common path, and the
        // inner test stops two threads that both saw null from building two creators. The context
        // argument only matters for the call that actually creates the singleton.
        Log.d(TAG, "SvRvcManager get context=" + context);
        if (null == mSvRvcManager) {//如果mSvRvcManager不为null 直接返回缓存对象
            synchronized (SvRvcManager.class) {
                if (null == mSvRvcManager) {
                    SvRvcManager.mContext = context;
                    // The creator gets the fixed id 1013, the context and the static handler;
                    // connect() is called before getSvManager() so the manager is read after the
                    // connection attempt.
                    mSvCreator = new SvCreator(1013, context, mHandler);
                    mSvCreator.connect();
                    // The creator's manager is cast to this class; the singleton is whatever
                    // object the creator hands back, not necessarily the instance that called get.
                    mSvRvcManager = (SvRvcManager) mSvCreator.getSvManager();
                }
            }
        }
        return mSvRvcManager;
    }

    /**
     * Context-free variant sharing the same lock and cache as get(Context), so whichever of the
     * two runs first decides how the singleton was created; this path leaves mContext untouched.
     */
    public static SvRvcManager get() {
        Log.d(TAG, "SvRvcManager get()");
        if (null == mSvRvcManager) {//如果mSvRvcManager不为null 直接返回缓存对象
            synchronized (SvRvcManager.class) {
                if (null == mSvRvcManager) {
                    mSvCreator = new SvCreator(1013);
                    mSvCreator.connect();
                    mSvRvcManager = (SvRvcManager) mSvCreator.getSvManager();
                }
            }
        }
        return mSvRvcManager;
    }

    /**
     * Alias for get(), kept for callers that use the getInstance naming.
     */
    public static SvRvcManager getInstance() {
        return SvRvcManager.get();
    }

    public void initCarSpiManage(Context context) {
        // A new client is created only while either field is null. mCarVendorManager is set only
        // in onConnected, so a second call made before that callback arrives creates and connects
        // another client.
        if (mCarApiClient == null || mCarVendorManager == null) {
            mCarApiClient = Car.createCar(context, new CarConnectionCallback() {
                @Override
                public void onConnected(Car car) {
                    Log.d(TAG, "Kmp CarConnectionCallback onConnected");

                    try {
                        // The manager is looked up by the "vendor_extension" name and the callback
                        // registered at once. If registerCallback throws, the manager is already
                        // stored, so sendSpiMsg can still write even though no events arrive.
                        mCarVendorManager = (CarVendorExtensionManager)
                                car.getCarManager("vendor_extension");
                        mCarVendorManager.registerCallback(callback);
                    } catch (CarNotConnectedException | android.support.car.CarNotConnectedException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDisconnected(Car car) {
                    // Only logs; mCarVendorManager is kept, so later sendSpiMsg calls still reach
                    // it and return RECULT_ERROR if it throws CarNotConnectedException.
                    Log.d(TAG, "CarConnectionCallback onDisconnected");
                }
            });
            // Connection is asynchronous; the vendor manager is usable only after onConnected
            // runs.
            mCarApiClient.connect();
        }
    }

    /**
     * Replacing the listener takes effect on the next event; setting null stops both raw
     * forwarding and status parsing.
     */
    public void setSpiMsgListener(RvcSpiMsgListener listener) {
        rvcSpiMsgListener = listener;
    }

    /**
     * Handles vendor property change events: validates the payload, forwards it raw, then parses
     * the two known status ids into the cached objects.
     */
    private CarVendorExtensionManager.CarVendorExtensionCallback callback =
            new CarVendorExtensionManager.CarVendorExtensionCallback() {
                @Override
                public void onChangeEvent(CarPropertyValue carPropertyValue) {
                    // The property value is expected to be an object array; each element is later
                    // unboxed with an int cast, so the elements must be Integers.
                    Object[] objects = (Object[]) carPropertyValue.getValue();
                    // Null or empty payloads are logged and dropped before any listener sees them.
                    if (objects == null || objects.length == 0) {
                        Log.e(TAG, "onChangeEvent: carPropertyValue - " + carPropertyValue.toString());
                        Log.e(TAG, "onChangeEvent: Null value SPI message!!!");
                        return;
                    }

                    // Checked after the payload test, so without a listener even valid events are
                    // ignored and the caches stay stale.
                    if (rvcSpiMsgListener == null) {
                        return;
                    }

                    // Every valid event is forwarded raw first, whatever its id; the switch below
                    // only adds parsed notifications for two ids.
                    rvcSpiMsgListener.readSpiMsg(carPropertyValue.getPropertyId(), objects);

                    // Ids other than the two cases get only the raw readSpiMsg forwarding.
                    switch (carPropertyValue.getPropertyId()) {
                        // Element 0 is skipped and elements 1 to 10 fill the ten screen fields, so
                        // the array needs at least 11 entries. Example: [x, 1, 0, 50, 30, …] sets
                        // auto 1, day/night 0, day backlight 50, night backlight 30.
                        case 557924615: // 0x4107 screen display status
                            if (screenDisplayStatus == null) {
                                screenDisplayStatus = new SvScreenDisplayStatus();
                            }
                            Log.v(TAG, "0x4107  = " + Arrays.toString(objects));
                            screenDisplayStatus.setScreenAuto((int) objects[1]);
                            screenDisplayStatus.setScreenDayOrNight((int) objects[2]);
                            screenDisplayStatus.setScreenDayBackLight((int) objects[3]);
                            screenDisplayStatus.setScreenNightBackLight((int) objects[4]);
                            screenDisplayStatus.setScreenDayHue((int) objects[5]);
                            screenDisplayStatus.setScreenNightHue((int) objects[6]);
                            screenDisplayStatus.setScreenDayContrast((int) objects[7]);
                            screenDisplayStatus.setScreenNightContrast((int) objects[8]);
                            screenDisplayStatus.setScreenDaySaturate((int) objects[9]);
                            screenDisplayStatus.setScreenNightSaturate((int) objects[10]);
                            // Notified with the same cached object each time, so a listener that
                            // keeps the reference sees it change on later events.
                            rvcSpiMsgListener.notifyScrennDisplayStatus(screenDisplayStatus);
                            break;
                        // Element 0 is skipped and elements 1 to 6 fill the six camera fields, so
                        // the array needs at least 7 entries. setCameraDisplayStatus sends the
                        // same six fields without a leading element, so incoming index i matches
                        // outgoing index i-1.
                        case 557924871: // 0x4207 camera display status
                            if (cameraDisplayStatus == null) {
                                cameraDisplayStatus = new SvCameraDisplayStatus();
                            }
                            Log.v(TAG, "0x4207  = " + Arrays.toString(objects));
                            cameraDisplayStatus.setCameraAuto((int) objects[1]);
                            cameraDisplayStatus.setCameraDayOrNight((int) objects[2]);
                            cameraDisplayStatus.setCameraDayBackLight((int) objects[3]);
                            cameraDisplayStatus.setCameraNightBackLight((int) objects[4]);
                            cameraDisplayStatus.setCameraDayContrast((int) objects[5]);
                            cameraDisplayStatus.setCameraNightContrast((int) objects[6]);
                            rvcSpiMsgListener.notifyCameraDisplayStatus(cameraDisplayStatus);
                            break;
                    }
                }

                @Override
                public void onErrorEvent(int propertyId, int zone) {
                }
            };


    /**
     * Forwarding pattern used by the methods below: a null proxy returns RECULT_ERROR (-1), and
     * any exception from the remote call, not only RemoteException, is caught and also mapped to
     * -1. A service that itself returns -1 cannot be told apart from a failure.
     */
    public int setBrightness(int brightness) {
        if (mService != null) {
            try {
                return mService.setBrightness(brightness);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * The value comes straight from the service; -1 means either no connection, a failed call, or
     * a reading of -1.
     */
    public int getBrightness() {
        if (mService != null) {
            try {
                return mService.getBrightness();

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * Passes status through unchanged; the meaning of the value is defined by the service, not
     * checked here.
     */
    public int saveCameraBrightness(int status) {
        if (mService != null) {
            try {
                return mService.saveCameraBrightness(status);
            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * No range check on contrast here; any int is sent and the service decides what it accepts.
     */
    public int setContrast(int contrast) {
        if (mService != null) {
            try {
                return mService.setContrast(contrast);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    public int getContrast() {
        if (mService != null) {
            try {
                return mService.getContrast();

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    public int saveCameraContrast(int status) {
        if (mService != null) {
            try {
                return mService.saveCameraContrast(status);
            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * No range check on hue here; validation is left to the service.
     */
    public int setHue(int hue) {
        if (mService != null) {
            try {
                return mService.setHue(hue);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    public int getHue() {
        if (mService != null) {
            try {
                return mService.getHue();

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    public int saveCameraHue(int status) {
        if (mService != null) {
            try {
                return mService.saveCameraHue(status);
            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * No range check on saturation here; validation is left to the service.
     */
    public int setSaturation(int saturation) {
        if (mService != null) {
            try {
                return mService.setSaturation(saturation);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    public int getSaturation() {
        if (mService != null) {
            try {
                return mService.getSaturation();

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    public int saveCameraSaturation(int status) {
        if (mService != null) {
            try {
                return mService.saveCameraSaturation(status);
            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }


    /**
     * reverse signal
     */
    public int getRvcSignal() {
        // Returns the service's reverse signal value, or -1 on no connection or failure.
        if (mService != null) {
            try {
                return mService.getRvcSignal();

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * 总线视频信号状态
     */
    public int getVideoSignal() {
        if (mService != null) {
            try {
                return mService.getVideoSignal();

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * 轨迹线控制
     */
    public int setGuideMode(int type) {
        // type is forwarded unchanged; no local check on the allowed values.
        if (mService != null) {
            try {
                return mService.setGuideMode(type);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * 设置雷达模式
     */
    public int setRadarMode(int mode) {
        if (mService != null) {
            try {
                return mService.setRadarMode(mode);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * AVM 命令
     */
    public int sendAvmCmd(byte cmd) {
        // Takes a byte, so a caller holding an int command must narrow it; values above 127 become
        // negative bytes in Java.
        if (mService != null) {
            try {
                return mService.sendAvmCmd(cmd);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * 获取倒车状态
     */
    public int getRvcStatus() {
        // Returns the service's reverse status, or -1 when disconnected or the call fails.
        if (mService != null) {
            try {
                return mService.getRvcStatus();

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * 获取倒车类型
     */
    public int getRvcType() {
        if (mService != null) {
            try {
                return mService.getRvcType();

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * The string is forwarded as given; no local check on its format.
     */
    public int setLanguage(String language) {
        if (mService != null) {
            try {
                return mService.setLanguage(language);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    public int getRvcImageStatus() {
        if (mService != null) {
            try {
                return mService.getRvcImageStatus();

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * 设置LVDS
     */
    public int setLvds(int value) {
        if (mService != null) {
            try {
                return mService.setLvds(value);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * 设置倒车状态
     */
    public int setRvcStatus(int status) {
        // Sends the status to the service; the cached data in this class is not changed.
        if (mService != null) {
            try {
                return mService.setRvcStatus(status);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * 设置AVM Warpmap
     */
    public int setCustomWarpmap(int type) {
        if (mService != null) {
            try {
                return mService.setCustomWarpmap(type);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * 获取AVM Warpmap
     */
    public int getCustomWarpmap() {
        if (mService != null) {
            try {
                return mService.getCustomWarpmap();

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * set alpha value
     */
    public int setHmiAlpha(int mode) {
        if (mService != null) {
            try {
                return mService.setHmiAlpha(mode);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    public int setSkinType(int value) {
        if (mService != null) {
            try {
                return mService.setSkinType(value);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * The whole array is marshalled into the binder call along with the key.
     */
    public int setParameter(int key, int[] value) {
        if (mService != null) {
            try {
                return mService.setParameter(key, value);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * Array result, so failure is reported as null instead of RECULT_ERROR; callers must
     * null-check before reading it.
     */
    public int[] getParameter(int key) {
        if (mService != null) {
            try {
                return mService.getParameter(key);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public int getCameraStatus() {
        if (mService != null) {
            try {
                return mService.getCameraStatus();

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    public int setRvcAppStatus(String param, int value) {
        if (mService != null) {
            try {
                return mService.setRvcAppStatus(param, value);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * Sets a display video parameter named by param.
     */
    public int setDisplayVideoParam(String param, int value) {
        if (mService != null) {
            try {
                return mService.setDisplayVideoParam(param, value);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * Separate from setDisplayVideoParam; both are forwarded unchanged and return the service's
     * result code.
     */
    public int saveDisplayVideoParam(String param, int value) {
        if (mService != null) {
            try {
                return mService.saveDisplayVideoParam(param, value);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    public int getDisplayVideoParam(String param) {
        if (mService != null) {
            try {
                return mService.getDisplayVideoParam(param);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    public int setDisplayPos(String param, int value) {
        if (mService != null) {
            try {
                return mService.setDisplayPos(param, value);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    public int getDisplayPos(String param) {
        if (mService != null) {
            try {
                return mService.getDisplayPos(param);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }


    /**
     * plane selects the target on the service side; plane, param and value are all forwarded
     * unchanged.
     */
    public int setPlaneProperty(int plane, String param, int value) {
        if (mService != null) {
            try {
                return mService.setPlaneProperty(plane, param, value);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    public int getPlaneProperty(int plane, String param) {
        if (mService != null) {
            try {
                return mService.getPlaneProperty(plane, param);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    public int setPlanePos(int plane, String param, int value) {
        if (mService != null) {
            try {
                return mService.setPlanePos(plane, param, value);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    public int getPlanePos(int plane, String param) {
        if (mService != null) {
            try {
                return mService.getPlanePos(plane, param);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }


    public int setSysInfo(String param, int value) {
        if (mService != null) {
            try {
                return mService.setSysInfo(param, value);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    public int getSysInfo(String param) {
        if (mService != null) {
            try {
                return mService.getSysInfo(param);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * Unlike most setters, the value here is a string.
     */
    public int setMiscInfo(String param, String value) {
        if (mService != null) {
            try {
                return mService.setMiscInfo(param, value);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * String result, so failure is reported as null instead of RECULT_ERROR.
     */
    public String getMiscInfo(String param) {
        if (mService != null) {
            try {
                return mService.getMiscInfo(param);

            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public int setMiscInfoId(int id) {
        if (mService != null) {
            try {
                return mService.setMiscInfoId(id);

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    public int getMiscInfoId() {
        if (mService != null) {
            try {
                return mService.getMiscInfoId();

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    public int getMsgType() {
        if (mService != null) {
            try {
                return mService.getMsgType();

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    /**
     * resetDefault 重设成默认配置
     */
    public int resetDefault() {
        // Returns the service's result, or -1 if disconnected or the call fails.
        if (mService != null) {
            try {
                return mService.resetDefault();

            } catch (Exception e) {
                return RECULT_ERROR;
            }
        }
        return RECULT_ERROR;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////

    private ISvRvcStatusListener mISvRvcStatusListener = new ISvRvcStatusListener.Stub() {
        // Called by the service, on a binder thread when the call comes from another process. It
        // relays only when a caller listener is set, otherwise the event is dropped.
        @Override
        public void onRvcStatusChange(int type) throws RemoteException {
            if (null != mRvcStatusListener) {

                Log.d(TAG, "onRvcStatusChange");
                mRvcStatusListener.onRvcStatusChange(type);
            }
        }
    };

    private ISvScreenDisplayStatusListener mISvScreenDisplayStatusListener = new ISvScreenDisplayStatusListener.Stub() {
        // Logs and relays all seven values unchanged and in the same order; dropped when no screen
        // listener is set.
        @Override
        public void screenDisplayStatus(int brightness, int contrast, int hue, int saturation, int dayNight, int gamma, int save) throws RemoteException {
            if (null != mScreenDisplayStatusListener) {

                Log.d(TAG, "zqw--------ScreenDisplayStatus--brightness--" + brightness+"--contrast--"+contrast+"--hue--"+hue
                        +"--saturation--"+saturation+"--daynight--"+dayNight+"--gamma--"+gamma+"--save--"+save);
                mScreenDisplayStatusListener.screenDisplayStatus(brightness, contrast, hue, saturation, dayNight, gamma, save);
            }
        }
    };

    private ISvCameraDisplayStatusListener mISvCameraDisplayStatusListener = new ISvCameraDisplayStatusListener.Stub() {
        // Same relay as the screen stub, for the camera display listener.
        @Override
        public void cameraDisplayStatus(int brightness, int contrast, int hue, int saturation, int dayNight, int gamma, int save) throws RemoteException {
            if (null != mCameraDisplayStatusListener) {

                Log.d(TAG, "zqw--------CameraDisplayStatus--brightness--" + brightness+"--contrast--"+contrast+"--hue--"+hue
                        +"--saturation--"+saturation+"--daynight--"+dayNight+"--gamma--"+gamma+"--save--"+save);
                mCameraDisplayStatusListener.cameraDisplayStatus(brightness, contrast, hue, saturation, dayNight, gamma, save);
            }
        }
    };

    /**
     * Caller-side listeners; each is read by its matching stub when the service calls in.
     */
    private RvcStatusListener mRvcStatusListener;
    private ScreenDisplayStatusListener mScreenDisplayStatusListener;
    private CameraDisplayStatusListener mCameraDisplayStatusListener;

    /**
     * The listener is stored before registration, so it is kept even when the service is missing
     * or registration fails. Passing null still registers the stub, which then drops events.
     */
    public int setRvcStatusListener(RvcStatusListener rl) {
        Log.d(TAG, "setRvcStatusListener rl=" + rl);
        mRvcStatusListener = rl;
        if (mService != null) {
            try {
                return mService.setRvcStatusListener(mISvRvcStatusListener);
            } catch (RemoteException e) {
                return RECULT_ERROR;
            }
        } else {
            return RECULT_ERROR;
        }
    }

    /**
     * Same store-then-register order as setRvcStatusListener, for screen display status.
     */
    public int setScreenDisplayStatusListener(ScreenDisplayStatusListener rl) {
        Log.d(TAG, "setScreenDisplayStatusListener rl=" + rl);
        mScreenDisplayStatusListener = rl;
        if (mService != null) {
            try {
                return mService.setScreenDisplayStatusListener(mISvScreenDisplayStatusListener);
            } catch (RemoteException e) {
                return RECULT_ERROR;
            }
        } else {
            return RECULT_ERROR;
        }
    }

    /**
     * Same store-then-register order as setRvcStatusListener, for camera display status.
     */
    public int setCameraDisplayStatusListener(CameraDisplayStatusListener rl) {
        Log.d(TAG, "setCameraDisplayStatusListener rl=" + rl);
        mCameraDisplayStatusListener = rl;
        if (mService != null) {
            try {
                return mService.setCameraDisplayStatusListener(mISvCameraDisplayStatusListener);
            } catch (RemoteException e) {
                return RECULT_ERROR;
            }
        } else {
            return RECULT_ERROR;
        }
    }


    /**
     * Callback interface for reverse status changes.
     */
    public interface RvcStatusListener {
        /**
         * Called when the reverse status changes.
         *
         * @param rvcStatus .
         */
        public abstract void onRvcStatusChange(int rvcStatus);
    }

    /**
     * Callback interface for screen display status.
     */
    public interface ScreenDisplayStatusListener {
        /**
         * Called when picture quality changes.
         *
         * @param brightness .
         * @param contrast .
         * @param gamma .
         * @param save .
         */
        public abstract void screenDisplayStatus(int brightness,int contrast,int hue,int saturation,int day_night,int gamma,int save);
    }

    /**
     * Callback interface for camera display status.
     */
    public interface CameraDisplayStatusListener {
        /**
         * Called when picture quality changes.
         *
         * @param brightness .
         * @param contrast .
         * @param gamma .
         * @param save .
         */
        public abstract void cameraDisplayStatus(int brightness,int contrast,int hue,int saturation,int day_night,int gamma,int save);
    }

    /**
     * Callback interface for remote service death and reconnection.
     */
    public interface SvDeathRecipient {

        /**
         * Called from binderDied after mService has been cleared, before any reconnect attempt.
         */
        public abstract void binderDied();

        /**
         * Called only after a new binder has been stored in mService, so recipients can use the
         * manager again from here.
         */
        public abstract void binderReconnect();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    private ISvRvcCallBack mISvRvcCallBack = new ISvRvcCallBack.Stub() {


        // Each of the seven stub methods forwards its arguments unchanged to mSvRvcCallBack and
        // drops the event when none is set.
        @Override
        public void onAvmSignal(int sourceId, int[] data) throws RemoteException {
            if (null != mSvRvcCallBack) {
                mSvRvcCallBack.onAvmSignal(sourceId, data);
            }
        }

        @Override
        public void onFaultSignal(int sourceId, int[] data) throws RemoteException {
            if (null != mSvRvcCallBack) {
                mSvRvcCallBack.onFaultSignal(sourceId, data);
            }
        }

        @Override
        public void onRvcSignal(int sourceId, int[] data) throws RemoteException {
            if (null != mSvRvcCallBack) {
                mSvRvcCallBack.onRvcSignal(sourceId, data);
            }
        }

        @Override
        public void onRadarSignal(int sourceId, int[] data) throws RemoteException {
            if (null != mSvRvcCallBack) {
                mSvRvcCallBack.onRadarSignal(sourceId, data);
            }
        }

        // The service's propertyId is passed into the interface's sourceId parameter position.
        @Override
        public void onVehicleSignal(int propertyId, int[] data) throws RemoteException {
            if (null != mSvRvcCallBack) {
                mSvRvcCallBack.onVehicleSignal(propertyId, data);
            }
        }

        @Override
        public void onRvcStatusChange(int sourceId, int type) throws RemoteException {
            if (null != mSvRvcCallBack) {

                mSvRvcCallBack.onRvcStatusChange(sourceId, type);
            }
        }

        @Override
        public void onVideoStatusChanged(int status) throws RemoteException {
            if (null != mSvRvcCallBack) {
                mSvRvcCallBack.onVideoStatusChanged(status);
            }
        }
    };

    /**
     * Caller-side callback; its methods run in whatever thread the service's calls arrive on.
     */
    public interface SvRvcCallBack {
        void onAvmSignal(int sourceId, int[] data);

        void onFaultSignal(int sourceId, int[] data);

        void onRvcSignal(int sourceId, int[] data);

        void onRadarSignal(int sourceId, int[] data);

        void onVehicleSignal(int sourceId, int[] data);

        void onRvcStatusChange(int sourceId, int type);

        void onVideoStatusChanged(int status);
    }

    /**
     * Vendor property ids written by sendSpiMsg; they differ from the ids read in the vendor
     * callback.
     */
    private static final int SCREEN_DISPLAY_SETTING = 557925392;
    private static final int CAMERA_DISPLAY_SETTING = 557925408;
    private static final int DISPLAY_MODE = 557925410;

    /**
     * Stores the callback first, then registers the relay stub; the stored callback is kept even
     * when the registration returns RECULT_ERROR.
     */
    public int setOnRvcListener(SvRvcCallBack rl) {
        mSvRvcCallBack = rl;
        if (mService != null) {
            try {
                return mService.setOnRvcListener(mISvRvcCallBack);
            } catch (RemoteException e) {
                return RECULT_ERROR;
            }
        } else {
            return RECULT_ERROR;
        }
    }


    /**
     * Removing a recipient that was never added does nothing. Recipients must not add or remove
     * themselves from inside binderDied or binderReconnect, because the set is being iterated at
     * that time.
     */
    public void unsetBinderListener(SvDeathRecipient recipient) {
        mSvDeathRecipientSet.remove(recipient);
    }

    /**
     * Recipients are kept by reference for the life of this manager until removed.
     */
    public void setBinderListener(SvDeathRecipient recipient) {
        mSvDeathRecipientSet.add(recipient);
    }

    @Override
    public void linkToDeath(IBinder who) {
        // Only logs; no death recipient is linked here, and death is handled through
        // onSvDisconnected.
        Log.d(TAG, "linkToDeath");
    }

    /**
     * Takes the singleton's binder when this instance holds none, and tells whether one is held.
     */
    private boolean getService() {
        if (mService == null) {
            // Calls get(), which may create the singleton. On the singleton itself this reads its
            // own field, so a null proxy stays null and false is returned.
            mService = get().mService;
        }
        return mService != null;
    }

    @Override
    public void binderDied() {
        // mService is cleared first so forwarding calls made during notification return
        // RECULT_ERROR instead of using the dead proxy.
        Log.d(TAG, "remote service is dead, clear mService");
        mService = null;
        Log.d(TAG, "binderDied mSvDeathRecipientSet=" + mSvDeathRecipientSet);
        for (SvDeathRecipient deathRecipient : mSvDeathRecipientSet) {
            deathRecipient.binderDied();
        }
        // Reconnection starts at once; if the service is not back yet, reConnectService schedules
        // retries.
        reConnectService();
    }

    private boolean reConnectService() {
        // Returns true if a proxy is already held or a new one was stored, false when the lookup
        // found nothing and a retry was scheduled or could not be.
        Log.d(TAG, "reConnectService mService=" + mService);
        if (mService == null) {
            // Looks up the service binder by the "sv_rvc_service" name through the shared creator.
            IBinder binder = mSvCreator.getSvService("sv_rvc_service");
            if (binder == null) {
                Log.e(TAG, "rvc service not start yet!");
                Handler handler = mRvcServiceHandlerDelegate.getmHandler();
                if (handler != null) {
                    Log.d(TAG, "get service 1s later");
                    // Each failed attempt posts one more MSG_RECONNECT for 1000 ms later, so
                    // retries continue every second until the lookup succeeds.
                    handler.sendEmptyMessageDelayed(MSG_RECONNECT, 1000);
                } else {
                    Log.e(TAG, "handler is null");
                }
                return false;
            }
            Log.d(TAG, "service connected!");
            Handler handler = mRvcServiceHandlerDelegate.getmHandler();
            if (handler != null) {
                Log.d(TAG, "remove MSG_RECONNECT");
                // Pending retries are removed once the service is found, so several queued retries
                // from repeated deaths do not trigger extra reconnects.
                handler.removeMessages(MSG_RECONNECT);
            }

            mService = ISvRvcService.Stub.asInterface(binder);
            // The singleton reference is refreshed from the creator, so the cached instance may
            // change; this instance's own mService is already set.
            mSvRvcManager = (SvRvcManager) mSvCreator.getSvManager();

            //peer died and reconnect
            Log.d(TAG, "reConnectService mSvDeathRecipientSet=" + mSvDeathRecipientSet);
            // Recipients are told only after mService is set, so they can call forwarding methods
            // right away.
            for (SvDeathRecipient deathRecipient : mSvDeathRecipientSet) {
                deathRecipient.binderReconnect();
            }
            return true;
        } else {
            // Already connected: nothing to do, reported as success.
            Log.d(TAG, "reConnectService(),service is not null:" + mService);
            return true;
        }
    }


    @Override
    public void onSvDisconnected() {
        // A disconnect from the creator is handled exactly like binder death.
        Log.d(TAG, "onSvDisconnected");
        binderDied();
    }

    /**
     * Built with a null handler, so retries run on the looper of the thread that constructed this
     * manager, or the main looper if that thread has none.
     */
    private RvcServiceHandlerDelegate mRvcServiceHandlerDelegate = new RvcServiceHandlerDelegate(null);

    /**
     * Retries the service connection on the handler's looper.
     */
    private class RvcServiceHandlerDelegate {
        /**
         * Null only when no looper could be found; reConnectService then logs instead of
         * scheduling retries.
         */
        private final Handler mRvcHandler;

        Handler getmHandler() {
            return mRvcHandler;
        }

        RvcServiceHandlerDelegate(Handler handler) {
            Looper gLooper;
            if (handler == null) {
                // myLooper() is null on threads without a looper, hence the main-looper fallback.
                gLooper = Looper.myLooper();
                if (gLooper == null) {
                    gLooper = Looper.getMainLooper();
                }
            } else {
                gLooper = handler.getLooper();
            }
            if (gLooper != null) {
                mRvcHandler = new Handler(gLooper) {
                    @Override
                    public void handleMessage(Message msg) {
                        Log.d(TAG, "RvcServiceHandlerDelegate msg=" + msg);
                        // Only MSG_RECONNECT is handled; other message codes are ignored.
                        switch (msg.what) {
                            case MSG_RECONNECT:
                                Log.d(TAG, "case MSG_RECONNECT , getService");
                                reConnectService();
                                break;
                            default:
                                break;
                        }
                    }
                };
            } else {
                mRvcHandler = null;
            }
        }
    }

    /**
     * Returns the cached object, which is null until the first camera status event arrives while
     * an SPI listener is set.
     */
    public SvCameraDisplayStatus getCameraDisplayStatus() {
        return cameraDisplayStatus;
    }

    public int setCameraDisplayStatus(SvCameraDisplayStatus status) {
        // A null status returns RECULT_ERROR without sending anything.
        if (status == null) {
            return RECULT_ERROR;
        }
        Log.d(TAG, "setCameraDisplayStatus -->" + status.toString());
        // Sends the six camera fields in fixed order. Example: auto 1, day/night 0, day backlight
        // 50, night backlight 30, day contrast 40, night contrast 20 gives [1, 0, 50, 30, 40, 20].
        return sendSpiMsg(CAMERA_DISPLAY_SETTING,
                new Integer[]{
                        status.getCameraAuto(),
                        status.getCameraDayOrNight(),
                        status.getCameraDayBackLight(),
                        status.getCameraNightBackLight(),
                        status.getCameraDayContrast(),
                        status.getCameraNightContrast()});
    }

    /**
     * Returns the cached screen object, null until the first screen status event arrives while an
     * SPI listener is set.
     */
    public SvScreenDisplayStatus getScreenDisplayStatus() {
        return screenDisplayStatus;
    }

    public int setscreenDisplayStatus(SvScreenDisplayStatus status) {
        if (status == null) {
            return RECULT_ERROR;
        }
        Log.d(TAG, "setscreenDisplayStatus -->" + status.toString());
        // Sends the ten screen fields in fixed order with no leading element, one element shorter
        // than the incoming screen payload.
        return sendSpiMsg(SCREEN_DISPLAY_SETTING,
                new Integer[]{
                        status.getScreenAuto(),
                        status.getScreenDayOrNight(),
                        status.getScreenDayBackLight(),
                        status.getScreenNightBackLight(),
                        status.getScreenDayHue(),
                        status.getScreenNightHue(),
                        status.getScreenDayContrast(),
                        status.getScreenNightContrast(),
                        status.getScreenDaySaturate(),
                        status.getScreenNightSaturate()});
    }

    /**
     * Writes the single value 1 to the display mode property; enterHmiDisplaySetting writes 0 to
     * the same property.
     */
    public int enterRvcDisplaySetting() {
        return sendSpiMsg(DISPLAY_MODE, new Integer[]{0x01});
    }

    public int enterHmiDisplaySetting() {
        return sendSpiMsg(DISPLAY_MODE, new Integer[]{0x00});
    }

    /**
     * Needs initCarSpiManage and its onConnected callback to have run. Only
     * CarNotConnectedException is caught; RECULT_OK is returned once setGlobalProperty returns,
     * and other runtime exceptions propagate to the caller.
     */
    public int sendSpiMsg(int i, Integer[] value) {
        Log.d(TAG, "sendSPI i: " + i + "   " + Arrays.toString(value));

        if (mCarVendorManager == null) {
            Log.e(TAG, "sendSPI: mCarVendorExtensionManager is null");
            return RECULT_ERROR;
        }
        try {
            mCarVendorManager.setGlobalProperty(Integer[].class, i, value);
        } catch (CarNotConnectedException e) {
            e.printStackTrace();
            return RECULT_ERROR;
        }
        return RECULT_OK;
    }

    /**
     * Result codes are instance fields, set by field initializers before any constructor body
     * runs, so methods see 0 and -1 even though they are declared last; being public and
     * non-final, callers can change them.
     */
    public int RECULT_OK = 0;
    public int RECULT_ERROR = -1;
}
