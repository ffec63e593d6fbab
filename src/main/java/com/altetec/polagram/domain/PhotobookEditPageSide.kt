/*
 * A page side's items, matched by editId in contains; toString prints their count and list.
 */
package com.altetec.polagram.domain

class PhotobookEditPageSide(val items: List<ProductEditItem>) {
    fun contains(id: Long): Boolean {
        return items.any{it.editId == id}
    }

    override fun toString(): String {
        return "PhotobookEditPageSide(items[${items.size}]=$items)"
    }
}
