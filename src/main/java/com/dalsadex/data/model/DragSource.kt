package com.dalsadex.data.model

/**
 * Marker interface indicating the class is a drag source data.
 * */
interface DragSource
