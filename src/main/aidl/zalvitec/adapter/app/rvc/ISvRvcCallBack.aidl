package zalvitec.adapter.app.rvc;

interface ISvRvcCallBack {
    void onAvmSignal(int sourceId, in int[] data);
    void onFaultSignal(int sourceId, in int[] data);
    void onRvcSignal(int sourceId, in int[] data);
    void onRadarSignal(int sourceId, in int[] data);
    void onVehicleSignal(int propertyId, in int[] data);
    void onRvcStatusChange(int sourceId, int type);
    void onVideoStatusChanged(int status);
}
