package com.dalsadex.util

/**
 * The Comparable bound lets callers order distances, for example to pick the nearest object.
 */
interface Distanceable<T : Comparable<T>> {
    /**
     * Returns a distance to other Distanceable object.
     * It's up to implementation to decide what to compute, e.g. Euclidean or
     * Manhattan distance, etc.
     */
    fun distance(other: Distanceable<T>): T
}
