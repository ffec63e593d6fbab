/*
 * Order steps, from none through shipping, upload and payment to completed.
 */
package com.altetec.polagram.service;

public enum OrderPhase {
    NONE,
    SHIPPING,
    UPLOAD,
    PAYMENT,
    COMPLETED
}
