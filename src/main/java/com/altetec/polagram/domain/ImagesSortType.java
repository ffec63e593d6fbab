/*
 * Two image orderings: SELECTION and CHRONOLOGY.
 */
package com.altetec.polagram.domain;

public enum ImagesSortType {
    SELECTION, CHRONOLOGY
}
