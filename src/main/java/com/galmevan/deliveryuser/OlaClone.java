/*
 * Value object for one pickup point, with no setters. It is Serializable so that an ArrayList of
 * them can travel as an Intent extra.
 */
package com.galmevan.deliveryuser;

import java.io.Serializable;

/**
 * One pickup point of a ride: the pickup place's text and the ride status ("0", "1" or "2").
 */
public class OlaClone implements Serializable {

    private String rpickup;
    private String ridestatus;

    /**
     * Accepts any strings, including null. The status value is not checked here.
     */
    public OlaClone(String rpickup, String ridestatus) {
        this.rpickup = rpickup;
        this.ridestatus = ridestatus;
    }

    public String getRpickup() {
        return rpickup;
    }

    public String getRidestatus() {
        return ridestatus;
    }
}
