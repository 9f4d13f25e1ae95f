/*
 * The response data for an immediate payment: the amount to pay and a note shown with it.
 */
package com.jaltetor.rent.http.dataobject.response;

/**
 * An order to pay: its amount and note.
 */
public class PayAtOnceEntity {

    /**
     * Shown with two decimals by AmountFormatter; ChoiceDialogsTest expects 1280.5 to appear as
     * "1280.50".
     */
    private double amount;
    private String note;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
