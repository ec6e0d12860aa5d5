/*
 * Holds six int camera display settings as a mutable bean, filled either by the six-argument
 * constructor or through setters, and read through getters or printed whole by toString. Nothing
 * checks ranges or links between fields, so any int is stored exactly as given.
 */
package zalvitec.adapter.app.rvc;

public class SvCameraDisplayStatus {
    private int cameraAuto;
    private int cameraDayOrNight;
    private int cameraDayBackLight;
    private int cameraNightBackLight;
    private int cameraDayContrast;
    private int cameraNightContrast;

    /**
     * Leaves all six fields at 0 until the setters fill them.
     */
    public SvCameraDisplayStatus() {

    }

    /**
     * Arguments are assigned by position. All six are int, so passing day and night values in
     * swapped order compiles and stores them swapped.
     */
    public SvCameraDisplayStatus(int cameraAuto, int cameraDayOrNight, int cameraDayBackLight,
                                 int cameraNightBackLight, int cameraDayContrast, int
                                         cameraNightContrast) {
        this.cameraAuto = cameraAuto;
        this.cameraDayOrNight = cameraDayOrNight;
        this.cameraDayBackLight = cameraDayBackLight;
        this.cameraNightBackLight = cameraNightBackLight;
        this.cameraDayContrast = cameraDayContrast;
        this.cameraNightContrast = cameraNightContrast;
    }

    public int getCameraAuto() {
        return cameraAuto;
    }

    /**
     * Like every setter here, this overwrites one field with no validation, so negative values are
     * kept too.
     */
    public void setCameraAuto(int cameraAuto) {
        this.cameraAuto = cameraAuto;
    }

    public int getCameraDayOrNight() {
        return cameraDayOrNight;
    }

    public void setCameraDayOrNight(int cameraDayOrNight) {
        this.cameraDayOrNight = cameraDayOrNight;
    }

    public int getCameraDayBackLight() {
        return cameraDayBackLight;
    }

    public void setCameraDayBackLight(int cameraDayBackLight) {
        this.cameraDayBackLight = cameraDayBackLight;
    }

    public int getCameraNightBackLight() {
        return cameraNightBackLight;
    }

    public void setCameraNightBackLight(int cameraNightBackLight) {
        this.cameraNightBackLight = cameraNightBackLight;
    }

    public int getCameraDayContrast() {
        return cameraDayContrast;
    }

    public void setCameraDayContrast(int cameraDayContrast) {
        this.cameraDayContrast = cameraDayContrast;
    }

    public int getCameraNightContrast() {
        return cameraNightContrast;
    }

    public void setCameraNightContrast(int cameraNightContrast) {
        this.cameraNightContrast = cameraNightContrast;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order as name=value pairs; a default object prints
        // CameraDisplayStatus{cameraAuto=0, ... cameraNightContrast=0}. A new field must be added
        // here by hand to appear in logs.
        return "CameraDisplayStatus{" +
                "cameraAuto=" + cameraAuto +
                ", cameraDayOrNight=" + cameraDayOrNight +
                ", cameraDayBackLight=" + cameraDayBackLight +
                ", cameraNightBackLight=" + cameraNightBackLight +
                ", cameraDayContrast=" + cameraDayContrast +
                ", cameraNightContrast=" + cameraNightContrast +
                '}';
    }
}
