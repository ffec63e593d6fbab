/*
 * Maps external keys to locally generated ids, taking the generator's next id the first time a key
 * is seen and returning the same id afterwards. get and create behave identically.
 */
package com.dalsadex.util

import java.util.concurrent.ConcurrentHashMap

class IdCrossLinker(private val generator: IdGenerator) {
    private val ids: MutableMap<Long, Long> = ConcurrentHashMap()

    constructor(startId: Long) : this(IdGenerator(startId))

    operator fun get(key: Long): Long {
        var id = ids[key]
        if (id == null) {
            id = generator.nextId
            ids[key] = id
        }
        return id
    }

    fun create(key: Long): Long {
        var id = ids[key]
        if (id == null) {
            id = generator.nextId
            ids[key] = id
        }
        return id
    }
}
