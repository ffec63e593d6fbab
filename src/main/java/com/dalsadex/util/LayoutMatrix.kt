package com.dalsadex.util

/**
 * Provides a convenient way to arrange a list of view logically and rotate the whole layout easily
 *
 * @param layoutSize the size of the canvas where items will be layout
 *
 */
class LayoutMatrix<T : Any>(private val layoutSize: LayoutSizeF) {

    class MatrixEntry<T>(
        val pos: LayoutPositionF,
        val size: LayoutSizeF,
        val data: T? = null,
    ) {
        constructor(x: Float, y: Float, width: Float, height: Float, data: T? = null) : this(
            LayoutPositionF(x, y), LayoutSizeF(width, height), data)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return (other is MatrixEntry<*> &&
                    pos == other.pos &&
                    size == other.size &&
                    data == other.data)
        }

        override fun hashCode(): Int {
            // size is left out of the hash. Entries that are equal still hash alike because equals
            // also compares size.
            return pos.hashCode() * 31 + (data?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "MatrixEntry(x=${pos.x}, y=${pos.y}, width=${size.width}, height=${size.height}, data=$data)"
        }
    }

    class Snapshot<T>(val size: LayoutSizeF, val items: List<MatrixEntry<T>>)

    private val items = mutableListOf<MatrixEntry<T>>()
    private var cachedMatrix: Snapshot<T>? = null

    val entries: List<MatrixEntry<T>> get() = (cachedMatrix ?: buildMatrix()).items

    var rotation: Int = 0; private set

    /**
     * Add a fixed size and position item in the view matrix. Items are logically arranged from left to right and
     * top to bottom
     *
     * @param pos the position of the item
     * @param size the size of the item
     * @param data the user data
     */
    fun add(pos: LayoutPositionF, size: LayoutSizeF, data: T) {
        items.add(MatrixEntry(pos, size, data))
        cachedMatrix = null // reset the rotation cache
    }

    fun add(x: Float, y: Float, width: Float, height: Float, data: T) =
        add(LayoutPositionF(x, y), LayoutSizeF(width, height), data)

    /**
     * Rotate the matrix layout on the left (counterclockwise)
     */
    fun rotateLeft() = rotateBy(-90)

    /**
     * Rotate the matrix layout on the right (clockwise)
     */
    fun rotateRight() = rotateBy(90)

    private fun rotateBy(delta: Int) {
        var rot = (rotation + delta) % 360
        // Kotlin's % keeps the sign of the left operand, so rotating left from 0 gives -90, which
        // becomes 270 here.
        if (rot < 0) rot += 360
        rotation = rot
        cachedMatrix = null // reset the rotation cache
    }

    private fun buildMatrix(): Snapshot<T> {
        val naturalMatrix = Snapshot(layoutSize, sortEntries(items))
        return when (rotation) {
            90 -> rotateCW(naturalMatrix)
            // 180 is two clockwise turns. Each turn swaps the canvas sides and sorts the entries
            // again.
            180 -> rotateCW(rotateCW(naturalMatrix))
            270 -> rotateCCW(naturalMatrix)
            else -> naturalMatrix
        }
    }

    /**
     * On a 100x200 canvas, an entry at (10,20) sized 30x40 moves to (200-60=140, 10) sized 40x30
     * on a 200x100 canvas.
     */
    private fun rotateCW(matrix: Snapshot<T>) =
        rotate(matrix) { entry ->
            LayoutPositionF(
                matrix.size.height - (entry.pos.y + entry.size.height),
                entry.pos.x
            )
        }

    /**
     * The same entry turned counterclockwise lands at (20, 100-40=60), sized 40x30.
     */
    private fun rotateCCW(matrix: Snapshot<T>) =
        rotate(matrix) { entry ->
            LayoutPositionF(
                entry.pos.y,
                matrix.size.width - (entry.pos.x + entry.size.width)
            )
        }

    private fun rotate(
        matrix: Snapshot<T>,
        transform: (MatrixEntry<T>) -> LayoutPositionF
    ) = Snapshot(matrix.size.rotated(), sortEntries(
            matrix.items.map { entry ->
                MatrixEntry(
                    transform(entry),
                    entry.size.rotated(),
                    entry.data
                )
            }
        ))


    /**
     * Groups entries into rows, top to bottom. The topmost entry, leftmost among ties, anchors a
     * row. The row takes every remaining entry whose top falls within the anchor's height. An
     * empty list gives an empty result.
     */
    private fun sortEntries(items: List<MatrixEntry<T>>): List<MatrixEntry<T>> {
        val remaining = items.toMutableList()
        val result = mutableListOf<List<MatrixEntry<T>>>()
        while(remaining.isNotEmpty()){
            val row = remaining
                .minBy { it.pos.y }
                .run { remaining.filter { it.pos.y == pos.y } }
                .minBy { it.pos.x }
                .let { entry ->
                    mutableListOf(entry).also { row ->
                        remaining.remove(entry)
                        val iterator = remaining.iterator()
                        // The range is half-open, so an entry starting exactly at the anchor's
                        // bottom edge opens the next row. A zero-height anchor's row holds only
                        // itself.
                        val range = entry.pos.y..<(entry.pos.y + entry.size.height)
                        while(iterator.hasNext()){
                            val item = iterator.next()
                            if(item.pos.y in range){
                                iterator.remove()
                                row += item
                            }
                        }
                        // Within a row, entries are ordered by x, and ties are broken by y.
                        row.sortWith { a, b -> if(a.pos.x == b.pos.x) a.pos.y.compareTo(b.pos.y) else a.pos.x.compareTo(b.pos.x) }
                    }
                }
            result.add(row)
        }
        return result.flatten()
    }
}
