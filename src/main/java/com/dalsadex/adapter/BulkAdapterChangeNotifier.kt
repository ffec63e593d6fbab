/*
 * Collects inserted, removed and changed adapter positions, then sends them to the adapter as
 * range notifications. When the recorded changes cannot be replayed that way, it falls back to a
 * full refresh. Callers record positions through onAdded, onRemoved, onChanged or onMixedChange
 * and then call notifyChanged; createRanges groups the positions into contiguous ranges.
 */
package com.dalsadex.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

class BulkAdapterChangeNotifier<T : RecyclerView.ViewHolder>(private val adapter: RecyclerView.Adapter<*>) {

    private val added = HashSet<Int>()
    private val removed = HashSet<Int>()
    private val changed = HashSet<Int>()
    private var isMixed = false

    fun onAdded(start: Int, count: Int = 1) {
        add(added, start, count)
    }

    fun onRemoved(start: Int, count: Int = 1) {
        add(removed, start, count)
    }

    fun onChanged(start: Int, count: Int = 1) {
        add(changed, start, count)
    }

    fun onMixedChange() {
        isMixed = true
    }

    /**
     * Records count consecutive positions starting at start; a count of zero or less records
     * nothing.
     */
    private fun add(target: HashSet<Int>, start: Int, count: Int) {
        for (i in 0 until count) {
            val position = start + i
            target.add(position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyChanged() {
        // A mixed change skips all range analysis.
        if (isMixed) {
            adapter.notifyDataSetChanged()
            return
        }

        val removedRanges = createRanges(removed)
        val addedRanges = createRanges(added)
        val changedRanges = createRanges(changed)

        if (removedRanges.isEmpty()) {
            // Changes are replayed together with insertions only when every changed range ends
            // before the first inserted position, because positions below an insertion are not
            // shifted by it.
            if (addedRanges.isEmpty() || (changedRanges.lastOrNull()?.second ?: -1) < addedRanges.first().first) {
                addedRanges.forEach {
                    val size = it.second - it.first + 1
                    adapter.notifyItemRangeInserted(it.first, size)
                }

                changedRanges.forEach {
                    val size = it.second - it.first + 1
                    adapter.notifyItemRangeChanged(it.first, size)
                }
            } else {
                adapter.notifyDataSetChanged()
            }
        } else {
            // Removals combined with any additions always lead to a full refresh.
            if (addedRanges.isEmpty() && ((changedRanges.lastOrNull()?.second ?: -1) < removedRanges.first().first)) {
                // Removing from the highest range down keeps the lower ranges' positions valid;
                // e.g. removed {5,6,9} sends 9 (size 1) and then 5 (size 2).
                removedRanges.asReversed().forEach {
                    val size = it.second - it.first + 1
                    adapter.notifyItemRangeRemoved(it.first, size)
                }

                changedRanges.forEach {
                    val size = it.second - it.first + 1
                    adapter.notifyItemRangeChanged(it.first, size)
                }
            } else {
                adapter.notifyDataSetChanged()
            }
        }
    }

    // Groups positions into contiguous (first, last) ranges in ascending order
    fun createRanges(positions: Set<Int>): List<Pair<Int, Int>> {
        if (positions.isEmpty()) {
            return emptyList()
        }

        val result = ArrayList<Pair<Int, Int>>()
        var start = -1
        var end = -1

        // Example: {7,3,4,5} sorts to 3,4,5,7 and yields (3,5) and (7,7); a gap closes the current
        // range.
        for (position in positions.sorted()) {
            if (start == -1) {
                start = position
            } else if (end + 1 != position) {
                result.add(start to end)
                start = position
            }

            end = position
        }

        // The final open range is closed only here.
        result.add(start to end)

        return result
    }
}
