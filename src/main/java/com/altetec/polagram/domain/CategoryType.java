/*
 * Fixed set of fifteen category constants, from HOME to SUMMER_COLLECTION.
 */
package com.altetec.polagram.domain;

public enum CategoryType {
    HOME, PHOTOBOOKS, WALL_DECOR, FRAMES, POSTERS, CANVASES, ALU_DIBONDS, PRINTS,
    GIFT_OFFER, BOXES, MAGNETS, POST_CARDS, GREETING_CARDS, CALENDARS, SUMMER_COLLECTION
}
