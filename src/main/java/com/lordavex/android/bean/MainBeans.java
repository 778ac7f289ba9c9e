package com.lordavex.android.bean;

/**
 * Event on the default EventBus: asks the main screen to show the tab at this index.
 */
public class MainBeans {
    private int btnGON;

    public MainBeans(int btnGON) {
        this.btnGON = btnGON;
    }

    public int getBtnGON() {
        return btnGON;
    }
}
