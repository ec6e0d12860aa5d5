package zalvitec.adapter.app.rvc;

import zalvitec.adapter.app.rvc.ISvRvcStatusListener;
import zalvitec.adapter.app.rvc.ISvRvcCallBack;
import zalvitec.adapter.app.rvc.ISvScreenDisplayStatusListener;
import zalvitec.adapter.app.rvc.ISvCameraDisplayStatusListener;

interface ISvRvcService {
    int setBrightness(int brightness);
    int getBrightness();
    int saveCameraBrightness(int status);
    int setContrast(int contrast);
    int getContrast();
    int saveCameraContrast(int status);
    int setHue(int hue);
    int getHue();
    int saveCameraHue(int status);
    int setSaturation(int saturation);
    int getSaturation();
    int saveCameraSaturation(int status);

    int getRvcSignal();
    int getVideoSignal();
    int setGuideMode(int type);
    int setRadarMode(int mode);
    int sendAvmCmd(byte cmd);
    int getRvcStatus();
    int getRvcType();
    int setLanguage(String language);
    int getRvcImageStatus();
    int setLvds(int value);
    int setRvcStatus(int status);
    int setCustomWarpmap(int type);
    int getCustomWarpmap();
    int setHmiAlpha(int mode);
    int setSkinType(int value);
    int setParameter(int key, in int[] value);
    int[] getParameter(int key);
    int getCameraStatus();
    int setRvcAppStatus(String param, int value);
    int setDisplayVideoParam(String param, int value);
    int saveDisplayVideoParam(String param, int value);
    int getDisplayVideoParam(String param);
    int setDisplayPos(String param, int value);
    int getDisplayPos(String param);
    int setPlaneProperty(int plane, String param, int value);
    int getPlaneProperty(int plane, String param);
    int setPlanePos(int plane, String param, int value);
    int getPlanePos(int plane, String param);
    int setSysInfo(String param, int value);
    int getSysInfo(String param);
    int setMiscInfo(String param, String value);
    String getMiscInfo(String param);
    int setMiscInfoId(int id);
    int getMiscInfoId();
    int getMsgType();
    int resetDefault();

    int setRvcStatusListener(ISvRvcStatusListener listener);
    int setScreenDisplayStatusListener(ISvScreenDisplayStatusListener listener);
    int setCameraDisplayStatusListener(ISvCameraDisplayStatusListener listener);
    int setOnRvcListener(ISvRvcCallBack callBack);
}
