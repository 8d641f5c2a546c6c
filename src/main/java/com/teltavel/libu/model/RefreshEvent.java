package com.teltavel.libu.model;

/**
 * EventBus event asking list screens to reload: 1 gift incomes, 2 live incomes, 3 live expenses.
 */
public class RefreshEvent {
    private int type;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
