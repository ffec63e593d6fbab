/*
 * Exception signalling an Instagram authorization failure, carrying only a message.
 */
package com.altetec.polagram.exception

class InstagramAuthorizationException(message: String) : Exception(message)
