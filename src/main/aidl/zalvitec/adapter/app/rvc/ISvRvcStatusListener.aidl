package zalvitec.adapter.app.rvc;

interface ISvRvcStatusListener {
    void onRvcStatusChange(int type);
}
