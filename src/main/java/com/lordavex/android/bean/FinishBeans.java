package com.lordavex.android.bean;

/**
 * Event on the default EventBus that hands the meeting screen an id when the query screen closes.
 */
public class FinishBeans {
    private int finishBeansID;

    public FinishBeans(int finishBeansID) {
        this.finishBeansID = finishBeansID;
    }

    public int getFinishBeansID() {
        return finishBeansID;
    }
}
