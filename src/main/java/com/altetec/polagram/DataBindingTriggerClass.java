/*
 * Empty class with no members, state or behaviour.
 */
package com.altetec.polagram;

public class DataBindingTriggerClass {
}
