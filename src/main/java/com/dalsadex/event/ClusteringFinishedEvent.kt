package com.dalsadex.event

/**
 * Event posted then map clustering is finished
 */
class ClusteringFinishedEvent
