package com.dalsadex.util

import kotlin.comparisons.maxOf

/**
 * An implementation of the OPTICS clustering algorithm.
 *
 * Computes a cluster ordering of the points and extracts from it clusters of varying density and "noise"
 * elements (i.e. elements not part of any cluster) based on the notion of density-reachability.
 */
class Clusterer {

    /**
     * Wraps a value with the OPTICS state for one run; coreDistance and reachabilityDistance stay
     * null until set, and null means undefined.
     */
    class Point<ValueType : Distanceable<Distance>, Distance : Comparable<Distance>>(val value: ValueType) {
        var coreDistance: Distance? = null

        var reachabilityDistance: Distance? = null

        var isProcessed = false

        fun distance(point: Point<ValueType, Distance>): Distance {
            return value.distance(point.value)
        }

        /**
         * i is minPts and list must include this point, so more than i entries are needed; for
         * example, with i = 3 and four neighbours, the third smallest distance is used.
         */
        fun setCoreDistance(list: List<Point<ValueType, Distance>>, i: Int) {
            if (i <= 0 || i >= list.size) {
                // ignore, because the minimum count is invalid or there are not enough neighbors
                return
            }
            // put all distances in order
            val collection: MutableCollection<Distance> = ArrayList(list.size)
            for (dp in list) {
                collection.add(dp.distance(this))
            }
            // use i-th smallest core distance
            coreDistance = collection.sorted()[i - 1]
        }

        /**
         * @return all elements with the threshold distance or less.
         */
        fun neighbors(list: List<Point<ValueType, Distance>>, threshold: Distance): List<Point<ValueType, Distance>> {
            val neighbors: MutableList<Point<ValueType, Distance>> = ArrayList()
            for (point in list) {
                if (point.distance(this) <= threshold) {
                    neighbors.add(point)
                }
            }
            return neighbors
        }
    }

    /**
     * Precondition: point.coreDistance is non-null; callers check it first. Reachability is
     * max(core distance, actual distance) and only ever lowers. A seed list sorted ascending after
     * each call lets the caller take index 0 as the closest seed.
     */
    private fun <ValueType : Distanceable<Distance>, Distance : Comparable<Distance>> update(
        list: List<Point<ValueType, Distance>>,
        point: Point<ValueType, Distance>,
        seeds: MutableList<Point<ValueType, Distance>>
    ) {
        val coreDistance = point.coreDistance!!
        for (neighbor in list) {
            // Processed points keep the reachability they had when they were emitted into the
            // ordering.
            if (!neighbor.isProcessed) {
                val newDistance = maxOf(coreDistance, point.distance(neighbor))
                val oldDistance = neighbor.reachabilityDistance
                if (oldDistance == null) {
                    neighbor.reachabilityDistance = newDistance
                    // Every seed gets a reachability before it is added, so the sort below can
                    // unwrap without null checks.
                    seeds.add(neighbor)
                } else if (newDistance < oldDistance) {
                    neighbor.reachabilityDistance = newDistance
                }
            }
        }

        // set-up the seeds heap
        seeds.sortWith { a, b ->
            a.reachabilityDistance!!.compareTo(b.reachabilityDistance!!)
        }
    }

    /**
     * Appends to ordering, in OPTICS order, everything density-reachable from point, starting with
     * point itself.
     */
    private fun <ValueType : Distanceable<Distance>, Distance : Comparable<Distance>> expandClusterOrder(
        list: List<Point<ValueType, Distance>>,
        point: Point<ValueType, Distance>,
        threshold: Distance,
        i: Int,
        ordering: MutableList<Point<ValueType, Distance>>
    ) {
        val neighbors = point.neighbors(list, threshold)
        // Marked before update runs, so point never becomes its own seed.
        point.isProcessed = true
        // A null reachability marks the start of an expansion in the ordering; extractClusters
        // relies on it to open a new cluster or record noise.
        point.reachabilityDistance = null
        point.setCoreDistance(neighbors, i)
        ordering.add(point)
        val seeds: MutableList<Point<ValueType, Distance>> = ArrayList()
        if (point.coreDistance != null) {
            update(neighbors, point, seeds)
            while (seeds.isNotEmpty()) {
                // The seed list is kept sorted, so index 0 is the lowest reachability.
                val seed = seeds.removeAt(0)
                val seedNeighbors = seed.neighbors(list, threshold)
                seed.isProcessed = true
                seed.setCoreDistance(seedNeighbors, i)
                ordering.add(seed)
                if (seed.coreDistance != null) {
                    update(seedNeighbors, seed, seeds)
                }
            }
        }
    }

    /**
     * Extract clusters from the ordering of points, which is a traversal of a graph and has required information
     * in each point for easy retrieval of the clusters.
     */
    private fun <ValueType : Distanceable<Distance>, Distance : Comparable<Distance>> extractClusters(
        list: List<Point<ValueType, Distance>>,
        threshold: Distance
    ): Pair<List<List<ValueType>>, List<ValueType>> {
        val noise: MutableList<ValueType> = ArrayList()
        val clusters: MutableList<MutableList<ValueType>> = ArrayList()
        for (point in list) {
            // Reachability is at most threshold, because neighbours are within it. The ordering
            // always puts such a point after a start point whose core distance was set, so last()
            // has a cluster to extend.
            if (point.reachabilityDistance != null && point.reachabilityDistance!! <= threshold) {
                // part of previous cluster
                clusters.last().add(point.value)
            } else if (point.coreDistance != null && point.coreDistance!! <= threshold) {
                // start of the new cluster
                val cluster: MutableList<ValueType> = ArrayList()
                cluster.add(point.value)
                clusters.add(cluster)
            } else {
                // neither in a cluster nor able to form a cluster
                noise.add(point.value)
            }
        }
        return Pair(clusters, noise)
    }

    /**
     * Clusters the specified values returning a pair as output which contains the clusters and the noise points.
     * The noise is the "left over" or unclassified objects.
     *
     * @param list
     * the values to cluster
     * @param threshold
     * the maximum distance between neighbors
     * @param minPts
     * the minimum number of neighbors for a point to have a core distance
     */
    fun <ValueType : Distanceable<Distance>, Distance : Comparable<Distance>> cluster(
        list: List<ValueType>,
        threshold: Distance,
        minPts: Int
    ): Pair<List<List<ValueType>>, List<ValueType>> {
        val points: MutableList<Point<ValueType, Distance>> = ArrayList(list.size)
        for (distanceable in list) {
            points.add(Point(distanceable))
        }
        val orderedBy: MutableList<Point<ValueType, Distance>> = ArrayList<Point<ValueType, Distance>>()
        // Points are expanded in input order, so the order of clusters and noise follows the order
        // of the input list; an empty list yields two empty lists.
        for (point in points) {
            if (!point.isProcessed) {
                expandClusterOrder(points, point, threshold, minPts, orderedBy)
            }
        }
        return extractClusters(orderedBy, threshold)
    }
}
