package com.dalsadex.fragment

/**
 * Marks a drawer that edits the focused item, so the editor keeps an item focused while it is open.
 */
interface EditProductItemDrawerInterface : EditProductDrawerInterface
