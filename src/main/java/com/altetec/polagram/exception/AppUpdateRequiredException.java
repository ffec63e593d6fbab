/*
 * A checked exception that carries no data; its type alone is the signal.
 */
package com.altetec.polagram.exception;

public class AppUpdateRequiredException extends Exception
{
}
