/*
 * Holds ten int screen display settings as a mutable bean: an auto value, a day-or-night value,
 * and day and night pairs for backlight, hue, contrast and saturate. Values come in through the
 * ten-argument constructor or the setters and go out through the getters or toString. Nothing
 * validates ranges or ties one field to another, so any int, including a negative one, is kept as
 * given and read back unchanged.
 */
package zalvitec.adapter.app.rvc;

public class SvScreenDisplayStatus {
    private int screenAuto;
    private int screenDayOrNight;
    private int screenDayBackLight;
    private int screenNightBackLight;
    private int screenDayHue;
    private int screenNightHue;
    private int screenDayContrast;
    private int screenNightContrast;
    private int screenDaySaturate;
    private int screenNightSaturate;

    /**
     * Leaves all ten fields at 0, the Java default, until setters assign them.
     */
    public SvScreenDisplayStatus() {
    }

    /**
     * Assignment is purely positional across ten int parameters. Swapping, for example,
     * screenDayHue and screenNightHue at a call site compiles and stores them swapped, so callers
     * must follow exactly the declared order: auto, day-or-night, then each day and night pair.
     */
    public SvScreenDisplayStatus(int screenAuto, int screenDayOrNight, int screenDayBackLight,
    int screenNightBackLight, int screenDayHue, int screenNightHue, int screenDayContrast, int screenNightContrast,
    int screenDaySaturate, int screenNightSaturate) {
        this.screenAuto = screenAuto;
        this.screenDayOrNight = screenDayOrNight;
        this.screenDayBackLight = screenDayBackLight;
        this.screenNightBackLight = screenNightBackLight;
        this.screenDayHue = screenDayHue;
        this.screenNightHue = screenNightHue;
        this.screenDayContrast = screenDayContrast;
        this.screenNightContrast = screenNightContrast;
        this.screenDaySaturate = screenDaySaturate;
        this.screenNightSaturate = screenNightSaturate;
    }

    public int getScreenAuto() {
        return screenAuto;
    }

    /**
     * Each setter replaces one field on its own, leaving the other nine untouched, so a partially
     * updated object can mix old and new values.
     */
    public void setScreenAuto(int screenAuto) {
        this.screenAuto = screenAuto;
    }

    public int getScreenDayOrNight() {
        return screenDayOrNight;
    }

    public void setScreenDayOrNight(int screenDayOrNight) {
        this.screenDayOrNight = screenDayOrNight;
    }

    public int getScreenDayBackLight() {
        return screenDayBackLight;
    }

    public void setScreenDayBackLight(int screenDayBackLight) {
        this.screenDayBackLight = screenDayBackLight;
    }

    public int getScreenNightBackLight() {
        return screenNightBackLight;
    }

    public void setScreenNightBackLight(int screenNightBackLight) {
        this.screenNightBackLight = screenNightBackLight;
    }

    public int getScreenDayHue() {
        return screenDayHue;
    }

    public void setScreenDayHue(int screenDayHue) {
        this.screenDayHue = screenDayHue;
    }

    public int getScreenNightHue() {
        return screenNightHue;
    }

    public void setScreenNightHue(int screenNightHue) {
        this.screenNightHue = screenNightHue;
    }

    public int getScreenDayContrast() {
        return screenDayContrast;
    }

    public void setScreenDayContrast(int screenDayContrast) {
        this.screenDayContrast = screenDayContrast;
    }

    public int getScreenNightContrast() {
        return screenNightContrast;
    }

    public void setScreenNightContrast(int screenNightContrast) {
        this.screenNightContrast = screenNightContrast;
    }

    public int getScreenDaySaturate() {
        return screenDaySaturate;
    }

    public void setScreenDaySaturate(int screenDaySaturate) {
        this.screenDaySaturate = screenDaySaturate;
    }

    public int getScreenNightSaturate() {
        return screenNightSaturate;
    }

    public void setScreenNightSaturate(int screenNightSaturate) {
        this.screenNightSaturate = screenNightSaturate;
    }

    @Override
    public String toString() {
        // Prints all ten fields in declaration order as name=value pairs; a default object gives
        // ScreenDisplayStatus{screenAuto=0, ..., screenNightSaturate=0}. Nothing generates this
        // text, so a field added to the class must also be added here by hand to appear in log
        // output.
        return "ScreenDisplayStatus{" +
                "screenAuto=" + screenAuto +
                ", screenDayOrNight=" + screenDayOrNight +
                ", screenDayBackLight=" + screenDayBackLight +
                ", screenNightBackLight=" + screenNightBackLight +
                ", screenDayHue=" + screenDayHue +
                ", screenNightHue=" + screenNightHue +
                ", screenDayContrast=" + screenDayContrast +
                ", screenNightContrast=" + screenNightContrast +
                ", screenDaySaturate=" + screenDaySaturate +
                ", screenNightSaturate=" + screenNightSaturate +
                '}';
    }
}
