/*
 * Gives every RvcSpiMsgListener method an empty body, so a subclass overrides only the callbacks
 * it needs and the rest do nothing.
 */
package zalvitec.adapter.app.rvc;

public abstract class SimpleSpiCallBack implements RvcSpiMsgListener {
    @Override
    public void readSpiMsg(int what, Object[] obj) {
    }

    @Override
    public void notifyScrennDisplayStatus(SvScreenDisplayStatus screenStatus) {
    }

    @Override
    public void notifyCameraDisplayStatus(SvCameraDisplayStatus cameraStatus) {
    }
}
