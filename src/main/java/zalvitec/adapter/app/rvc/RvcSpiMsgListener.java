/*
 * Callback contract for receiving indexed message payloads and screen and camera display status
 * objects.
 */
package zalvitec.adapter.app.rvc;

public interface RvcSpiMsgListener {
    void readSpiMsg(int index, Object[] objs);

    void notifyScrennDisplayStatus(SvScreenDisplayStatus screenStatus);

    void notifyCameraDisplayStatus(SvCameraDisplayStatus cameraStatus);
}
