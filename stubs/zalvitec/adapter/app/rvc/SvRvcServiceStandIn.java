/*
 * Stand-in for the camera unit's service "sv_rvc_service" (a device's server that can't run here).
 * It keeps what it is told and answers from that; the states only the car knows are fields its
 * user sets, and the car's events are methods its user calls. Commands it only receives are kept
 * in received, by method name.
 */
package zalvitec.adapter.app.rvc;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class SvRvcServiceStandIn extends ISvRvcService.Stub {
    /** The one source the stand-in's events come from. */
    public static final int SOURCE_ID = 0;
    public int rvcSignal;
    public int videoSignal;
    public int rvcStatus;
    public int rvcType;
    public int rvcImageStatus;
    public int cameraStatus;
    public int msgType;
    /** Commands that arrived, by method name (setRvcAppStatus by "setRvcAppStatus:" + param). */
    public final Map<String, Object> received = new HashMap<>();
    /** Values saved by the save… calls, by setting name. */
    public final Map<String, Integer> saved = new HashMap<>();
    private final Map<String, Object> mValues = new HashMap<>();
    private ISvRvcStatusListener mStatusListener;
    private ISvScreenDisplayStatusListener mScreenListener;
    private ISvCameraDisplayStatusListener mCameraListener;
    private ISvRvcCallBack mCallBack;

    private int set(String key, Object value) {
        mValues.put(key, value);
        return 0;
    }

    private int get(String key) {
        return (Integer) mValues.getOrDefault(key, 0);
    }

    private int receive(String command, Object value) {
        received.put(command, value);
        return 0;
    }

    private int save(String key, int value) {
        saved.put(key, value);
        return 0;
    }

    // The car's events.

    public void sendScreenDisplayStatus(int... values) throws RemoteException {
        if (mScreenListener != null) {
            mScreenListener.screenDisplayStatus(values[0], values[1], values[2], values[3], values[4], values[5],
                    values[6]);
        }
    }

    public void sendCameraDisplayStatus(int... values) throws RemoteException {
        if (mCameraListener != null) {
            mCameraListener.cameraDisplayStatus(values[0], values[1], values[2], values[3], values[4], values[5],
                    values[6]);
        }
    }

    public void sendAvmSignal(int[] data) throws RemoteException {
        if (mCallBack != null) {
            mCallBack.onAvmSignal(SOURCE_ID, data);
        }
    }

    public void sendFaultSignal(int[] data) throws RemoteException {
        if (mCallBack != null) {
            mCallBack.onFaultSignal(SOURCE_ID, data);
        }
    }

    public void sendRvcSignal(int[] data) throws RemoteException {
        if (mCallBack != null) {
            mCallBack.onRvcSignal(SOURCE_ID, data);
        }
    }

    public void sendRadarSignal(int[] data) throws RemoteException {
        if (mCallBack != null) {
            mCallBack.onRadarSignal(SOURCE_ID, data);
        }
    }

    public void sendVehicleSignal(int propertyId, int[] data) throws RemoteException {
        if (mCallBack != null) {
            mCallBack.onVehicleSignal(propertyId, data);
        }
    }

    public void sendVideoStatus(int status) throws RemoteException {
        if (mCallBack != null) {
            mCallBack.onVideoStatusChanged(status);
        }
    }

    // Picture settings.

    @Override
    public int setBrightness(int brightness) {
        return set("brightness", brightness);
    }

    @Override
    public int getBrightness() {
        return get("brightness");
    }

    @Override
    public int saveCameraBrightness(int status) {
        return save("brightness", status);
    }

    @Override
    public int setContrast(int contrast) {
        return set("contrast", contrast);
    }

    @Override
    public int getContrast() {
        return get("contrast");
    }

    @Override
    public int saveCameraContrast(int status) {
        return save("contrast", status);
    }

    @Override
    public int setHue(int hue) {
        return set("hue", hue);
    }

    @Override
    public int getHue() {
        return get("hue");
    }

    @Override
    public int saveCameraHue(int status) {
        return save("hue", status);
    }

    @Override
    public int setSaturation(int saturation) {
        return set("saturation", saturation);
    }

    @Override
    public int getSaturation() {
        return get("saturation");
    }

    @Override
    public int saveCameraSaturation(int status) {
        return save("saturation", status);
    }

    // States.

    @Override
    public int getRvcSignal() {
        return rvcSignal;
    }

    @Override
    public int getVideoSignal() {
        return videoSignal;
    }

    @Override
    public int getRvcStatus() {
        return rvcStatus;
    }

    @Override
    public int setRvcStatus(int status) throws RemoteException {
        rvcStatus = status;
        if (mStatusListener != null) {
            mStatusListener.onRvcStatusChange(status);
        }
        if (mCallBack != null) {
            mCallBack.onRvcStatusChange(SOURCE_ID, status);
        }
        return 0;
    }

    @Override
    public int getRvcType() {
        return rvcType;
    }

    @Override
    public int getRvcImageStatus() {
        return rvcImageStatus;
    }

    @Override
    public int getCameraStatus() {
        return cameraStatus;
    }

    @Override
    public int getMsgType() {
        return msgType;
    }

    // Commands it only receives.

    @Override
    public int setGuideMode(int type) {
        return receive("setGuideMode", type);
    }

    @Override
    public int setRadarMode(int mode) {
        return receive("setRadarMode", mode);
    }

    @Override
    public int sendAvmCmd(byte cmd) {
        return receive("sendAvmCmd", cmd);
    }

    @Override
    public int setLanguage(String language) {
        return receive("setLanguage", language);
    }

    @Override
    public int setLvds(int value) {
        return receive("setLvds", value);
    }

    @Override
    public int setHmiAlpha(int mode) {
        return receive("setHmiAlpha", mode);
    }

    @Override
    public int setSkinType(int value) {
        return receive("setSkinType", value);
    }

    @Override
    public int setRvcAppStatus(String param, int value) {
        return receive("setRvcAppStatus:" + param, value);
    }

    // Keyed values.

    @Override
    public int setCustomWarpmap(int type) {
        return set("customWarpmap", type);
    }

    @Override
    public int getCustomWarpmap() {
        return get("customWarpmap");
    }

    @Override
    public int setParameter(int key, int[] value) {
        return set("parameter:" + key, value);
    }

    @Override
    public int[] getParameter(int key) {
        return (int[]) mValues.get("parameter:" + key);
    }

    @Override
    public int setDisplayVideoParam(String param, int value) {
        return set("displayVideoParam:" + param, value);
    }

    @Override
    public int saveDisplayVideoParam(String param, int value) {
        return save("displayVideoParam:" + param, value);
    }

    @Override
    public int getDisplayVideoParam(String param) {
        return get("displayVideoParam:" + param);
    }

    @Override
    public int setDisplayPos(String param, int value) {
        return set("displayPos:" + param, value);
    }

    @Override
    public int getDisplayPos(String param) {
        return get("displayPos:" + param);
    }

    @Override
    public int setPlaneProperty(int plane, String param, int value) {
        return set("planeProperty:" + plane + ":" + param, value);
    }

    @Override
    public int getPlaneProperty(int plane, String param) {
        return get("planeProperty:" + plane + ":" + param);
    }

    @Override
    public int setPlanePos(int plane, String param, int value) {
        return set("planePos:" + plane + ":" + param, value);
    }

    @Override
    public int getPlanePos(int plane, String param) {
        return get("planePos:" + plane + ":" + param);
    }

    @Override
    public int setSysInfo(String param, int value) {
        return set("sysInfo:" + param, value);
    }

    @Override
    public int getSysInfo(String param) {
        return get("sysInfo:" + param);
    }

    @Override
    public int setMiscInfo(String param, String value) {
        return set("miscInfo:" + param, value);
    }

    @Override
    public String getMiscInfo(String param) {
        return (String) mValues.get("miscInfo:" + param);
    }

    @Override
    public int setMiscInfoId(int id) {
        return set("miscInfoId", id);
    }

    @Override
    public int getMiscInfoId() {
        return get("miscInfoId");
    }

    @Override
    public int resetDefault() {
        mValues.clear();
        return 0;
    }

    // Listeners.

    @Override
    public int setRvcStatusListener(ISvRvcStatusListener listener) {
        mStatusListener = listener;
        return 0;
    }

    @Override
    public int setScreenDisplayStatusListener(ISvScreenDisplayStatusListener listener) {
        mScreenListener = listener;
        return 0;
    }

    @Override
    public int setCameraDisplayStatusListener(ISvCameraDisplayStatusListener listener) {
        mCameraListener = listener;
        return 0;
    }

    @Override
    public int setOnRvcListener(ISvRvcCallBack callBack) {
        mCallBack = callBack;
        return 0;
    }
}
